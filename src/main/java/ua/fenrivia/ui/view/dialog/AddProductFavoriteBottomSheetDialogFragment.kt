package ua.fenrivia.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ua.fenrivia.R

/**
 * Told to a guest who taps a heart: favourites need a login. The login button hands over to the host.
 */
class AddProductFavoriteBottomSheetDialogFragment : RoundedCornersBottomSheetDialog() {

    private var clickListener: DialogClickListener? = null

    fun setClickListener(clickListener: DialogClickListener) {
        this.clickListener = clickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_add_product_favorite, container, false).apply {
            findViewById<View>(R.id.loginOrRegisterBtn).setOnClickListener {
                clickListener?.onLoginOrRegister()
                dismiss()
            }
            findViewById<View>(R.id.cancelBtn).setOnClickListener { dismiss() }
        }

    interface DialogClickListener {
        fun onLoginOrRegister()
    }
}
