package ua.fenrivia.ui.cart.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.checkout.ErrorResponse
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.pojo.shops.SearchEnum
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.extention.clear
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.main.shops.ShopPickerActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment
import ua.fenrivia.ui.profile.ProfileMeViewModel
import ua.fenrivia.ui.view.dialog.DialogClickListener

class CheckoutFragment : BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    private var deliveryInfo: DeliveryInfo? = null

    private lateinit var profileMeViewModel: ProfileMeViewModel

    private var promoCode: String? = null
    private var salePrice: Int = 0
    private var currentPrice: Int = 0
    private var totalPrice: Int? = null
    private var personalDiscountPrice: Int = 0
    private var promoPrice: Int = 0

    private var profileMe: Profile? = null

    private fun cancelPromoProceed() {
        promoPrice = 0
        // All promo-derived values are reset before recalculatePrice() runs, so the recalculation
        // sees promoPrice 0 and no total.
        totalPrice = null
        // Rounds half to even via Math.rint, so a sale price of 1250 at a 5% gold discount gives
        // 62.5, stored as 62.
        personalDiscountPrice =
            (Math.rint(salePrice.toDouble() * simpleDataStorage.getGoldDisc() / 100)).toInt()
        requireView().findViewById<EditText>(R.id.etPromoCode).clear()
        requireView().findViewById<EditText>(R.id.etPromoCode).isEnabled = true
        requireView().findViewById<EditText>(R.id.etPromoCode)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        promoCode = ""
        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn)
            .setBackgroundResource(R.drawable.dark_green_blue_25_stroke_radius_22)

        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.bluegreen))

        requireView().findViewById<LinearLayout>(R.id.llPromoCodePriceBlock).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tvPromoCodeCancelBtn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvPromoCodeError).visibility = View.GONE

        // This runs before the bonus checks below because they read currentPrice.
        recalculatePrice()
        if (profileMe != null) {
            // A disabled start button means bonuses are not applied, so decide whether they may be
            // offered; an enabled one re-processes the amount already typed.
            if (!requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled) {
                // Strictly greater: a price of exactly 500 cannot use bonuses.
                if (currentPrice > 500) {
                    if (profileMe?.bonus!! > 0) {
                        processActivationBonusBlock(true)
                    } else {
                        cantUseBonuses()
                    }
                } else {
                    cantUseBonuses()
                }
            } else {
                onBonusInputAction(requireView().findViewById<EditText>(R.id.bonusesEditText).text)
            }
            val llSpecialBonusBlock =
                requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock)
            // The special bonus block is refreshed only if it is already shown; a missing
            // marketing_bonus counts as 0.
            if (llSpecialBonusBlock.visibility == View.VISIBLE) {
                val goldBonus = profileMe?.marketing_bonus ?: 0
                if (goldBonus > 0) {
                    processActivationSpecialBonusBlock(
                        true,
                        viewModel.calculatedData.get()?.amountPromoBonus ?: 0
                    )
                } else {
                    setupSpecialBonusBlock()
                }
            }
        }
    }

    /**
     * Same reset of promo fields and views as cancelPromoProceed(), but with no price
     * recalculation and no bonus or special bonus handling.
     */
    private fun cancelPromoProceedWithOutProfileMe() {
        promoPrice = 0
        totalPrice = null
        personalDiscountPrice =
            (Math.rint(salePrice.toDouble() * simpleDataStorage.getGoldDisc() / 100)).toInt()
        requireView().findViewById<EditText>(R.id.etPromoCode).clear()
        requireView().findViewById<EditText>(R.id.etPromoCode).isEnabled = true
        requireView().findViewById<EditText>(R.id.etPromoCode)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        promoCode = ""
        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn)
            .setBackgroundResource(R.drawable.dark_green_blue_25_stroke_radius_22)

        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.bluegreen))

        requireView().findViewById<LinearLayout>(R.id.llPromoCodePriceBlock).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tvPromoCodeCancelBtn).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvPromoCodeError).visibility = View.GONE
    }

    private fun removePromoBlock() {
        requireView().findViewById<LinearLayout>(R.id.llPromoCode).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPromoCodeBtn).setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_plus,
            0
        )
        // The done marker appears only while a non-zero promo discount is held.
        if (promoPrice != 0) {
            requireView().findViewById<TextView>(R.id.tvPromoCodeDone).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvPromoCodeDone).visibility = View.GONE
        }
    }

    // Успешная загрузка промокода
    private fun handlePositivePromoLoading(result: CalculatedData?) {
        requireView().findViewById<EditText>(R.id.etPromoCode)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
        requireView().findViewById<TextView>(R.id.tvPromoCodeCancelBtn).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llPromoCodePriceBlock).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn).visibility = View.GONE
        // The typed bonus amount is re-processed first; if the response does not allow bonuses,
        // they are then cancelled and the block removed.
        onBonusInputAction(requireView().findViewById<EditText>(R.id.bonusesEditText).text)
        // A null result or null statusBonus takes the bonuses-disallowed branch.
        if (result?.statusBonus == true) {
            requireView().findViewById<TextView>(R.id.tvPromoCodePriceFooter).text =
                getString(R.string.cancel_discount_by_promocode_text)
        } else {
            requireView().findViewById<TextView>(R.id.tvPromoCodePriceFooter).text =
                getString(R.string.promo_bonus_inacive_text)
            cancelBonusesProceed()
            removeBonusesBlock(false)
        }
    }

    private fun handleNegativePromoLoading(error: ErrorResponse?) {
        // A rejected code leaves no promo discount in effect.
        promoPrice = 0
        isActionButtonEnable(requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn), true)
        // The server's detail message is preferred; the generic text is used only when there is
        // none.
        requireView().findViewById<TextView>(R.id.tvPromoCodeError).text = (error?.detail) ?: getString(R.string.promo_code_error_string)

        requireView().findViewById<LinearLayout>(R.id.llPromoCodePriceBlock).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPromoCodeError).visibility = View.VISIBLE
        // The field is re-enabled and returned to full opacity so another code can be entered.
        requireView().findViewById<EditText>(R.id.etPromoCode).isEnabled = true
        requireView().findViewById<EditText>(R.id.etPromoCode).alpha = 1F
    }

    private var tempChooseString: String? = null
    private var selectedDeliveryListItem: DeliveryListItem? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The result code is passed to the host activity, which finishes whatever the result
            // was.
            requestCode == 103 -> {
                activity?.setResult(resultCode)
                activity?.finish()
            }
            // Results for requests 100, 101 and 888 that are not RESULT_OK are ignored.
            requestCode == 100 && resultCode == Activity.RESULT_OK -> {
                selectedDeliveryListItem?.cityTv?.text =
                    data?.getStringExtra(CitySearchFragment.SELECTED_CITY_NAME)
                selectedDeliveryListItem?.locationId =
                    data?.getIntExtra(CitySearchFragment.SELECTED_CITY, 0)
                selectedDeliveryListItem?.cityTv?.alpha = 1.0f
                // A new city invalidates the chosen shop, so it is reset to the placeholder text,
                // id 0 and dimmed.
                selectedDeliveryListItem?.shopTv?.text = tempChooseString
                selectedDeliveryListItem?.shopId = 0
                selectedDeliveryListItem?.shopTv?.alpha = 0.7f

                context?.let {
                    selectedDeliveryListItem?.cityTv?.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.charcoal_grey
                        )
                    )
                }
                context?.let {
                    selectedDeliveryListItem?.shopTv?.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.black_50
                        )
                    )
                }

                checkDeliverySelectionForComplete()
                data?.let {
                    val selectedCityId = data.getIntExtra(CitySearchFragment.SELECTED_CITY, 0)
                    // Choosing a city immediately opens the shop step, whose result returns as
                    // request 101.
                    startActivityForResult(
                        if (selectedDeliveryListItem?.deliveryInfo?.code ==
                            DeliveryEnum.SELF.code){
                            ShopPickerActivity.createIntent(this, selectedCityId)
                        } else {
                            Intent(activity, CitySearchActivity::class.java).apply {
                                putExtra(CitySearchFragment.SEARCH_STATE, SearchEnum.STORE)
                                putExtra("delivery type", selectedDeliveryListItem?.deliveryInfo?.code)
                                putExtra("location id", selectedCityId)
                            }
                        }, 101
                    )
                }
            }
            requestCode == 101 && resultCode == Activity.RESULT_OK -> {

                // The shop step returns through the same name and id keys as city search, stored
                // here as the shop.
                selectedDeliveryListItem?.shopTv?.text =
                    data?.getStringExtra(CitySearchFragment.SELECTED_CITY_NAME)
                selectedDeliveryListItem?.shopId =
                    data?.getIntExtra(CitySearchFragment.SELECTED_CITY, 0)
                selectedDeliveryListItem?.shopTv?.alpha = 1.0f

                context?.let {
                    selectedDeliveryListItem?.shopTv?.setTextColor(
                        ContextCompat.getColor(it, R.color.charcoal_grey)
                    )
                }

                onDeliverySelectionAction()
            }
            requestCode == 888 && resultCode == Activity.RESULT_OK -> {
                hideKeyboard()
                // Progress is shown before the profile request so it covers the reload.
                showProgress()
                profileMeViewModel.getProfileMe()
            }
        }
    }
}
