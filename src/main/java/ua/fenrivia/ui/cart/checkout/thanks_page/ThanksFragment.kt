package ua.fenrivia.ui.cart.checkout.thanks_page

import android.os.Bundle
import android.view.View
import android.widget.TextView
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.tools.setClickListener

/**
 * Thank-you page after an order: the order number when the order was accepted, a notice otherwise.
 */
class ThanksFragment : BaseFragmentVM() {

    @Inject
    lateinit var zolotoRepository: ZolotoRepository

    override fun layoutId(): Int = R.layout.fragment_thanks

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        val accepted = arguments?.getBoolean("is order accepted") == true
        view.findViewById<TextView>(R.id.thanksTitle).setText(if (accepted) R.string.thanks_order_accepted else R.string.thanks_order_not_accepted)
        view.findViewById<TextView>(R.id.thanksOrderNumber).text =
            if (accepted) getString(R.string.thanks_order_number, arguments?.getLong("order_number")) else ""
        view.findViewById<TextView>(R.id.thanksToMainBtn).setClickListener { activity?.onBackPressed() }
    }
}
