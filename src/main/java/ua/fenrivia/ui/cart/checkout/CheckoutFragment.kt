package ua.fenrivia.ui.cart.checkout

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.checkout_fragment_layout.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.payment.PaymentsItem
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.cart.CartCalculateViewModel
import ua.fenrivia.ui.cart.CartViewModel
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.profile.ProfileMeViewModel
import ua.fenrivia.ui.view.dialog.CancelOrderBottomSheetDialogFragment
import ua.fenrivia.ui.view.dialog.DialogClickListener

class CheckoutFragment : BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    companion object {
        private const val USER_INFO_TAB = 0
        private const val DELIVERY_TAB = 1
        private const val PAYMENT_TAB = 2

        const val SELECT_CITY_FOR_DELIVERY_REQUEST = 100
        const val SELECT_SHOP_FOR_DELIVERY_REQUEST = 101
        const val GO_TO_MAIN_RESULT = 103
        const val GO_TO_CARD_RESULT = 104
        const val ORDER_COMPLETE_REQUEST = 103
        const val DELIVERY_TYPE = "delivery type"
        const val LOCATION_ID = "location id"
        const val COUNT_OF_INSURANCES = "count_of_insurances"

        const val IS_CREDIT = "is_credit"
        const val COUNT_OF_GOODS = "count_of_goods"
        const val PRICE = "price"
        const val TOTAL_PRICE = "total price"
        const val PRICE_VALUE = "price value"
        const val IS_FROM_CHECKOUT = "is_from_checkout"
        const val ORDER_NUMBER = "order_number"

