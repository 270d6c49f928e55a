/*
 * Runs a three-tab checkout screen: contact details first, then the delivery choice, then payment,
 * and finally creates the order and opens a thanks screen or a card-payment screen. Tabs unlock
 * one at a time. The continue buttons call getDeliveryInfoData, then onDeliverySelectionAction,
 * then createOrder. Each step asks CheckoutViewModel for data, and the LiveData results come back
 * through the handle* methods. Bonus, special-bonus and promo inputs all feed prepareRequest,
 * which rebuilds the shared orderData from the current views, and recalculatePrice, which sends it
 * off for a server calculation. handleCalculateResult then redraws the prices and all three
 * blocks. City and shop choices come back through onActivityResult into selectedDeliveryListItem,
 * which prepareRequest and checkDeliverySelectionForComplete both read.
 */
package ua.fenrivia.ui.cart.checkout

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID
import javax.inject.Inject
import kotlinx.android.synthetic.main.checkout_fragment_layout.*
import kotlinx.android.synthetic.main.checkout_fragment_layout.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseBindingFragmentVM
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.checkout.ErrorResponse
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.Bonus
import ua.fenrivia.data.pojo.order.Data
import ua.fenrivia.data.pojo.order.Delivery
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.OrderResult
import ua.fenrivia.data.pojo.order.PaymentRequest
import ua.fenrivia.data.pojo.order.ProfileOrder
import ua.fenrivia.data.pojo.payment.PaymentData
import ua.fenrivia.data.pojo.payment.PaymentsItem
import ua.fenrivia.data.pojo.payment.toPaymentsItem
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.pojo.shops.SearchEnum
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.extention.clear
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.isNotNull
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.tools.PartialUrlInTextClickTool
import ua.fenrivia.tools.PhoneValidatorUtil
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.tools.validateEmail
import ua.fenrivia.tools.validateName
import ua.fenrivia.ui.cart.CartCalculateViewModel
import ua.fenrivia.ui.cart.CartViewModel
import ua.fenrivia.ui.cart.checkout.card_payment.CardPaymentActivity
import ua.fenrivia.ui.cart.checkout.thanks_page.ThanksActivity
import ua.fenrivia.ui.custom_view.DeliveryListView
import ua.fenrivia.ui.custom_view.MainButton
import ua.fenrivia.ui.custom_view.OrderPriceInfoView
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.main.shops.ShopPickerActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment
import ua.fenrivia.ui.profile.ProfileMeViewModel
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.dialog.CancelOrderBottomSheetDialogFragment
import ua.fenrivia.ui.view.dialog.DialogClickListener
import ua.fenrivia.ui.web_view.WebViewActivity

/**
 * The class is passed as the click listener to the cancel-order bottom sheet shown from the first
 * tab. Its layout comes from layoutId, and its views are reached both through Kotlin synthetic
 * properties and through findViewById on requireView(), so most methods here need the view to
 * exist.
 */
