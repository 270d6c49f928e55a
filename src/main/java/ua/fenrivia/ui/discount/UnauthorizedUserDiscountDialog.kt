package ua.fenrivia.ui.discount

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.databinding.UnauthorizedUserDiscountDialogBinding
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment
import ua.fenrivia.ui.view.dialog.RoundedCornersBindingBottomSheetDialog

/**
 * The guest's discount sheet (arg "productPrice", hryvnias). Sign-up goes to the click listener when shown by a
 * screen, else (a nav destination) as the fragment result "START_ON_LOGIN_OR_REGISTER" {"key": true}.
 */
class UnauthorizedUserDiscountDialog : RoundedCornersBindingBottomSheetDialog<UnauthorizedUserDiscountDialogBinding>() {

    @Inject
    lateinit var statisticsTool: StatisticsTool

    private var clickListener: AddProductFavoriteBottomSheetDialogFragment.DialogClickListener? = null
    private val discountViewModel by lazy { ViewModelProvider(this).get(UnauthorizedUserDiscountViewModel::class.java) }

    fun setClickListener(listener: AddProductFavoriteBottomSheetDialogFragment.DialogClickListener) {
        clickListener = listener
    }

    override fun getLayoutId() = R.layout.unauthorized_user_discount_dialog

    override fun getViewModel(): ViewModel = discountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ZolotoApp).injector?.applicationComponent?.inject(this)
        statisticsTool.openDiscountInfoListing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        discountViewModel.amountCashback.set((arguments?.getInt("productPrice") ?: 0) * CASHBACK_PERCENT / 100)
        discountViewModel.action.observe(viewLifecycleOwner) { action ->
            if (action == UnauthorizedUserDiscountViewModel.Action.SignUp) {
                statisticsTool.clickAuthDiscInfoListing()
                clickListener?.onLoginOrRegister() ?: setFragmentResult("START_ON_LOGIN_OR_REGISTER", bundleOf("key" to true))
            } else {
                statisticsTool.closeDiscountInfoListing()
            }
            dismiss()
        }
    }

    companion object {
        const val CASHBACK_PERCENT = 3
    }
}
