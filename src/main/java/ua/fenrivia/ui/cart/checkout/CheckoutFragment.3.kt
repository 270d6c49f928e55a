package ua.fenrivia.ui.cart.checkout

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.checkout_fragment_layout.view.*
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.Bonus
import ua.fenrivia.data.pojo.order.Data
import ua.fenrivia.data.pojo.order.Delivery
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.PaymentRequest
import ua.fenrivia.data.pojo.order.ProfileOrder
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.extention.clear
import ua.fenrivia.extention.isNotNull
import ua.fenrivia.tools.PartialUrlInTextClickTool
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.dialog.DialogClickListener
import ua.fenrivia.ui.web_view.WebViewActivity

class CheckoutFragment : BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    private lateinit var checkoutViewModel: CheckoutViewModel

    private var selectedDeliveryListItem: DeliveryListItem? = null
    private var deliveryInfo: DeliveryInfo? = null
    private var fullPrice: Int = 0 // gross price
    private var salePrice: Int = 0 // discounted price
    private var currentPrice: Int = 0 // price to pay
    private var personalDiscountPrice: Int = 0
    private var personalBonusPrice: Int = 0
    private var specialBonusPrice: Int? = null
    private var appInstanceId: String? = null
    private var profileMe: Profile? = null
    private var promoCode: String? = null

    private fun prepareRequest(): Boolean {
        // Contact data is sent only once a delivery with a code is chosen. The phone is the mask
        // prefix plus the typed digits with spaces stripped.
        val order = if (selectedDeliveryListItem?.deliveryInfo?.code != null) {
            ProfileOrder(
                requireView().nameEditText.text.toString(),
                requireView().surnameEditText.text.toString(),
                getString(R.string.phone_mask) + requireView().phoneEditText.text.toString().replace(" ", ""),
                requireView().emailEditText.text.toString(),
                selectedDeliveryListItem?.deliveryInfo?.code!!
            )
        } else {
            null
        }
        // Only the first active payment is sent. Credit-type codes carry the selected month count,
        // credit_alfabank also carries the card value, and any other code sends no extra data.
        val payment = checkoutViewModel.paymentsList.find { it.active.get() }?.let { paymentInfo ->
            val data = when (paymentInfo.code) {
                "credit_alfabank" -> PaymentRequest.Data(
                    paymentInfo.credit?.currentMonth.toString(),
                    paymentInfo.cardValue.get() as String?
                )
                "credit_abank",
                "credit_globus_plus",
                "otp_bank",
                "credit_privat_bank",
                "credit_privat_instant_installment",
                "monobank" -> PaymentRequest.Data(
                    paymentInfo.credit?.currentMonth.toString(),
                    null
                )
                else -> null
            }

            val desc = requireView().commentEditText.text
            // The comment field is sent only when non-empty, using the constructor without the
            // description otherwise.
            if (desc == null || desc.isEmpty()) {
                PaymentRequest(paymentInfo.code, data)
            } else {
                PaymentRequest(paymentInfo.code, data, desc.toString())
            }
        }
        // With a non-zero location, a Nova Poshta address delivery sends a joined text address,
        // and other deliveries send location and shop ids. Without a location, the street, house
        // and room are joined into text instead.
        val shipping = if (selectedDeliveryListItem?.locationId != null
            && selectedDeliveryListItem!!.locationId != 0) {
            // if city is selected

                if (DeliveryEnum.NOVA_POSHTA_ADDRESS.code == selectedDeliveryListItem!!.deliveryInfo?.code) {
                    // если доставка нова пошта адрессная - то пишем
                    Data(
                        "${selectedDeliveryListItem!!.cityTv?.text}" +
                                ", ${selectedDeliveryListItem!!.shopTv?.text}" +
                                ", ${selectedDeliveryListItem!!.homeEt?.text}" +
                                ", ${selectedDeliveryListItem!!.roomEt?.text}",
                        null,
                        null
                    )
                } else {
                    // если доставка не нова пошта адрессная - то шлем локейшн
                    Data(
                        null,
                        selectedDeliveryListItem!!.locationId,
                        selectedDeliveryListItem!!.shopId
                    )
                }

            } else {
                Data(
                    "${selectedDeliveryListItem?.streedEt?.text}" +
                            ", ${selectedDeliveryListItem?.homeEt?.text}" +
                            ", ${selectedDeliveryListItem?.roomEt?.text}",
                    null,
                    null
                )
            }

        // Shipping is always built, but it is dropped when no delivery code is selected.
        val delivery = if (selectedDeliveryListItem?.deliveryInfo?.code != null) {
            Delivery(selectedDeliveryListItem?.deliveryInfo?.code!!, shipping)
        } else {
            null
        }
        // Bonuses are attached only for a loaded profile; guests never send a bonus block.
        val bonus = if (profileMe != null) Bonus(personalBonusPrice, specialBonusPrice) else null
        // A blank promo code is stored as null so that calculateData receives no code.
        promoCode = requireView().etPromoCode.text.toString().let {
            if (it.isNotBlank()) it else null
        }

        orderData = OrderData("android", appInstanceId, order, delivery, payment, bonus, promoCode)
        // True only when some payment method is active; recalculatePrice sends nothing to
        // calculate otherwise, so a missing order or delivery does not block the request.
        return payment.isNotNull()
    }

    private fun recalculatePrice() {
        if (prepareRequest()) {
            showProgress()
            // The payment is non-null here because prepareRequest returned true.
            checkoutViewModel.calculateData(promoCode, orderData.bonus?.sumToPayFromBonus, orderData.bonus?.marketingBonus, orderData.payment?.type ?: "")
        }
    }

    private fun checkPrice(deliveryInfo: DeliveryInfo? = null) {
        // Missing arguments fall back to zero prices.
        fullPrice = arguments?.getInt("price") ?: 0
        salePrice = arguments?.getInt("total price") ?: 0
        // здесь рассчитать скидку %
        personalDiscountPrice = Math.rint((salePrice * simpleDataStorage.goldDisc) / 100).toInt()
        this.deliveryInfo = deliveryInfo
        recalculatePrice()
    }

    private fun setupLinks() {
        requireView().offertaTv.text =
            Html.fromHtml(getString(R.string.offerta_url_string))

        // Tapped links in the offer text open in WebViewActivity under the "url string" extra.
        PartialUrlInTextClickTool().apply {
            setPartialClickToView(requireView().offertaTv, object : PartialUrlInTextClickTool.OnUrlClickInterface {
                override fun onClick(mUrl: String) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url string", mUrl)
                    startActivity(intent)
                }
            })
        }
        context?.let {
            requireView().offertaTv.setLinkTextColor(ContextCompat.getColor(it, R.color.bluegreen))
        }
    }

    private fun isActionButtonEnable(view: TextView, isEnable: Boolean) {
        view.isClickable = isEnable
        view.isEnabled = view.isEnabled
        // Background and text color switch together with clickability.
        view.setBackgroundResource(if (isEnable) R.drawable.wheat_22_corners else R.drawable.white_four_22)
        view.setTextColor(ContextCompat.getColor(view.context, if (isEnable) R.color.bluegreen else R.color.charcoal_grey_45))
    }

    private fun setupPrices() {
        currentPrice = arguments?.getInt("total price") ?: 0
        profileMe?.discountCard?.discountGold?.let {
        }
    }

    private fun onUserLoggedIn() {
        // Leftover bonus input and blocks are cleared before the logged-in blocks are rebuilt.
        requireView().enterBonusesBtn.visibility = View.GONE
        requireView().bonusesEditText.clear()
        cancelBonusesProceed()
        removeBonusesBlock()
        // The special bonus block needs a price strictly above 500.
        if (currentPrice > 500) {
            setupSpecialBonusBlock()
        }
        setupPromoCodeBlock()
        // The regular bonuses need at least 500 and a non-zero profile bonus; otherwise they are
        // shown as unavailable.
        if (currentPrice >= 500 && profileMe?.bonus != 0) {
            setupBonusesBlock()
        } else {
            cantUseBonuses()
        }
    }

    private fun onUserNotLoggedIn() {
        requireView().enterBonusesBtn.setClickListener {
            // Registration is started for a result under request code 888.
            startActivityForResult(Intent(context, RegistrationActivity::class.java), 888)
        }
        if (currentPrice > 500) {
            setupPromoCodeBlock()
        }
        requireView().bonusStartInfo.text = getString(R.string.no_reg_bonus_info)
        requireView().enterBonusesBtn.visibility = View.VISIBLE
        requireView().bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

}