class CheckoutFragment : BaseBindingFragmentVM<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    /**
     * Tab indices are defined twice, as USER_INFO_TAB..PAYMENT_TAB and TAB_*_POS, with the same
     * values 0, 1 and 2. Both sets are compared with TabLayout positions, so they must match the
     * order in which preSetupTabsText adds the tabs.
     */
    companion object {
        private const val USER_INFO_TAB = 0
        private const val DELIVERY_TAB = 1
        private const val PAYMENT_TAB = 2

        /**
         * These are request codes for startActivityForResult. onActivityResult tells results apart
         * by these values and by the literal 888 used for the registration screen.
         */
        const val SELECT_CITY_FOR_DELIVERY_REQUEST = 100
        const val SELECT_SHOP_FOR_DELIVERY_REQUEST = 101
        const val GO_TO_MAIN_RESULT = 103
        const val GO_TO_CARD_RESULT = 104
        const val ORDER_COMPLETE_REQUEST = 103
        /**
         * These are extra keys for intents sent to the city and shop search screens. The code also
         * passes the same literal strings directly in several places, so renaming a constant does
         * not rename those uses.
         */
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

        /**
         * This is the length of the phone field's masked text at which the phone watcher in
         * setupUserInfoTab marks the number as valid.
         */
        private const val PHONE_LENGTH = 12
        private const val MINIMUM_PRICE = 500
        private const val PROMO_PRICE = 500
        private const val MIN_PROMO_VALIDATE = 1

        /**
         * These alpha values apply to the phone prefix label: faded while the phone field is
         * empty, fully shown once it has text.
         */
        const val FADED_ALPHA = 0.6f
        const val SHOWED_ALPHA = 1f

        const val TAB_USER_INFO_POS = 0
        const val TAB_DELIVERY_POS = 1
        const val TAB_PAYMENT_POS = 2

        /**
         * This is the argument key that handlePaymentData reads to decide whether a stored credit
         * option should be preselected.
         */
        const val ARG_IS_CREDIT = "is_credit"
    }

    /**
     * Both injected fields are filled by the applicationComponent inject call at the start of
     * onViewCreated. Reading them earlier, for example in onCreate, would hit an uninitialised
     * lateinit.
     */
    @Inject
    lateinit var statisticsTool: StatisticsTool

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    /**
     * This value is fetched asynchronously in onCreate and stays null until that task succeeds.
     * prepareRequest puts it into every OrderData as it stands at that moment.
     */
    private var appInstanceId: String? = null

    /**
     * The view model is provided by Koin. The JvmName annotation renames the JVM getter so it does
     * not clash with the getViewModel() override on the next line.
     */
    @get:JvmName("calculateViewModel")
    private val viewModel by viewModel<CartCalculateViewModel>()
    override fun getViewModel(): CartCalculateViewModel = viewModel
    /**
     * These three view models are created from ViewModelProviders with viewModelFactory in
     * onViewCreated. Any callback that reaches them before that point would hit an uninitialised
     * lateinit.
     */
    private lateinit var cartViewModel: CartViewModel
    private lateinit var checkoutViewModel: CheckoutViewModel
    private lateinit var profileMeViewModel: ProfileMeViewModel

    /**
     * orderData is rebuilt by every prepareRequest call. createOrder copies it with bonus values
     * from the last calculation, so prepareRequest must run before it is read.
     */
    lateinit var orderData: OrderData

    /**
     * These are validity flags for the four contact fields, updated by their text watchers. The
     * first-tab continue button and the order action on the payment tab both require all four to
     * be true.
     */
    private var isValidEmail: Boolean = false
    private var isValidName: Boolean = false
    private var isValidSurname: Boolean = false
    private var isValidPhone: Boolean = false

    /**
     * promoCode is null or empty when there is no promo. It is taken from etPromoCode on proceed
     * and again in prepareRequest, and the cancel paths set it back to an empty string.
     */
    private var promoCode: String? = null
    private var promoPrice: Int = 0

    /**
     * checkPrice fills salePrice and fullPrice from the fragment arguments. personalDiscountPrice
     * is the stored gold-discount percentage of salePrice, rounded by Math.rint: 1250 at 3 percent
     * gives 37.5, which rounds to 38.
     */
    private var salePrice: Int = 0
    private var personalDiscountPrice: Int = 0
    /**
     * personalBonusPrice is the bonus amount the user confirmed, sent in Bonus only for a
     * logged-in profile, and every validation failure resets it to 0. tempPersonalBonusPrice
     * remembers the last special-bonus amount offered, so the block can be redrawn.
     * specialBonusPrice is that amount while the special bonus is used and 0 otherwise.
     */
    private var personalBonusPrice = 0
    private var tempPersonalBonusPrice: Int = 0
    private var specialBonusPrice: Int? = null

    /**
     * currentPrice stays -1 until setupPrices copies the "total price" argument into it. All the
     * 500 thresholds in the bonus and promo setup compare against this value.
     */
    private var totalPrice: Int? = null
    private var currentPrice = -1
    private var fullPrice: Int = 0

    private var isFirstCalculate = 0
    /**
     * checkCommentState shows the comment field when this flag is true and hides it when it is
     * false, flipping the flag each time.
     */
    private var isCommentOpen: Boolean = false

    /**
     * checkPrice sets deliveryInfo from the selected delivery item. Each calculation result passes
     * it to priceInfoView and to viewModel.deliveryInfo.
     */
    private var deliveryInfo: DeliveryInfo? = null
    /**
     * This is the delivery row the user picked in deliveryInfoList. City and shop results from
     * other screens are written into it, and prepareRequest reads its fields to build the shipping
     * data.
     */
    private var selectedDeliveryListItem: DeliveryListItem? = null
    private var profileMe: Profile? = null

    /**
     * balanceString is the balance label built in setupBonusesBlock, put back onto bonusStartInfo
     * after each bonus input check. tempChooseString is the shop-field placeholder that
     * recognizeCode chose for the current delivery code.
     */
    private var balanceString: String = ""
    private var tempChooseString: String? = null
    /**
     * lastSelectedTab records the previous tab position, so calculateEnableStatusOfTabs can tell
     * when the user moved backwards.
     */
    private var lastSelectedTab: Int = USER_INFO_TAB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app instance id is requested once per fragment creation. Without a context no
        // request is made, and appInstanceId stays null in every order built.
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

        // The top-bar back area does the same as onBackPressed. On the first tab it offers to
        // cancel the order; on later tabs it steps back one tab and marks the earlier tab as
        // checked.
        backClickArea.setOnClickListener {
            when (checkoutTabLayout.selectedTabPosition) {
                USER_INFO_TAB -> {
                    val dialog = CancelOrderBottomSheetDialogFragment()
                    dialog.setClickListener(this)
                    dialog.show(childFragmentManager, "CancelOrder")
                }
                DELIVERY_TAB -> {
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
        // Tabs are built before the tab contents are set up and before any selectTab call, so
        // setClickableForTabOnPosition and setTabChecked find tab views to work on.
        setupTabLayout()
        setupUserInfoTab()

        specialBonusSetClickListener()

        // Each observe and failure pair sends LiveData results to the on* forwarders below.
        // Failures from both view models end up in handleFailureData.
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

        // The adapter is given checkoutViewModel.paymentsList. The click handlers below change
        // items of that list and then either recalculate or refresh one row.
        rvPaymentList.adapter = PaymentsAdapter(checkoutViewModel.paymentsList, object : OnPaymentsViewClickListener {
            override fun onClickMain(item: PaymentsItem) {
                statisticsTool.addPaymentInfo(item.code, item.currentPrice)
                // Moves the active mark from the previously active payment to the clicked one
                checkoutViewModel.paymentsList[checkoutViewModel.paymentsList.indexOf(checkoutViewModel.paymentsList.find { it.active.get() })].active.set(false)
                checkoutViewModel.paymentsList[checkoutViewModel.paymentsList.indexOf(item)].active.set(true)
                // A recalculation is needed because the calculation request carries
                // orderData.payment.type, and prepareRequest takes that from the newly active
                // item.
                recalculatePrice()
            }

            // Only the month in the item's credit data changes, and its row is redrawn. No price
            // recalculation is requested for a month change.
            override fun onChangeCurrentMonth(item: PaymentsItem, currentMonth: Int) {
                val index = checkoutViewModel.paymentsList.indexOf(item)
                checkoutViewModel.paymentsList[index].credit?.currentMonth = currentMonth
                rvPaymentList.adapter?.notifyItemChanged(index)
            }
        })

        // The current tab decides the action: on contact details it loads delivery options, on
        // delivery it checks the selection and loads payments, and on payment it places the order.
        deliveryInfoContinueBtn.setMenuClickListener {
            when (checkoutTabLayout.selectedTabPosition) {
                USER_INFO_TAB -> {
                    isFirstCalculate++
                    getDeliveryInfoData()
                }
                DELIVERY_TAB -> {
                    // The same completeness check and payment loading as after a shop is picked.
                    isFirstCalculate++
                    onDeliverySelectionAction()
                }
                PAYMENT_TAB -> {
                    // If any contact flag is false, the click does nothing and no message is
                    // shown.
                    if(isValidName && isValidSurname && isValidPhone && isValidEmail) {
                        createOrder()
                    }
                }
            }
        }
        // This button runs the same tab-based dispatch as deliveryInfoContinueBtn.
        offerAnOfferBtn.setOnClickListener {
            when (checkoutTabLayout.selectedTabPosition) {
                USER_INFO_TAB -> {
                    isFirstCalculate++
                    getDeliveryInfoData()
                }
                DELIVERY_TAB -> {
                    // The same completeness check and payment loading as after a shop is picked.
                    isFirstCalculate++
                    onDeliverySelectionAction()
                }
                PAYMENT_TAB -> {
                    if(isValidName && isValidSurname && isValidPhone && isValidEmail) {
                        createOrder()
                    }
                }
            }
        }

        setupLinks()

        // A stored session means a logged-in user. The profile is fetched with progress shown, and
        // handleProfileMe fills the contact fields. Without a session profileMe stays null, and
        // the bonus blocks later take the not-logged-in path.
        if (simpleDataStorage.sessionData.isNullOrBlank().not()) {
            showProgress()
            profileMeViewModel.getProfileMe(true)
        }

        arguments?.let {
            // The PRICE_VALUE argument feeds the begin-checkout analytics event. Bundle.getInt
            // returns 0 when the key is missing.
            val priceValue = it.getInt(PRICE_VALUE)
            statisticsTool.beginCheckout(priceValue.toDouble())
        }

        // While the comment field has focus, its parent is told not to intercept touches, so the
        // multi-line field can scroll its own text inside the scrolling page. Returning false
        // keeps normal touch handling.
        commentEditText.setOnTouchListener { v, event ->
            if(v.hasFocus())
                v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        llComment.setClickListener {
            checkCommentState()
        }
    }



    /**
     * These are thin forwarders used as method references by the LiveData observers. Each one
     * hands its value to the matching handle method.
     */
    private fun onProfileMeSuccess(profile: Profile?) = handleProfileMe(profile)
    private fun onProfileMeFailure(failure: Failure) = handleFailureData(failure)
    private fun onDeliveryInfoSuccess(list: List<DeliveryInfo>?) = handleDeliveryInfoData(list)
    private fun onPaymentInfoSuccess(data: PaymentData?) = handlePaymentData(data)
    private fun onCalculateSuccess(data: CalculatedData?) = handleCalculateResult(data)
    private fun onCreateOrderSuccess(result: OrderResult?) = handleCreateOrderData(result)
    private fun onCreateOrderFailure(failure: Failure) = handleFailureData(failure)

    /**
     * createOrder is reached only from the payment-tab branch of the two action buttons, after the
     * contact flags have been checked.
     */
    private fun createOrder() = onPayButtonClick(this, requireView())

    // Credit payments need the last four card digits before the order can be created
    private fun onPayButtonClick(fragment: CheckoutFragment, view: View) {
        // This flag stays true unless the active payment is the credit code that carries card
        // digits and its card value is not exactly four characters. In that case the item's card
        // error flag is raised and no request is sent.
        var isNeedToCheckDiffCard = true

        fragment.checkoutViewModel.paymentsList.find { it.active.get() }?.let { paymentsItem ->
            if (paymentsItem.code == "credit_alfabank") {
                if (paymentsItem.cardValue.get()?.length != 4) {
                    paymentsItem.cardError.set(true)
                    isNeedToCheckDiffCard = false
                }
            }
        }

        if (isNeedToCheckDiffCard) {

            // The progress indicator is shown before prepareRequest rebuilds orderData from the
            // current form. handleCreateOrderData or handleFailureData hides it again.
            fragment.showProgress()
            fragment.prepareRequest()

            // The bonus sent is not the amount the user typed but appliedBonus and
            // appliedPromoBonus from the last calculation result. The order therefore uses the
            // amounts the server applied; before any calculation both are null.
            fragment.checkoutViewModel.createOrder(
                orderData = fragment.orderData.copy(
                    bonus = Bonus(
                        fragment.viewModel.calculatedData.get()?.totals?.appliedBonus,
                        fragment.viewModel.calculatedData.get()?.totals?.appliedPromoBonus
                    )
                )
            )

        }

    }

    // Keeps the parent from intercepting touches while the comment field is focused
    private fun onCommentTouch(fragment: CheckoutFragment, v: View, event: MotionEvent): Boolean {
        val containsFocus: Boolean =
            fragment.requireView().findViewById<TextInputEditText>(R.id.commentEditText).hasFocus()

        if (containsFocus) {
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return false
    }

    /**
     * All calculation results arrive here. The method stores the result in the calculate view
     * model, then updates the promo block, the bonus and special-bonus blocks, the payment prices
     * and the price summary. It runs after every recalculatePrice, so each branch must leave the
     * screen consistent for both a success and an error response.
     */
    internal fun handleCalculateResult(calculatedData: CalculatedData?) {

        // This hides the promo spinner that onProceedPromoCodeClick showed, whatever the outcome.
        requireView().findViewById<ProgressBar>(R.id.pbPromo).visibility = View.GONE

        viewModel.calculatedData.set(calculatedData)
        // The goods count comes from the count_of_goods argument; a missing key gives 0.
        viewModel.countOfGoods.set(arguments?.getInt("count_of_goods") ?: 0)
        // Each goods entry adds one for every insurance field that is not null. Two items, one
        // with both insurances and one with none, give 2; no goods list gives 0.
        viewModel.countOfInsurances.set(
            calculatedData?.goods?.let { goodsList ->
                goodsList.fold(0) { acc, goods ->
                    var resultAcc = acc
                    if (goods.insuranceLoss != null) {
                        resultAcc += 1
                    }
                    if (goods.insuranceReturnShipping != null) {
                        resultAcc += 1
                    }
                    resultAcc
                }
            } ?: 0
        )
        viewModel.calculateTotals.set(calculatedData?.totals)

        //promo code handle logic
        if (calculatedData?.promocodHave != false) {
            // A null or empty promoCode skips the promo part, so ordinary recalculations leave the
            // block alone. With a code and goods present, an error object means the code was
            // rejected (inline error plus dialog), and no error means it was accepted.
            promoCode?.let {
                if (it.isNotEmpty()) {
                    if (calculatedData?.goods != null && calculatedData.goods.isNotEmpty()) {
                        calculatedData.error?.let { error ->
                            handleNegativePromoLoading(error)
                            showDialog(error.title, error.detail)
                        } ?: run {
                            handlePositivePromoLoading(calculatedData)
                        }
                    } else {
                        // When the result has no goods, the code is dropped without another
                        // calculation.
                        cancelPromoProceedWithOutProfileMe()
                    }
                }
            }
        } else {
            cancelPromoProceedWithOutProfileMe()
        }

        //bonuses logic
        if (calculatedData?.goods != null && calculatedData.goods.isNotEmpty()) {

            // When statusBonus is false, the personal-bonus controls stay active only if the
            // server applied a non-zero bonus. With appliedBonus 0 they are faded and disabled,
            // the plus icon is removed and the bonus card is hidden.
            if (calculatedData != null && !calculatedData.statusBonus) {

                if (calculatedData.totals.appliedBonus == 0) {
                    requireView().findViewById<TextView>(R.id.bonusStartInfo).alpha = 0.5f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).alpha = 0.4f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled = false

                    requireView().findViewById<TextView>(R.id.bonusesStartBtn)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    requireView().findViewById<LinearLayout>(R.id.bonusesCard)
                        .setVisibility(View.GONE)

                } else {
                    requireView().findViewById<TextView>(R.id.bonusStartInfo).alpha = 1f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).alpha = 1f
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled = true
                    requireView().findViewById<TextView>(R.id.bonusesStartBtn)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_plus,
                            0
                        )
                }
                // An amountPromoBonus of 0 hides the special-bonus block. Any other amount
                // rebuilds the offer text with that amount in bold.
                if (calculatedData.amountPromoBonus == 0) {
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.GONE
                } else {
                    val tvText = getString(
                        R.string.you_can_use_some_special_bonus_string,
                        calculatedData?.amountPromoBonus
                    )
                    val tvCurrencyText = getString(
                        R.string.hrn
                    )
                    val wordToSpan: Spannable = SpannableString(tvText)

                    val spanBoldStartIndex = tvText.indexOf(
                        calculatedData?.amountPromoBonus.toString(),
                        0,
                        false
                    )
                    // The bold span covers the amount, one separator character and the currency
                    // text. For example, an amount of 150 found at index 10, with a currency
                    // string of length 3, gives a span from 10 to 10 + 3 + 3 + 1 = 17.
                    val spanBoldLastIndex =
                        spanBoldStartIndex + calculatedData?.amountPromoBonus.toString().length + (tvCurrencyText.length + 1)

                    wordToSpan.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spanBoldStartIndex,
                        spanBoldLastIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    requireView().findViewById<TextView>(R.id.tvSpecialBonusText).apply {
                        setText(wordToSpan, TextView.BufferType.SPANNABLE)
                    }
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.VISIBLE
                }
            } else {
                // When statusBonus is true, the special block follows amountPromoBonus in the same
                // way. The personal-bonus controls are then always re-enabled, whatever bonus was
                // applied.
                if (calculatedData?.amountPromoBonus == 0) {
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.GONE
                } else {
                    val tvText = getString(
                        R.string.you_can_use_some_special_bonus_string,
                        calculatedData?.amountPromoBonus
                    )
                    val tvCurrencyText = getString(
                        R.string.hrn
                    )
                    val wordToSpan: Spannable = SpannableString(tvText)

                    val spanBoldStartIndex = tvText.indexOf(
                        calculatedData?.amountPromoBonus.toString(),
                        0,
                        false
                    )
                    val spanBoldLastIndex =
                        spanBoldStartIndex + calculatedData?.amountPromoBonus.toString().length + (tvCurrencyText.length + 1)

                    wordToSpan.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spanBoldStartIndex,
                        spanBoldLastIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    requireView().findViewById<TextView>(R.id.tvSpecialBonusText).apply {
                        setText(wordToSpan, TextView.BufferType.SPANNABLE)
                    }
                    requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.bonusStartInfo).alpha = 1f
                requireView().findViewById<TextView>(R.id.bonusesStartBtn).alpha = 1f
                requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled = true

            }
        } else {
            // With no goods, any entered bonus is cleared and the special block is rebuilt from
            // the profile. Passing false keeps this handler from starting another calculation that
            // would land here again.
            cancelBonusesProceed()
            setupSpecialBonusBlock(false)
        }

        hideProgress()


        // setCurrentPrice receives the discounted total on every payment option before the list is
        // redrawn. When the total is missing, the options keep their earlier prices.
        calculatedData?.totals?.amountOrderWithDiscounts?.let {
            checkoutViewModel.paymentsList.forEach { paymentsItem ->
                paymentsItem.setCurrentPrice(it)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvPaymentList).adapter?.notifyDataSetChanged()

        // amountFullPrice falls back to 0, while the other totals pass through as nullable values.
        // deliveryInfo is whatever the last checkPrice stored.
        requireView().findViewById<OrderPriceInfoView>(R.id.priceInfoView)
            .showCheckoutPrice(
                calculatedData?.totals?.amountFullPrice ?: 0,
                calculatedData?.totals?.amountCatalogDiscount,
                calculatedData?.totals?.appliedBonus,
                calculatedData?.totals?.appliedPromoBonus,
                calculatedData?.totals?.amountDiscont,
                calculatedData?.totals?.amountPromo,
                deliveryInfo,
                calculatedData?.totals?.amountOrderWithDiscounts
            )

        viewModel.deliveryInfo.set(deliveryInfo)

    }

    /**
     * The method toggles the comment field and swaps the toggle icon: a close icon while the field
     * is shown, a comment icon while it is hidden.
     */
    private fun checkCommentState() {
        if (isCommentOpen) {
            requireView().findViewById<TextInputLayout>(R.id.commentText).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivComment)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_close_black
                    )
                )
            isCommentOpen = false
        } else {
            requireView().findViewById<TextInputLayout>(R.id.commentText).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivComment)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_comment_open
                    )
                )
            isCommentOpen = true
        }
    }

    /**
     * Only a complete selection unlocks the payment tab, marks delivery as done, switches tabs and
     * requests payment options for the selected delivery code. An incomplete one just leaves the
     * continue button disabled.
     */
    internal fun onDeliverySelectionAction() {
        if (checkDeliverySelectionForComplete()) {
            setClickableForTabOnPosition(PAYMENT_TAB, true)
            setTabChecked(DELIVERY_TAB, true)
            selectTab(PAYMENT_TAB)

            hideKeyboard()
            showProgress()
            selectedDeliveryListItem?.deliveryInfo?.code?.let {
                checkoutViewModel.getPaymentInfo(it)
            }
        }
    }


    /**
     * The method assembles OrderData from the form: contact details, payment, shipping, delivery,
     * bonus and promo code. It returns whether an active payment exists, and recalculatePrice
     * sends a request only in that case. It also re-reads promoCode from etPromoCode, so the promo
     * text field decides the code on every call.
     */
    private fun prepareRequest(): Boolean {
        // Without a delivery code no contact block is sent. The phone is the phone_mask string
        // followed by the field's digits with the spaces removed.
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
        // Credit codes carry the chosen month as a string, and only the first credit code also
        // sends the card value; other codes send no data. If credit is null, the month becomes the
        // string "null", because Kotlin's toString on null gives that.
        val payment = checkoutViewModel.paymentsList.find { it.active.get() }?.let { paymentInfo ->
            val data = when (paymentInfo.code) {
                "credit_alfabank" -> PaymentRequest.Data(
                    paymentInfo.credit?.currentMonth.toString(),
                    paymentInfo.cardValue.get()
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

            // An empty comment is left out, so the request is built with the two-argument
            // PaymentRequest constructor.
            val desc = requireView().commentEditText.text
            if (desc == null || desc.isEmpty()) {
                PaymentRequest(paymentInfo.code, data)
            } else {
                PaymentRequest(paymentInfo.code, data, desc.toString())
            }
        }
        // A non-zero locationId means a city was chosen. NOVA_POSHTA_ADDRESS then sends one
        // comma-joined text of the city, the shopTv text, the house and the room, while other
        // codes send the location and shop ids. For example, city "A", shop text "B", house "5"
        // and an empty room give "A, B, 5, ".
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
                // When no city is chosen, the text address is joined from street, house and room,
                // for example "Main, 5, 12". With no selected item at all, each part reads "null".
                Data(
                    "${selectedDeliveryListItem?.streedEt?.text}" +
                            ", ${selectedDeliveryListItem?.homeEt?.text}" +
                            ", ${selectedDeliveryListItem?.roomEt?.text}",
                    null,
                    null
                )
            }

        // With no delivery code, delivery is null and the shipping data built above is not sent.
        val delivery = if (selectedDeliveryListItem?.deliveryInfo?.code != null) {
            Delivery(selectedDeliveryListItem?.deliveryInfo?.code!!, shipping)
        } else {
            null
        }
        // Bonus is sent only for a logged-in profile. It pairs the confirmed personal bonus with
        // the special bonus, which is 0 when declined.
        val bonus = if (profileMe != null) Bonus(personalBonusPrice, specialBonusPrice) else null
        // Blank promo text becomes null, so the calculation and the order go out without a code.
        promoCode = requireView().etPromoCode.text.toString().let {
            if (it.isNotBlank()) it else null
        }

        // appInstanceId may still be null if the Firebase task has not finished.
        orderData = OrderData("android", appInstanceId, order, delivery, payment, bonus, promoCode)
        return payment.isNotNull()
    }

    /**
     * This does nothing until the payment list has an active item, which handlePaymentData sets
     * for any non-empty list. The request carries promoCode, the bonus pair from orderData and the
     * active payment type.
     */
    private fun recalculatePrice() {
        if (prepareRequest()) {
            showProgress()
            checkoutViewModel.calculateData(promoCode, orderData.bonus?.sumToPayFromBonus, orderData.bonus?.marketingBonus, orderData.payment?.type ?: "")
        }
    }

    /**
     * The method reads the price arguments (0 when missing), recomputes the gold discount and
     * stores deliveryInfo for the price view before recalculating. For example, a total price of
     * 2000 with goldDisc 5 gives personalDiscountPrice 100.
     */
    private fun checkPrice(deliveryInfo: DeliveryInfo? = null) {
        fullPrice = arguments?.getInt("price") ?: 0
        salePrice = arguments?.getInt("total price") ?: 0
        // здесь рассчитать скидку %
        personalDiscountPrice = Math.rint(salePrice.toDouble() * simpleDataStorage.goldDisc / 100).toInt()
        this.deliveryInfo = deliveryInfo
        recalculatePrice()
    }

    /**
     * The offer text is HTML. PartialUrlInTextClickTool sends taps on its links to
     * WebViewActivity, with the URL under the "url string" extra.
     */
    private fun setupLinks() {
        requireView().offertaTv.text =
            Html.fromHtml(getString(R.string.offerta_url_string))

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

    /**
     * This styles a text button as active or inactive by changing its clickability, background and
     * text colour. Its enabled flag is not changed by this method.
     */
    private fun isActionButtonEnable(view: TextView, isEnable: Boolean) {
        view.isClickable = isEnable
        view.isEnabled = view.isEnabled
        view.setBackgroundResource(if (isEnable) R.drawable.wheat_22_corners else R.drawable.white_four_22)
        view.setTextColor(ContextCompat.getColor(view.context, if (isEnable) R.color.bluegreen else R.color.charcoal_grey_45))
    }

    /**
     * currentPrice takes the "total price" argument, or 0 when it is missing. The 500 thresholds
     * in the bonus and promo setup compare against it.
     */
    private fun setupPrices() {
        currentPrice = arguments?.getInt("total price") ?: 0
        profileMe?.discountCard?.discountGold?.let {
        }
    }

    /**
     * The method resets any earlier bonus state, then sets up the blocks by price. At 800 with a
     * balance of 50, the special, promo and bonus blocks are all set up. At 300, the special block
     * is skipped and cantUseBonuses explains why bonuses are unavailable.
     */
    private fun onUserLoggedIn() {
        requireView().enterBonusesBtn.visibility = View.GONE
        requireView().bonusesEditText.clear()
        cancelBonusesProceed()
        removeBonusesBlock()
        if (currentPrice > 500) {
            setupSpecialBonusBlock()
        }
        setupPromoCodeBlock()
        if (currentPrice >= 500 && profileMe?.bonus != 0) {
            setupBonusesBlock()
        } else {
            cantUseBonuses()
        }
    }

    /**
     * The login button opens registration with request code 888, and a successful result reloads
     * the profile in onActivityResult. The promo block is wired only above 500, and the bonus
     * controls stay without an icon.
     */
    private fun onUserNotLoggedIn() {
        requireView().enterBonusesBtn.setClickListener {
            startActivityForResult(Intent(context, RegistrationActivity::class.java), 888)
        }
        if (currentPrice > 500) {
            setupPromoCodeBlock()
        }
        requireView().bonusStartInfo.text = getString(R.string.no_reg_bonus_info)
        requireView().enterBonusesBtn.visibility = View.VISIBLE
        requireView().bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }



    /**
     * The balance label is balance_minus_whitespace followed by the balance and the hryvnia sign;
     * a balance of 250 ends the label with "250 ₴". The input and its three buttons are wired
     * here, after the balance is known.
     */
    private fun setupBonusesBlock() {
        balanceString = getString(R.string.balance_minus_whitespace) + "${profileMe?.bonus} ₴"
        binding.bonusStartInfo.text = balanceString

        HintSlideFontsTools.setupCapitalizeForEt(binding.bonusesEditText)
        binding.bonusesEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every keystroke is checked by onBonusInputAction against the balance and the order
            // total.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onBonusInputAction(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.proceedBonusesBtn.setClickListener {
            onProceedBonusesClick()
        }

        binding.bonusesStartBtn.setClickListener {
            onBonusesStartClick()
        }

        binding.cancelBonusesBtn.setClickListener {
            onCancelBonusesClick()
        }
    }

    /**
     * While editing, the first press clears the text and a press on an empty field collapses the
     * card. After bonuses were confirmed (proceed hidden), it resets the confirmed state instead.
     * In every case personalBonusPrice becomes 0 and prices are recalculated.
     */
    private fun onCancelBonusesClick() {
        hideKeyboard()
        personalBonusPrice = 0
        if (binding.proceedBonusesBtn.visibility == View.VISIBLE) {
            if (binding.bonusesEditText.text.isNotEmpty()) {
                binding.bonusesEditText.clear()
            } else {
                removeBonusesBlock()
            }
        } else {
            cancelBonusesProceed()
        }
        isActionButtonEnable(binding.proceedBonusesBtn, false)
        recalculatePrice()
    }

    /**
     * Opening the card prefills an empty input with whichever is smaller, the balance or the order
     * total. A balance of 300 against a total of 200 gives 200, and 150 against 200 gives 150. A
     * total of 0 always gives the full balance.
     */
    private fun onBonusesStartClick() {
        hideKeyboard()
        if (binding.bonusesCard.visibility == View.GONE) {
            binding.bonusesCard.visibility = View.VISIBLE
            binding.bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_minus,
                0
            )
            if (profileMe?.bonus != 0) {
                val bonuses = profileMe?.bonus ?: 0
                // Prefill with the whole balance, or with the order total when the balance exceeds it
                if (bonuses <= binding.priceInfoView.totalPrice || binding.priceInfoView.totalPrice == 0) {
                    if (binding.bonusesEditText.text.isEmpty()) {
                        binding.bonusesEditText.setText(profileMe?.bonus.toString())
                    }
                } else {
                    if (binding.bonusesEditText.text.isEmpty()) {
                        binding.bonusesEditText.setText("${binding.priceInfoView.totalPrice}")
                    }
                }
            }
        } else {
            removeBonusesBlock(isJustCollapse = true)
        }
    }

    /**
     * The entered amount is locked in: personalBonusPrice takes it before recalculatePrice, so
     * prepareRequest sends the new amount. The input is disabled and marked as confirmed, and the
     * cancel button replaces proceed.
     */
    private fun onProceedBonusesClick() {
        if (binding.bonusesEditText.text.isNotEmpty()) {
            personalBonusPrice = binding.bonusesEditText.text.toString().toInt()
            binding.tvBonusUseResult.visibility = View.VISIBLE
            binding.tvBonusUseResult.text =
                getString(R.string.price_minus_mask, personalBonusPrice)
            binding.proceedBonusesBtn.visibility = View.GONE
            binding.bonusesEditText.isEnabled = false
            recalculatePrice()
            binding.bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_checked,
                0
            )
            binding.cancelBonusesBtn.visibility = View.VISIBLE
            binding.bonusesError.visibility = View.GONE
        }
    }

    /**
     * The typed bonus amount is checked against the profile balance and the discounted total,
     * which switches the proceed button and the error text. Every failure sets personalBonusPrice
     * to 0 and resets the confirmed-state controls, but keeps the typed text. Nothing happens when
     * currentPrice is 500 or less.
     */
    private fun onBonusInputAction(s: CharSequence?) {
        if (currentPrice > 500 && s != null) {
            if (!s.isNullOrBlank()) {
                if (profileMe != null) {
                    binding.bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_dollar,
                        0
                    )
                    // This first check applies only to a logged-in user. An amount within the
                    // balance enables proceed; an amount above it shows the balance error.
                    if (s.toString()
                            .toInt() <= (profileMe?.bonus ?: 0)
                    ) {
                        onNotEnoughBonuses(s)
                        isActionButtonEnable(binding.proceedBonusesBtn, true)
                    } else {
                        personalBonusPrice = 0
                        isActionButtonEnable(binding.proceedBonusesBtn, false)
                        binding.bonusesError.visibility = View.VISIBLE
                        binding.bonusesError.text =
                            getString(R.string.sum_more_than_balance)

                        binding.bonusStartInfo.text = balanceString
                        cancelBonusesProceed(false)
                    }
                }
                // The amount is then compared with the discounted total. For example, with a
                // balance of 300 and a total of 250, typing 280 passes the balance check but fails
                // here and shows sum_must_be_more_than_total_price.
                if ((s.toString()
                        .toInt()) > (viewModel.calculateTotals.get()?.amountOrderWithDiscounts
                        ?: 0)
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text =
                        getString(R.string.sum_must_be_more_than_total_price)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                } else if (s.toString()
                        .toInt() == 0
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text = getString(R.string.sum_must_be_more_than_zero)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                } else {
                    onNotEnoughBonuses(binding.bonusesEditText.text)
                    binding.bonusesError.visibility = View.GONE
                    isActionButtonEnable(binding.proceedBonusesBtn, true)
                    binding.bonusStartInfo.text = balanceString
                }
                // Zero is checked again after the total branch, so an input of 0 always ends with
                // the zero error and a disabled proceed button.
                if (s.toString()
                        .toInt() == 0
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text = getString(R.string.sum_must_be_more_than_zero)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                }
                // The over-balance check runs last, so its error wins over the else branch above.
                // With a balance of 100 and a total of 500, typing 200 first passes the total
                // check, which hides the error, and then ends here showing sum_more_than_balance.
                if (s.toString()
                        .toInt() > (profileMe?.bonus ?: 0)
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text = getString(R.string.sum_more_than_balance)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                }
            } else {
                // An empty or blank input clears the error, removes the field icon and disables
                // proceed, without touching the text.
                personalBonusPrice = 0
                binding.bonusStartInfo.text = balanceString
                isActionButtonEnable(binding.proceedBonusesBtn, false)
                binding.bonusesError.visibility = View.GONE
                binding.bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                cancelBonusesProceed(false)
            }
        }
    }

    /**
     * The method hides a visible bonus error and picks the proceed styling from the button's
     * isEnabled flag: active styling when that flag is false, inactive styling when it is true.
     */
    private fun onNotEnoughBonuses(bonuses: CharSequence?) {
        val bonusRelatedString = "${balanceString} (-${personalBonusPrice} ₴)"
        if (!binding.proceedBonusesBtn.isEnabled) {
            isActionButtonEnable(binding.proceedBonusesBtn, true)
        } else {
            isActionButtonEnable(binding.proceedBonusesBtn, false)
        }
        if ((binding.bonusesError.visibility == View.VISIBLE)) {
            binding.bonusesError.visibility = View.GONE
        }
    }

    /**
     * The card is hidden. For a logged-in user the start button gets its plus icon back, and the
     * balance label is rewritten unless isJustCollapse keeps the current text. isEnabled false,
     * used when a promo rules out bonuses, fades and disables the start button.
     */
    private fun removeBonusesBlock(isEnabled: Boolean = true, isJustCollapse: Boolean = false) {
        binding.bonusesCard.visibility = View.GONE
        if (profileMe != null) {
            binding.bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_plus,
                0
            )
            processActivationBonusBlock(
                isEnabled = isEnabled,
                isJustCollapse = isJustCollapse
            )
        }
    }



    /**
     * The bonus input returns to its editable, unconfirmed state. With isClear false the typed
     * text stays, which lets the validation paths reset the state while the user is still typing.
     */
    private fun cancelBonusesProceed(isClear: Boolean = true) {
        if (isClear) bonusesEditText.clear()
        personalBonusPrice = 0
        bonusesEditText.isEnabled = true
        proceedBonusesBtn.setBackgroundResource(R.drawable.dark_green_blue_25_stroke_radius_22)
        context?.let {
            proceedBonusesBtn.setTextColor(ContextCompat.getColor(it, R.color.bluegreen))
        }
        bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_dollar, 0
        )
        proceedBonusesBtn.visibility = View.VISIBLE
        cancelBonusesBtn.visibility = View.GONE

        tvBonusUseResult.text = ""
        tvBonusUseResult.visibility = View.GONE
    }


    /**
     * The start button is disabled and the message is chosen by price and balance. Below 500 with
     * a zero balance the message is no_bonuses; below 500 otherwise it is discount_program_500; at
     * 500 or more it is no_bonuses.
     */
    private fun cantUseBonuses() {
        bonusesStartBtn.isEnabled = false
        bonusesStartBtn.alpha = 0.5F
        if (currentPrice < 500 && profileMe?.bonus == 0) {
            bonusStartInfo.text = getString(R.string.no_bonuses)
            bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            tvBonusUseResult.text = ""
            tvBonusUseResult.visibility = View.GONE
        } else {
            bonusStartInfo.text = if (currentPrice < 500) {
                getString(R.string.discount_program_500)
            } else getString(R.string.no_bonuses)
            bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            tvBonusUseResult.text = ""
            tvBonusUseResult.visibility = View.GONE
        }
    }

    private fun processActivationBonusBlock(isEnabled: Boolean = true, isJustCollapse: Boolean = false) {
        // Unless the block is only being collapsed, the label is rebuilt from the current balance:
        // 250 gives the balance prefix followed by "250₴" with no space before the sign.
        bonusStartInfo.text = if (!isJustCollapse) String.format(
            "%s%s\u20b4", getString(R.string.balance_minus_whitespace), profileMe?.bonus.toString()
        ) else {
            bonusStartInfo.text
        }
        bonusStartInfo.alpha = if (isEnabled) 1F else 0.5F
        bonusesStartBtn.alpha = if (!isEnabled) 0.4F else 1F
        bonusesStartBtn.isEnabled = isEnabled
        bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (isEnabled) R.drawable.ic_plus else 0, 0
        )
    }

    /**
     * The block is shown only when the profile's marketing_bonus is positive. The offered amount
     * is the remembered amount if positive, otherwise amountPromoBonus from the last calculation,
     * otherwise 0. The block always starts in the not-used state.
     */
    private fun setupSpecialBonusBlock(withRecalculatePrice: Boolean = true) {
        (profileMe?.marketing_bonus ?: 0).also { marketingBonus ->
            if (marketingBonus > 0) {
                llSpecialBonusBlock.visibility = View.VISIBLE
                val personalSavedBonusPrice =
                    (if (tempPersonalBonusPrice > 0) tempPersonalBonusPrice else null) ?: viewModel.calculatedData.get()?.amountPromoBonus
                ?: 0
                processSpecialBonus(false, personalSavedBonusPrice, withRecalculatePrice)
            } else {
                processSpecialBonus(false, 0, withRecalculatePrice)
                llSpecialBonusBlock.visibility = View.GONE
            }
        }
    }

    /**
     * specialBonusPrice gets the amount while the bonus is used and 0 otherwise, and
     * tempPersonalBonusPrice always keeps the amount so it can be offered again. The not-used
     * state shows the bold offer and the apply button; the used state shows the cancel text and
     * button.
     */
    private fun processSpecialBonus(isUse: Boolean, specialBonusPrice: Int = tempPersonalBonusPrice, withRecalculatePrice: Boolean = true) {
        this.specialBonusPrice = if (isUse) specialBonusPrice else 0
        tempPersonalBonusPrice = specialBonusPrice
        if (!isUse) {
            val text =
                getString(R.string.you_can_use_some_special_bonus_string, specialBonusPrice)
            val specialBonusSym = getString(R.string.hrn)
            val boldStyleSpan = SpannableString(text)
            val firstPartForStyle = text.indexOf(specialBonusPrice.toString())
            // The bold span runs from the amount through one separator to the end of the currency
            // text, using the same arithmetic as in handleCalculateResult.
            val secondPartForStyle =
                (firstPartForStyle + specialBonusPrice.toString().length + (specialBonusSym.length + 1))
            boldStyleSpan.setSpan(
                StyleSpan(Typeface.BOLD), firstPartForStyle, secondPartForStyle, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvSpecialBonusText.setText(boldStyleSpan, TextView.BufferType.SPANNABLE)
        } else {
            tvSpecialBonusText.text = getString(R.string.if_you_cancel_spetical_bonus_string)
        }
        tvSpecialBonusTitle.visibility = if (isUse) View.VISIBLE else View.GONE
        tvSpecialBonusBtn.visibility = if (isUse) View.GONE else View.VISIBLE
        tvSpecialBonusCancelBtn.visibility = if (isUse) View.VISIBLE else View.GONE
        if (withRecalculatePrice) recalculatePrice()
    }

    /**
     * The block stays in the used state only if it was used before and is now enabled. No
     * recalculation is started here; that is left to the caller.
     */
    private fun processActivationSpecialBonusBlock(isEnabled: Boolean = true, specialBonusPrice: Int) {
        llSpecialBonusBlock.alpha = if (isEnabled) 1F else 0.5F
        tvSpecialBonusBtn.isEnabled = isEnabled
        tvSpecialBonusBtn.background =
            ContextCompat.getDrawable(requireContext(), if (isEnabled) R.drawable.wheat_22_corners else R.drawable.white_four_22)
        tvSpecialBonusBtn.alpha = if (isEnabled) {
            1F
        } else 0.5F
        processSpecialBonus((this.specialBonusPrice ?: 0) > 0 && isEnabled, specialBonusPrice, withRecalculatePrice = false)
    }

    /**
     * Click handlers are wired and the block starts collapsed, with the plus icon on its start
     * button.
     */
    private fun setupPromoCodeBlock() {
        HintSlideFontsTools.setupCapitalizeForEt(etPromoCode)
        tvPromoCodeBtn.setClickListener { onPromoCodeStartClick() }
        tvPromoCodeCheckBtn.setClickListener { onProceedPromoCodeClick() }
        tvPromoCodeCancelBtn.setClickListener { onCancelPromoClick() }
        removePromoBlock()
    }

    /**
     * While checking is still possible, the first press clears the text and a press on an empty
     * field collapses the block. After a code was accepted, the full cancelPromoProceed reset runs
     * instead.
     */
    private fun onCancelPromoClick() {
        hideKeyboard()
        if (tvPromoCodeCheckBtn.isVisible) {
            if (etPromoCode.length() > 0) {
                etPromoCode.clear()
                promoCode = ""
            } else removePromoBlock()
        } else {
            cancelPromoProceed()
        }
        isActionButtonEnable(tvPromoCodeCheckBtn, false)
    }

    /**
     * Expanding hides the done label and watches the input: the check button becomes active once
     * at least one character is typed, and any typing hides the previous error.
     */
    private fun onPromoCodeStartClick() {
        hideKeyboard()
        if (llPromoCode.isGone) {
            llPromoCode.visibility = View.VISIBLE
            tvPromoCodeDone.visibility = View.GONE
            tvPromoCodeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minus, 0)
            etPromoCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    tvPromoCodeError.visibility = View.GONE
                    isActionButtonEnable(tvPromoCodeCheckBtn, (s?.length ?: 0) >= 1)
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else {
            removePromoBlock()
        }
    }

    /**
     * The field is locked, pbPromo is shown and prices are recalculated with the code.
     * handleCalculateResult then hides the spinner and accepts or rejects the code.
     */
    private fun onProceedPromoCodeClick() {
        if (etPromoCode.length() > 0) {
            etPromoCode.isEnabled = false
            etPromoCode.alpha = 0.6f
            tvPromoCodeError.visibility = View.GONE
            pbPromo.visibility = View.VISIBLE
            isActionButtonEnable(tvPromoCodeCheckBtn, false)
            promoCode = etPromoCode.text.toString().let { if (it.isBlank()) null else it }
            recalculatePrice()
        }
    }


    /**
     * The promo block is fully reset and prices are recalculated without a code. For a logged-in
     * user the method then turns back on what the promo had disabled: the bonus start button
     * (above 500 with a positive balance) and a visible special-bonus block.
     */
    private fun cancelPromoProceed() {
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

        recalculatePrice()
        if (profileMe != null) {
            if (!requireView().findViewById<TextView>(R.id.bonusesStartBtn).isEnabled) {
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
                // If the start button is already enabled, the current bonus text is checked again
                // against the new totals.
                onBonusInputAction(requireView().findViewById<EditText>(R.id.bonusesEditText).text)
            }
            val llSpecialBonusBlock =
                requireView().findViewById<LinearLayout>(R.id.llSpecialBonusBlock)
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
     * This performs the same view reset as cancelPromoProceed, but without recalculating or
     * restoring bonuses. It is called from handleCalculateResult, where a recalculation would
     * start another round.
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
        // The done label under the collapsed block appears only while promoPrice is non-zero.
        if (promoPrice != 0) {
            requireView().findViewById<TextView>(R.id.tvPromoCodeDone).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvPromoCodeDone).visibility = View.GONE
        }
    }

    // Успешная загрузка промокода
    private fun handlePositivePromoLoading(result: CalculatedData?) {
        // The accepted state is shown and the bonus input is checked again. If statusBonus is not
        // true, personal bonuses are cleared and the bonus block is disabled through
        // removeBonusesBlock(false).
        requireView().findViewById<EditText>(R.id.etPromoCode)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checked, 0)
        requireView().findViewById<TextView>(R.id.tvPromoCodeCancelBtn).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llPromoCodePriceBlock).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn).visibility = View.GONE
        onBonusInputAction(requireView().findViewById<EditText>(R.id.bonusesEditText).text)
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

    /**
     * The field is unlocked so the code can be corrected, and the server's detail text, or the
     * default message, is shown inline. handleFailureData also calls this with null on a network
     * failure.
     */
    private fun handleNegativePromoLoading(error: ErrorResponse?) {
        promoPrice = 0
        isActionButtonEnable(requireView().findViewById<TextView>(R.id.tvPromoCodeCheckBtn), true)
        requireView().findViewById<TextView>(R.id.tvPromoCodeError).text = (error?.detail) ?: getString(R.string.promo_code_error_string)

        requireView().findViewById<LinearLayout>(R.id.llPromoCodePriceBlock).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPromoCodeError).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.etPromoCode).isEnabled = true
        requireView().findViewById<EditText>(R.id.etPromoCode).alpha = 1F
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // The order-complete result is passed on to the hosting activity, which then finishes,
            // whatever the resultCode.
            requestCode == ORDER_COMPLETE_REQUEST -> {
                activity?.setResult(resultCode)
                activity?.finish()
            }
            requestCode == SELECT_CITY_FOR_DELIVERY_REQUEST && resultCode == Activity.RESULT_OK -> {
                // A chosen city clears the earlier shop choice: shopId goes back to 0 and the shop
                // field shows the placeholder from recognizeCode again. A missing intent leaves
                // locationId null, and a missing extra gives 0.
                selectedDeliveryListItem?.cityTv?.text =
                    data?.getStringExtra(CitySearchFragment.SELECTED_CITY_NAME)
                selectedDeliveryListItem?.locationId =
                    data?.getIntExtra(CitySearchFragment.SELECTED_CITY, 0)
                selectedDeliveryListItem?.cityTv?.alpha = 1.0f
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

                // The button state is refreshed here. The shop step then opens right away:
                // ShopPickerActivity for SELF delivery, or store search for other codes.
                checkDeliverySelectionForComplete()
                data?.let {
                    val selectedCityId = data.getIntExtra(CitySearchFragment.SELECTED_CITY, 0)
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
                        }, SELECT_SHOP_FOR_DELIVERY_REQUEST
                    )
                }
            }
            requestCode == SELECT_SHOP_FOR_DELIVERY_REQUEST && resultCode == Activity.RESULT_OK -> {

                // Shop screens return the chosen name and id under the SELECTED_CITY_NAME and
                // SELECTED_CITY keys.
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

                // Once the shop is chosen, the flow moves on to the payment tab by itself if
                // everything else is filled in.
                onDeliverySelectionAction()
            }
            // After a successful registration the profile is reloaded, and handleProfileMe
            // refreshes the screen for the logged-in user.
            requestCode == 888 && resultCode == Activity.RESULT_OK -> {
                hideKeyboard()
                showProgress()
                profileMeViewModel.getProfileMe()
            }
        }
    }


    // Enables the delivery continue button once the selected delivery option has its required fields filled
    private fun checkDeliverySelectionForComplete() : Boolean {
        // There are three rules. ADDRESS needs street and house. LOCATION with NOVA_POSHTA_ADDRESS
        // needs city, shop and house. Any other LOCATION code needs a city and a shop. The room
        // test rejects only text made entirely of spaces, such as "  ". A null locationId or
        // shopId counts as set, since only 0 is rejected.
        if (DeliveryListView.ADDRESS == selectedDeliveryListItem?.deliveryInfo?.type) {
            if (!selectedDeliveryListItem?.streedEt?.text.isNullOrBlank()
                && (selectedDeliveryListItem?.roomEt?.text?.isEmpty()!! || selectedDeliveryListItem?.roomEt?.text.isNullOrBlank() == false)
                && selectedDeliveryListItem?.homeEt?.text.isNullOrBlank() == false
            ) {
                requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = true
                return true
            }
        }

        if (DeliveryListView.LOCATION == selectedDeliveryListItem?.deliveryInfo?.type &&
            DeliveryEnum.NOVA_POSHTA_ADDRESS.code == selectedDeliveryListItem?.deliveryInfo?.code) {

            if (selectedDeliveryListItem?.locationId != 0 &&
                selectedDeliveryListItem?.shopId != 0
                && (selectedDeliveryListItem?.roomEt?.text?.isEmpty()!! ||
                        selectedDeliveryListItem?.roomEt?.text.isNullOrBlank() == false) &&
                selectedDeliveryListItem?.homeEt?.text.isNullOrBlank() == false) {
                requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = true
                return true
            }
        }

        if ((DeliveryListView.LOCATION == selectedDeliveryListItem?.deliveryInfo?.type &&
                    DeliveryEnum.NOVA_POSHTA_ADDRESS.code != selectedDeliveryListItem?.deliveryInfo?.code) &&
                    selectedDeliveryListItem?.locationId != 0 &&
                    selectedDeliveryListItem?.shopId != 0) {
            requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = true
            return true
        }

        // No rule matched, including the case where no item is selected, so the continue button is
        // disabled.
        requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = false
        return false
    }

    /**
     * The method returns the shop-field placeholder for a delivery code and remembers it in
     * tempChooseString. Unknown codes give an empty string.
     */
    private fun recognizeCode(code: String):String {
        return when {
            code == DeliveryEnum.SELF.code -> getString(R.string.select_shop_text_label).also { tempChooseString = it }
            code == DeliveryEnum.NOVA_POSHTA_SELF.code -> getString(R.string.select_pickup_place_text_label).also { tempChooseString = it }
            code == DeliveryEnum.NOVA_POSHTA_LOCKERS.code -> getString(R.string.select_pickup_lockers_text_label).also { tempChooseString = it }
            code == DeliveryEnum.NOVA_POSHTA_ADDRESS.code -> getString(R.string.select_pickup_street_text_label).also { tempChooseString = it }
            else -> "".also { tempChooseString = it }
        }
    }

    /**
     * The delivery tab is unlocked and selected before the request, so handleDeliveryInfoData
     * fills a tab that is already visible.
     */
    internal fun getDeliveryInfoData() {
        setClickableForTabOnPosition(DELIVERY_TAB, true)
        setTabChecked(USER_INFO_TAB, true)
        selectTab(DELIVERY_TAB)
        hideKeyboard()
        showProgress()
        checkoutViewModel.getDeliveryInfoData()
    }

    private fun setupUserInfoTab() {

        setupEditTexts()

        requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).setMenuClickListener { getDeliveryInfoData() }

        val maskPhoneUtil = PhoneValidatorUtil()

        maskPhoneUtil.maskPhoneInEditText(requireView().findViewById(R.id.phoneEditText), object : PhoneValidatorUtil.SimpleTextWatcher() {
            override fun onTextChanged(newText: String) {

                // isValidPhone changes only while the field has text. Clearing the field fades the
                // prefix but leaves the flag and the button as they were.
                if (requireView().findViewById<EditText>(R.id.phoneEditText).text.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.phoneMask).alpha = FADED_ALPHA
                } else {
                    requireView().findViewById<TextView>(R.id.phoneMask).alpha = SHOWED_ALPHA
                    // Valid only at the full masked length: 9 digits and the mask's 3 spaces.
                    isValidPhone = requireView().findViewById<EditText>(R.id.phoneEditText).text.length == PHONE_LENGTH

                    requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                        isValidName && isValidSurname && isValidPhone && isValidEmail
                }
            }
        })

        val watcherName: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The flag is set in onTextChanged and the button is updated in afterTextChanged.
                // afterTextChanged runs later for the same edit, so the button sees the new flag.
                isValidName = s.toString().validateName()
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                    isValidName && isValidSurname && isValidPhone && isValidEmail
            }
        }

        val watcherSurname: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isValidSurname = s.toString().validateName()
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                    isValidName && isValidSurname && isValidPhone && isValidEmail
            }
        }

        val watcherEmail: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isValidEmail = s.toString().validateEmail()

            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                    isValidName && isValidSurname && isValidPhone && isValidEmail
            }

        }

        requireView().findViewById<EditText>(R.id.nameEditText).addTextChangedListener(watcherName)

        requireView().findViewById<EditText>(R.id.surnameEditText).addTextChangedListener(watcherSurname)

        requireView().findViewById<EditText>(R.id.emailEditText).addTextChangedListener(watcherEmail)

        // Focus swaps which underline view is shown below the phone field.
        requireView().findViewById<EditText>(R.id.phoneEditText).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<View>(R.id.selectedPhone).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.unselectedPhone).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.selectedPhone).visibility = View.GONE
                requireView().findViewById<View>(R.id.unselectedPhone).visibility = View.VISIBLE
            }
        }

        HintSlideFontsTools.setupCapitalizeForEt(requireView().findViewById<EditText>(R.id.nameEditText))
        HintSlideFontsTools.setupCapitalizeForEt(requireView().findViewById<EditText>(R.id.surnameEditText))

        // This second email watcher only clears any error shown on emailTextIl.
        requireView().findViewById<EditText>(R.id.emailEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.emailTextIl).error = null
            }
        })
    }

    private fun getEditTextFilter(): InputFilter {
        return object : InputFilter {
            override
            fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {

                if (!hasCyrillic(source.toString())) {
                    return null;
                }
                return "";
            }

            private fun hasCyrillic(str: String): Boolean {
                return str.matches("[а-яА-Я]".toRegex())
            }
        };
    }

    private fun selectTab(position: Int) {
        // Selecting a tab fires the selection listener, which shows that tab's content and updates
        // the tab lock state.
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getTabAt(position)?.select()
    }

    /**
     * These cancel-dialog button callbacks do nothing here.
     */
    override fun onOkButtonClick() {
    }

    override fun onCancelButtonClick() {
    }

    override fun onCloseButtonClick() {
    }



    /**
     * Custom hint fonts are applied to the name, surname and email inputs together with their
     * layouts.
     */
    private fun setupEditTexts() {
        HintSlideFontsTools.generateCustomHintTypeface(
            requireView().findViewById(R.id.nameEditText),
            requireView().findViewById(R.id.nameTextIl),
            context
        )
        HintSlideFontsTools.generateCustomHintTypeface(
            requireView().findViewById(R.id.surnameEditText),
            requireView().findViewById(R.id.surnameTextIl),
            context
        )
        HintSlideFontsTools.generateCustomHintTypeface(
            requireView().findViewById(R.id.emailEditText),
            requireView().findViewById(R.id.emailTextIl),
            context
        )
    }


    /**
     * Only the first tab starts clickable. The continue flow unlocks the later ones.
     */
    private fun setupTabLayout() {

        val tabTitles = arrayOf(
            getString(R.string.data_text_label),
            getString(R.string.delivary_text_label),
            getString(R.string.payment_text_label)
        )

        preSetupTabsText(
            tabTitles,
            arrayListOf(
                R.drawable.icons_profile_white,
                R.drawable.icons_shops_white,
                R.drawable.icons_payment_method
            )
        )

        setupSelectionListenerForTabs()

        setClickableForTabOnPosition(TAB_DELIVERY_POS, false)
        setClickableForTabOnPosition(TAB_PAYMENT_POS, false)
    }

    private fun getPositionForTab(tab: TabLayout.Tab?): Int {
        return tab?.position ?: 0
    }

    private fun setupSelectionListenerForTabs() {
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected tab's content is shown and scrolled to the top, and the matching
            // unselect branch below hides the one left behind.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                hideKeyboard()
                val position = getPositionForTab(tab)
                when (position) {
                    TAB_USER_INFO_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.userInfoContent).visibility = View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.userInfoContent).scrollTo(0, 0)
                    }
                    TAB_DELIVERY_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.deliveryInfoContent).visibility = View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.deliveryInfoContent).scrollTo(0, 0)
                    }
                    TAB_PAYMENT_POS -> {
                        requireView().findViewById<LinearLayout>(R.id.paymentSelectionContent).visibility = View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.paymentSelectionScroll).apply {
                            scrollTo(0, 0)
                        }
                    }
                }
                calculateEnableStatusOfTabs(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when (getPositionForTab(tab)) {
                    TAB_USER_INFO_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.userInfoContent).visibility = View.GONE
                    }
                    TAB_DELIVERY_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.deliveryInfoContent).visibility = View.GONE
                    }
                    TAB_PAYMENT_POS -> {
                        // Leaving the payment tab disables bonuses and resets the promo, with a
                        // recalculation. Returning to payment loads the options again through
                        // handlePaymentData.
                        cantUseBonuses()
                        cancelPromoProceed()
                        requireView().findViewById<LinearLayout>(R.id.paymentSelectionContent).visibility = View.GONE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    private fun calculateEnableStatusOfTabs(position: Int) {
        // Going back disables and unchecks every tab after the selected one
        if (lastSelectedTab > position) {
            (position + 1..lastSelectedTab).forEach { tabPosition ->
                setClickableForTabOnPosition(tabPosition, false)
                setTabChecked(tabPosition, false)
            }
        }
        // For example, moving from payment (2) back to contact details (0) locks and unchecks tabs
        // 1 and 2. The selected tab's own check mark is then removed.
        lastSelectedTab = position
        setTabChecked(position, false)
    }

    /**
     * All tabs are rebuilt with custom views. drawables needs at least as many entries as
     * tabTitles, because it is indexed by title position. Inactive tabs start at 0.25 alpha.
     */
    private fun preSetupTabsText(tabTitles: Array<String>, drawables: ArrayList<Int>) {
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).removeAllTabs()
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).addOnTabSelectedListener(CheckoutTabSelectionListener())

            tabTitles.forEachIndexed { index, title ->
                val customTabView = LayoutInflater.from(requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).context)
                    .inflate(R.layout.checkout_tab_item_layout, null)

                val tabTextView: TextView = customTabView.findViewById(R.id.tvTabText)
                val tabIcon: ImageView = customTabView.findViewById(R.id.ivTabIcon)

                tabTextView.text = title
                tabTextView.setTextColor(ContextCompat.getColor(tabTextView.context, R.color.white))

                val drawable = drawables[index]
                tabIcon.setImageResource(drawable)

                if (index == TAB_USER_INFO_POS) {
                    tabTextView.typeface = Typeface.DEFAULT
                    tabTextView.alpha = 1f
                    tabIcon.alpha = 1f
                } else {
                    tabTextView.typeface = Typeface.DEFAULT
                    tabTextView.alpha = 0.25f
                    tabIcon.alpha = 0.25f
                }

                requireView().findViewById<TabLayout>(R.id.checkoutTabLayout)
                    .addTab(requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).newTab())
                requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getTabAt(index)?.customView = customTabView
            }

    }

    private fun setClickableForTabOnPosition(tabPosition: Int, clickable: Boolean) {
        // The first child of the TabLayout is the strip holding the tab views
        val tabStrip = requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getChildAt(0) as LinearLayout
        // tabPosition must be within the tab count. ViewGroup.getChildAt returns null outside that
        // range.
        val tabView = tabStrip.getChildAt(tabPosition)
        tabView.isClickable = clickable
    }

    /**
     * Only the check mark inside the tab's custom view is shown or hidden. Tabs without a custom
     * view are left as they are.
     */
    private fun setTabChecked(tabPosition: Int, checked: Boolean) {
        val tab = requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getTabAt(tabPosition)
        val customTabView = tab?.customView
        val checkImg = customTabView?.findViewById<ImageView>(R.id.checkImg)

        if (checked) {
            checkImg?.visibility = View.VISIBLE
        } else {
            checkImg?.visibility = View.GONE
        }
    }

    private fun specialBonusSetClickListener() {
        requireView().findViewById<TextView>(R.id.tvSpecialBonusBtn).setClickListener {
            // Applying uses amountPromoBonus from the last calculation. Cancelling offers the
            // remembered amount again through the default parameter, and both paths recalculate.
            processSpecialBonus(true, getViewModel().calculatedData.get()?.amountPromoBonus ?: 0)
        }
        requireView().findViewById<TextView>(R.id.tvSpecialBonusCancelBtn).setClickListener {
            processSpecialBonus(false)
        }
    }

    /**
     * This runs each time payment options arrive. It resets the proceed styling, takes the price,
     * sets up the login-dependent blocks and replaces the payment list, with one item marked
     * active. It then recalculates through checkPrice.
     */
    internal fun handlePaymentData(paymentData: PaymentData?) {
        isActionButtonEnable(requireView().findViewById(R.id.proceedBonusesBtn), false)
        setupPrices()
        if (profileMe == null) {
            onUserNotLoggedIn()
        } else {
            onUserLoggedIn()
        }
        paymentData?.payments?.let { paymentList ->
            val payments = paymentList.map { it.toPaymentsItem() }
            // For a credit order preselect the last stored credit option, otherwise the first payment
            if (arguments?.getBoolean(ARG_IS_CREDIT) == true) {
                // The last stored credit entry decides. Its month is applied only if the option
                // lists that month; otherwise the option keeps its own currentMonth. With no
                // matching option or no stored entries, the first payment becomes active.
                simpleDataStorage.listOfCreditStorage.lastOrNull()
                    ?.also { lastCredit ->
                        payments.firstOrNull {
                            it.code == lastCredit.creditCode
                        }?.also { credit ->
                            credit.active.set(true)
                            credit.credit?.listOfAvailableMonths?.firstOrNull {
                                it == lastCredit.creditMonth
                            }?.also {
                                credit.credit?.apply { currentMonth = lastCredit.creditMonth }
                            }
                        } ?: payments.firstOrNull()?.also { default ->
                            default.active.set(true)
                        }
                    } ?: payments.firstOrNull()?.also { default ->
                        default.active.set(true)
                    }
            } else {
                // For a non-credit order the first payment is preselected, so recalculatePrice has
                // an active item to send.
                payments.firstOrNull()?.also {
                    it.active.set(true)
                }
            }

            // Items are replaced before checkPrice, so prepareRequest finds the active one. An
            // empty list leaves no active item, and no calculation is sent.
            checkoutViewModel.paymentsList.clear()
            checkoutViewModel.paymentsList.addAll(payments)
        }
        checkPrice(selectedDeliveryListItem?.deliveryInfo)

    }


    internal fun handleProfileMe(profileMe: Profile?) {
        this.profileMe = profileMe
            // On the first tab the contact fields are filled and locked; tapping one re-enables it
            // through updateFocus. On any other tab the payment options are reloaded instead,
            // which runs the bonus setup again with the new profile. This is how logging in from
            // the payment tab refreshes the bonuses.
            if (checkoutTabLayout.selectedTabPosition == USER_INFO_TAB) {
                nameEditText.setText(profileMe?.name)
                surnameEditText.setText(profileMe?.surname)
                emailEditText.setText(profileMe?.email)
                // Spaces and the first three characters of the stored phone are removed.
                // prepareRequest later puts the phone_mask string in front of the field, and
                // handleCreateOrderData puts "380" in front.
                phoneEditText.setText(profileMe?.telephoneNumber?.replace(" ", "")?.substring(3))
                hideProgress()
                if (profileMe?.name.isNullOrEmpty()) {
                    showKeyboard(nameEditText)
                } else {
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
                // The cursor is placed at the end of a non-empty name.
                nameEditText.text.length.takeIf { it > 0 }?.let { nameEditText.setSelection(it) }
            } else {
                hideKeyboard()
                showProgress()
                selectedDeliveryListItem?.deliveryInfo?.code?.let { checkoutViewModel.getPaymentInfo(it) }
            }
    }

    internal fun handleCreateOrderData(data: OrderResult?) {
        // The cart LiveData is cleared before any navigation, so other screens holding
        // CartViewModel see an empty cart.
        cartViewModel.cartDetailsLiveData.value = null
        simpleDataStorage.userId?.let {
            if(it.isNotEmpty())
                statisticsTool.makeOrder(it)
        }
        hideProgress()

        data?.let {
            // A cart id is generated only when none is stored, and it is emptied after the event.
            // The next order therefore gets a fresh id.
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

        // Bundle.getInt gives 0 for a missing key, so the purchase event is sent whenever
        // arguments exist and there is a result.
        arguments?.getInt("price value")?.let { price ->
            data?.let {
                val number = data.number
                statisticsTool.ecommercePurchase(price.toDouble(), number, simpleDataStorage.userId ?: "")
            }
        }

        // Without a result or a payment URL the thanks screen opens, and "is order accepted" is
        // true only when there is a result. A zero total on priceInfoView also leads to the thanks
        // screen. Any other case opens card payment without a request code.
        if (data == null || data.payment?.payment_url.isNullOrBlank()) {
            val intent = Intent(activity, ThanksActivity::class.java)
            intent.putExtra("order_number", data?.number)
            intent.putExtra("is order accepted", data != null)
            startActivityForResult(intent, ORDER_COMPLETE_REQUEST)
        } else if(priceInfoView.totalPrice == 0){
            val intent = Intent(activity, ThanksActivity::class.java)
            intent.putExtra("order_number", data.number)
            intent.putExtra("is order accepted", true)
            startActivityForResult(intent, ORDER_COMPLETE_REQUEST)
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

    override fun handleFailureData(failure: Failure) {
        // A network failure is treated as a failed promo check, which unlocks the promo field.
        // Every failure then goes to the base handler and hides both the progress indicator and
        // pbPromo.
        if(failure is Failure.NetworkConnection) handleNegativePromoLoading(null)
        super.handleFailureData(failure)
        hideProgress()
        pbPromo?.visibility = View.GONE
    }

    /**
     * The options go to deliveryInfoList together with callbacks. Picking an item makes it the
     * selection and sets its shop placeholder. City taps open city search. Shop taps need a city
     * and open the shop picker for SELF, or store search for other codes.
     */
    internal fun handleDeliveryInfoData(list: List<DeliveryInfo>?) {
        hideProgress()
        list?.let {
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
                    startActivityForResult(intent, SELECT_CITY_FOR_DELIVERY_REQUEST)
                }

                override fun onShopClick() {
                    if (selectedDeliveryListItem?.locationId != 0) {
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
                        startActivityForResult(intent, SELECT_SHOP_FOR_DELIVERY_REQUEST)
                    }
                }

                override fun hideKeyboard() {
                    this@CheckoutFragment.hideKeyboard()
                }

                override fun onTextWatcherTrigger() {
                    checkDeliverySelectionForComplete()
                }

                override fun onDeliveryTypeChange(deliveryListItem: DeliveryListItem) {
                    // Changing the type logs shipping info and resets the city label and the shop
                    // text. tempChooseString here is whatever the latest recognizeCode call
                    // stored.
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

    /**
     * A tap makes a locked profile field focusable again and opens the keyboard for it.
     */
    private fun updateFocus(editText: EditText){
        editText.setOnClickListener {
            editText.isFocusableInTouchMode = true
            editText.isFocusable = true
            editText.isFocusable = true
            showKeyboard(editText)
        }
    }

    /**
     * Confirming the cancel-order dialog closes the whole checkout activity.
     */
    override fun onApply() {
        activity?.finish()
    }

    /**
     * On the first tab the cancel-order dialog opens. On later tabs the user steps back one tab,
     * and the tab left behind is marked as checked.
     */
    override fun onBackPressed() {
        when(checkoutTabLayout.selectedTabPosition) {
            USER_INFO_TAB -> {
                val cancelDialog = CancelOrderBottomSheetDialogFragment()
                cancelDialog.setClickListener(this@CheckoutFragment)
                cancelDialog.show(childFragmentManager, "CancelOrder")
            }
            DELIVERY_TAB -> {
                setTabChecked(tabPosition = USER_INFO_TAB, checked = true)
                selectTab(USER_INFO_TAB)
            }
            PAYMENT_TAB -> {
                setTabChecked(tabPosition = DELIVERY_TAB, checked = true)
                selectTab(DELIVERY_TAB)
            }
        }
    }

    override fun layoutId(): Int = R.layout.checkout_fragment_layout
}
