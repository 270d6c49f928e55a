package ua.fenrivia.ui.cart.checkout

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import java.util.UUID
import javax.inject.Inject
import kotlinx.android.synthetic.main.checkout_fragment_layout.*
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.data.pojo.order.OrderResult
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.pojo.shops.SearchEnum
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.cart.CartViewModel
import ua.fenrivia.ui.cart.checkout.card_payment.CardPaymentActivity
import ua.fenrivia.ui.cart.checkout.thanks_page.ThanksActivity
import ua.fenrivia.ui.custom_view.DeliveryListView
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.main.shops.ShopPickerActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment
import ua.fenrivia.ui.view.dialog.CancelOrderBottomSheetDialogFragment
import ua.fenrivia.ui.view.dialog.DialogClickListener

@Suppress("CAST_NEVER_SUCCEEDS")

class CheckoutFragment : BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    private var profileMe : Profile? = null
    private var selectedDeliveryListItem: DeliveryListItem? = null
    private var tempChooseString: String? = null

    private lateinit var cartViewModel: CartViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel

    private var deliveryInfo : DeliveryInfo? = null
    @Inject lateinit var statisticsTool: StatisticsTool

    private fun handleProfileMe(profileMe: Profile?) {
        this.profileMe = profileMe
            // Tab 0 fills the contact fields from the profile. Other tabs instead load payment
            // info for the selected delivery code.
            if (checkoutTabLayout.selectedTabPosition == 0) {
                nameEditText.setText(profileMe?.name)
                surnameEditText.setText(profileMe?.surname)
                emailEditText.setText(profileMe?.email)
                // Strips spaces and drops the first three characters. For example, "380 67 123
                // 4567" becomes "671234567". It expects at least three characters to remain after
                // spaces are removed.
                phoneEditText.setText(profileMe?.telephoneNumber?.replace(" ", "")?.substring(3))
                hideProgress()
                if (profileMe?.name.isNullOrEmpty()) {
                    showKeyboard(nameEditText)
                } else {
                    // Prefilled fields stop taking focus so they are not edited by accident.
                    // updateFocus makes each one editable again on click.
                    nameEditText.isFocusable = false
                    surnameEditText.isFocusable = false
                    phoneEditText.isFocusable = false
                    emailEditText.isFocusable = false
                    updateFocus(nameEditText)
                    updateFocus(surnameEditText)
                    updateFocus(phoneEditText)
                    updateFocus(emailEditText)
                    hideKeyboard()
                }
                // Places the cursor at the end of a non-empty name.
                nameEditText.text.length.takeIf { it > 0 }?.let { nameEditText.setSelection(it) }
            } else {
                hideKeyboard()
                showProgress()
                selectedDeliveryListItem?.deliveryInfo?.code?.let { checkoutViewModel.getPaymentInfo(it) }
            }
    }

    private fun handleCreateOrderData(data: OrderResult?) {
        // Clears the cart details once the order response arrives, whether or not it holds data.
        cartViewModel.cartDetailsLiveData.value = null
        simpleDataStorage.userId?.let {
            if(it.isNotEmpty())
                statisticsTool.makeOrder(it)
        }
        hideProgress()

        data?.let {
            // Gives this order a cart id if none is stored yet, so the report always carries one.
            if (simpleDataStorage.cartIdPelveno.isNullOrEmpty()) simpleDataStorage.cartIdPelveno = UUID.randomUUID().toString()
            statisticsTool.orderCreated(
                    it.number.toString(),
                    "380" + phoneEditText.text.toString().replace(" ", ""),
                    it.total,
                    simpleDataStorage.cartIdPelveno,
                    nameEditText.text.toString(),
                    surnameEditText.text.toString(),
                    emailEditText.text.toString(),
                    it.goods
            )
            // Clears the id after reporting, so the next cart gets a fresh one from the check
            // above.
            simpleDataStorage.cartIdPelveno = ""
        }

        statisticsTool.onOrderCreate(
            profileMe?.name ?: "",
            profileMe?.surname ?: "",
            "",
            profileMe?.email ?: "",
            profileMe?.telephoneNumber ?: "",
            data?.total,
            simpleDataStorage.userId ?: "",
            data?.goods
        )

        // Bundle.getInt returns 0 when the key is absent, so a purchase is reported with price 0
        // whenever arguments exist without that key.
        arguments?.getInt("price value")?.let { price ->
            data?.let {
                val number = data.number
                statisticsTool.ecommercePurchase(price.toDouble(), number, simpleDataStorage.userId ?: "")
            }
        }

        // Routing after an order. No result, or a blank payment URL, opens the thanks page, which
        // is marked accepted only when a result exists. A zero total also opens the thanks page.
        // Any other case opens card payment.
        if (data == null || data.payment?.payment_url.isNullOrBlank()) {
            val fragment = Intent(activity, ThanksActivity::class.java)
            fragment.putExtra("order_number", data?.number)
            fragment.putExtra("is order accepted", data != null)
            startActivityForResult(fragment, 103)
        } else if(priceInfoView.getTotalPrice() == 0){
            val fragment = Intent(activity, ThanksActivity::class.java)
            fragment.putExtra("order_number", data.number)
            fragment.putExtra("is order accepted", true)
            startActivityForResult(fragment, 103)
        } else {
            val intent = Intent(activity, CardPaymentActivity::class.java)
            intent.putExtra("order_number", data.number)
            intent.putExtra("payment url", data.payment?.payment_url)
            intent.putExtra("payment redirect", data.payment?.redirect_url)
            // Turns the HTML "&nbsp;" entity in the payment title into a real non-breaking space.
            intent.putExtra("peyment type", data.payment?.title?.replace("&nbsp;", "\u00A0"))

            startActivity(intent)
        }
    }

    override fun handleFailureData(failure: Failure?) {
        // A lost connection also resets the promo state before the base class handles the failure.
        if(failure is Failure.NetworkConnection) handleNegativePromoLoading(null)
        super.handleFailureData(failure)
        hideProgress()
        pbPromo?.visibility = View.GONE
    }

    private fun handleDeliveryInfoData(it: List<DeliveryInfo>?) {
        hideProgress()
        it?.let {
            deliveryInfoList.addFields(it, object : DeliveryListView.DeliveryListControlInterface {
                override fun proceedCurrentDeliveryItem(deliveryListItem: DeliveryListItem) {
                    selectedDeliveryListItem = deliveryListItem
                    deliveryListItem.shopTv?.text = recognizeCode(deliveryListItem.deliveryInfo.code)
                    checkDeliverySelectionForComplete()
                }

                override fun onCityClick() {
                    val intent = Intent(activity, CitySearchActivity::class.java)
                    intent.putExtra(CitySearchFragment.SEARCH_STATE, SearchEnum.CITY)
                    intent.putExtra("delivery type", selectedDeliveryListItem?.deliveryInfo?.code)
                    startActivityForResult(intent, 100)
                }

                override fun onShopClick() {
                    // The shop step runs only when the location id is not 0. A null selection also
                    // passes this comparison.
                    if (selectedDeliveryListItem?.locationId != 0) {
                        // Self pickup uses the shop picker. Other delivery types search stores by
                        // location in STORE mode.
                        val intent: Intent = if (selectedDeliveryListItem?.deliveryInfo?.code == DeliveryEnum.SELF.code) {
                            ShopPickerActivity.createIntent(this@CheckoutFragment, selectedDeliveryListItem?.locationId)
                        } else {
                            Intent(activity, CitySearchActivity::class.java)
                                .also { item ->
                                    item.putExtra(CitySearchFragment.SEARCH_STATE, SearchEnum.STORE)
                                    item.putExtra("delivery type", selectedDeliveryListItem?.deliveryInfo?.code)
                                    item.putExtra("location id", selectedDeliveryListItem?.locationId)
                                }
                        }
                        startActivityForResult(intent, 101)
                    }
                }

                override fun hideKeyboard() {
                    this@CheckoutFragment.hideKeyboard()
                }

                override fun onTextWatcherTrigger() {
                    checkDeliverySelectionForComplete()
                }

                override fun onDeliveryTypeChange(deliveryListItem: DeliveryListItem) {
                    // Reports shipping info and resets the city and shop labels each time the
                    // delivery type changes.
                    statisticsTool.addShippingInfo(deliveryListItem.deliveryInfo.code)
                    deliveryListItem.let {
                        it.cityTv?.text = getString(R.string.city_selecting_text_label)
                        it.shopTv?.text = tempChooseString
                         context?.let {
                             cont ->
                                 val color = ContextCompat.getColor(cont, R.color.charcoal_grey)
                                 it.cityTv?.setTextColor(color)
                                 it.shopTv?.setTextColor(color)
                         }
                    }
                }
            })
        }
    }

    private fun updateFocus(editText: EditText){
        editText.setOnClickListener {
            editText.isFocusableInTouchMode = true
            editText.isFocusable = true
            editText.isFocusable = true
            showKeyboard(editText)
        }
    }

    override fun onApply() {
        activity?.finish()
    }

    override fun onBackPressed() {
        // On tab 0, back asks the user to cancel the order, and confirming it finishes the
        // activity. Tabs 1 and 2 step back one tab.
        when(checkoutTabLayout.selectedTabPosition) {
            0 -> {
                val cancelDialog = CancelOrderBottomSheetDialogFragment()
                cancelDialog.setClickListener(this@CheckoutFragment)
                cancelDialog.show(childFragmentManager, "CancelOrder")
            }
            1 -> {
                setTabChecked(tabPosition = 0, checked = true)
                selectTab(0)
            }
            2 -> {
                setTabChecked(tabPosition = 1, checked = true)
                selectTab(1)
            }
        }
    }

    override fun layoutId(): Int = R.layout.checkout_fragment_layout

    companion object {}

}