        private const val PHONE_LENGTH = 12
        private const val MINIMUM_PRICE = 500
        private const val PROMO_PRICE = 500
        private const val MIN_PROMO_VALIDATE = 1
    }

    @Inject
    lateinit var statisticsTool: StatisticsTool

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    private var appInstanceId: String? = null

    override val viewModel by viewModel<CartCalculateViewModel>()
    private var cartViewModel: CartViewModel? = null
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var profileMeViewModel: ProfileMeViewModel

    lateinit var orderData: OrderData

    private var isValidEmail: Boolean = false
    private var isValidName: Boolean = false
    private var isValidSurname: Boolean = false
    private var isValidPhone: Boolean = false

    var promoCode: String? = ""
    private var promoPrice: Int = 0

    private var salePrice: Int = 0
    private var personalDiscountPrice: Int = 0
    private var personalBonusPrice: Int = 0
    private var tempPersonalBonusPrice: Int = 0
    private var specialBonusPrice: Int? = 0

    private var totalPrice: Int? = null
    private var currentPrice: Int = 0
    private var fullPrice: Int = 0

    private var isFirstCalculate = 0
    private var isCommentOpen: Boolean = false

    private var deliveryInfo: DeliveryInfo? = null
    private var selectedDeliveryListItem: DeliveryListItem? = null
    private var profileMe: Profile? = null

    private var balanceString: String = ""
    private var tempChooseString: String = ""
    private var lastSelectedTab: Int = USER_INFO_TAB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance id arrives asynchronously, so appInstanceId stays null until this task
        // completes, and it stays null for good if the task fails.
        context?.let { FirebaseAnalytics.getInstance(it).appInstanceId
            .addOnCompleteListener { appTask ->
                if (appTask.isSuccessful) {
                    appInstanceId = appTask.result
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        // Back steps one tab backwards. Only on the first tab does it ask whether to cancel the
        // order, and this fragment receives the dialog's answer as its DialogClickListener.
        backClickArea.setOnClickListener {
            when (checkoutTabLayout.selectedTabPosition) {
                USER_INFO_TAB -> {
                    val dialog = CancelOrderBottomSheetDialogFragment()
                    dialog.setClickListener(this)
                    dialog.show(childFragmentManager, "CancelOrder")
                }
                DELIVERY_TAB -> {
                    // The target tab is marked checked before it is selected, the same order the
                    // forward step uses.
                    setTabChecked(USER_INFO_TAB, true)
                    selectTab(USER_INFO_TAB)
                }
                PAYMENT_TAB -> {
                    setTabChecked(DELIVERY_TAB, true)
                    selectTab(DELIVERY_TAB)
                }
            }
        }
        barTitle.text = getString(R.string.checkout_text_label)
        barTitleContainer.elevation = 0F
        setupTabLayout()
        setupUserInfoTab()

        specialBonusSetClickListener()

        profileMeViewModel = ViewModelProviders.of(this, viewModelFactory)[ProfileMeViewModel::class.java].also {
            observe(it.profileMeLifeData, ::onProfileMeSuccess)
            failure(it.failure, ::onProfileMeFailure)
        }

        checkoutViewModel = ViewModelProviders.of(this, viewModelFactory)[CheckoutViewModel::class.java].also {
            observe(it.deliveryInfoLifeData, ::onDeliveryInfoSuccess)
            observe(it.paymentInfoLifeData, ::onPaymentInfoSuccess)
            observe(it.createOrderLifeData, ::onCreateOrderSuccess)
            observe(it.calculatedLiveData, ::onCalculateSuccess)
            failure(it.failure, ::onCreateOrderFailure)
        }

        cartViewModel = ViewModelProviders.of(this, viewModelFactory)[CartViewModel::class.java]

        // The adapter is given checkoutViewModel.paymentsList, so checkoutViewModel must already
        // be created above this line.
        rv_payment_list.adapter = PaymentsAdapter(checkoutViewModel.paymentsList, object : OnPaymentsViewClickListener {
            override fun onClickMain(item: PaymentsItem) {
                statisticsTool.addPaymentInfo(item.code, item.currentPrice)
                // Moves the active mark from the previously active payment to the clicked one
                checkoutViewModel.paymentsList[checkoutViewModel.paymentsList.indexOf(checkoutViewModel.paymentsList.find { it.active.get() })].active.set(false)
                checkoutViewModel.paymentsList[checkoutViewModel.paymentsList.indexOf(item)].active.set(true)
                // The selected payment changes, so the price is recalculated after the active mark
                // moves.
                recalculatePrice()
            }

            override fun onChangeCurrentMonth(item: PaymentsItem, currentMonth: Int) {
                val index = checkoutViewModel.paymentsList.indexOf(item)
                // The chosen month is stored on the list item itself, so the adapter shows it when
                // this row is rebound.
                checkoutViewModel.paymentsList[index].credit?.currentMonth = currentMonth
                // Only the changed row is redrawn, not the whole list.
                rv_payment_list.adapter?.notifyItemChanged(index)
            }
        })

        // offerAnOfferBtn below runs the same step logic, so a change to one branch here must be
        // made in both handlers.
        deliveryInfoContinueBtn.setMenuClickListener {
            when (checkoutTabLayout.selectedTabPosition) {
                USER_INFO_TAB -> {
                    // This is a counter of forward steps, not a flag. Every press on the first tab
                    // increments it.
                    isFirstCalculate++
                    checkoutViewModel.checkGuestId()
                }
                DELIVERY_TAB -> {
                    // City, store and address must all be non-blank. Otherwise the error label is
                    // shown and the user stays on the delivery tab.
                    if (tv_select_city_delivery.text.toString().isBlank()
                            || tv_select_store_delivery.text.toString().isBlank()
                            || tv_select_address_delivery.text.toString().isBlank()) {
                        if (labelErrorDelivery.visibility == View.GONE)
                            labelErrorDelivery.visibility = View.VISIBLE
                    } else {
                        isFirstCalculate++
                        checkoutViewModel.setDeliveryTypes()
                        // The payment tab is marked checked before it is selected.
                        setTabChecked(PAYMENT_TAB, true)
                        selectTab(PAYMENT_TAB)
                    }
                }
                PAYMENT_TAB -> {
                    // The order is created only when all four field flags are true. Otherwise the
                    // press does nothing here.
                    if(isValidName && isValidSurname && isValidPhone && isValidEmail) {
                        createOrder()
                    }
                }
            }
        }
        offerAnOfferBtn.setOnClickListener {
            when (checkoutTabLayout.selectedTabPosition) {
                USER_INFO_TAB -> {
                    isFirstCalculate++
                    checkoutViewModel.checkGuestId()
                }
                DELIVERY_TAB -> {
                    if (tv_select_city_delivery.text.toString().isBlank()
                            || tv_select_store_delivery.text.toString().isBlank()
                            || tv_select_address_delivery.text.toString().isBlank()) {
                        if (labelErrorDelivery.visibility == View.GONE)
                            labelErrorDelivery.visibility = View.VISIBLE
                    } else {
                        isFirstCalculate++
                        checkoutViewModel.setDeliveryTypes()
                        setTabChecked(PAYMENT_TAB, true)
                        selectTab(PAYMENT_TAB)
                    }
                }
                PAYMENT_TAB -> {
                    if(isValidName && isValidSurname && isValidPhone && isValidEmail) {
                        createOrder()
                    }
                }
            }
        }

        setupLinks()

        // simpleDataStorage is a lateinit filled by the inject call above, so this read must stay
        // after it. The profile is requested only when session data is present. Without a session
        // this step is skipped.
        if (simpleDataStorage.sessionData.isNullOrBlank().not()) {
            showProgress()
            profileMeViewModel.getProfileMe(true)
        }

        arguments?.let {
            // getInt returns 0 when the key is absent, so checkout is then reported with a value
            // of 0.0.
            val priceValue = it.getInt(PRICE_VALUE)
            statisticsTool.beginCheckout(priceValue.toDouble())
        }

        // While the comment field has focus, the parent is told not to intercept touches, so the
        // field can scroll itself. Returning false still lets the field handle the event.
        commentEditText.setOnTouchListener { v, event ->
            if(v.hasFocus())
                v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        llComment.setClickListener {
            checkCommentState()
        }
    }


}
