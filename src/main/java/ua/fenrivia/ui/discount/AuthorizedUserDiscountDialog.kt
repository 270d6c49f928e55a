package ua.fenrivia.ui.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.databinding.AuthorizedUserDiscountDialogBinding
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.PriceFormatTools
import ua.fenrivia.ui.view.dialog.RoundedCornersBottomSheetDialog

/** The logged-in user's discount on a product: args "userDiscount" (%) and "productPrice" (hryvnias). */
class AuthorizedUserDiscountDialog : RoundedCornersBottomSheetDialog() {

    @Inject
    lateinit var statisticsTool: StatisticsTool

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as ZolotoApp).injector?.applicationComponent?.inject(this)
        statisticsTool.onOpenDiscount()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AuthorizedUserDiscountDialogBinding.inflate(inflater, container, false)
        val discount = arguments?.getInt("userDiscount") ?: 0
        val price = arguments?.getInt("productPrice") ?: 0
        binding.tvUserDiscountPercent.text = "-$discount%"
        binding.tvUserDiscountAmount.text = getString(R.string.amount_value, PriceFormatTools.formatPrice(price * discount / 100))
        binding.tvUserDiscountPrice.text =
            getString(R.string.amount_value, PriceFormatTools.formatPrice(price - price * discount / 100))
        binding.tvUserDiscountClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
