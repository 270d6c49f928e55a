/*
 * Forwards app analytics and e-commerce events to Firebase Analytics, the Facebook app-events
 * logger, AppsFlyer, Adjust and the Pelveno client taken from the application object. Public
 * methods build a Bundle or map for each event. They pass it to one of the private logEvent or
 * logFirebaseEvent overloads, each of which fans out to a fixed set of SDKs, or they call an SDK
 * directly. Every Pelveno call sits in a try/catch that only writes a debug log. Prices that
 * arrive as Int are treated as hundredths and divided by 100 before they reach Adjust or Pelveno.
 * The only mutable state is the needCartUpdated flag, so needCartUpdated() must be called before
 * cartUpdated sends anything.
 */
package ua.fenrivia.statistic

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelveno.core.PelvenoImpl
import com.pelveno.core.domain.model.ecom.EcomEvent
import com.pelveno.core.domain.model.ecom.Order
import com.pelveno.core.domain.model.ecom.OrderItem
import com.pelveno.core.domain.model.ecom.OrderStatus
import com.pelveno.core.domain.model.ecom.ProductCategoryView
import com.pelveno.core.domain.model.ecom.ProductInCart
import com.pelveno.core.domain.model.ecom.ProductView
import com.pelveno.core.domain.model.user.User
import com.pelveno.core.domain.model.user.UserAttributes
import com.pelveno.core.domain.model.user.UserCustomField
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import okhttp3.Headers
import ua.fenrivia.BuildConfig
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.data.pojo.order.OrderResult

/**
 * All fields are initialised at construction. PelvenoImpl.getApplication() must already return a
 * ZolotoApp by then, or the cast throws ClassCastException when the object is created.
 */
class StatisticsTool @Inject constructor(val context: Context) {

    /**
     * One-shot flag. It starts false, so cartUpdated sends nothing until needCartUpdated() arms
     * it.
     */
    private var needCartUpdated = false

    companion object {

        /**
         * The Adjust tokens are passed to AdjustEvent exactly as written. CURRENCY is the ISO code
         * attached to monetary events, and ecommercePurchase also parses it with
         * Currency.getInstance.
         */
        private const val CREATE_ORDER = "njntpb"
        private const val ADJUST_CURRENCY = "currency"
        private const val USER_ID = "app_user_id"
        private const val PRICE = "price"
        private const val CURRENCY = "UAH"
        private const val ADD_TO_CART = "682s5f"
        private const val AUTHORIZATION = "9xq44y"
        private const val UNAUTHORIZED = "unauthorized"
        private const val PRODUCT_ID = "product_id"
        private const val ORDER_PRODUCT_IDS = "order_product_ids"
        /**
         * Header names are lowercased with Locale.ROOT before they are checked against this set,
         * so matching ignores case.
         */
        private val CREDENTIAL_HEADERS = setOf("authorization", "proxy-authorization", "cookie", "set-cookie")
    }

    private val facebookLogger = AppEventsLogger.newLogger(context)
    private val googleLogger = FirebaseAnalytics.getInstance(context)
    private val appsFlyerLogger: AppsFlyerLib = AppsFlyerLib.getInstance()
    private val pelveno = (PelvenoImpl.getApplication() as ZolotoApp).pelvenoInstance
    /**
     * Used only for the auto_logout "time" field: day.month.year, then 24-hour time with
     * milliseconds, in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.getDefault())

    /**
     * Sends a parameterless event to Firebase, Facebook and AppsFlyer; AppsFlyer gets an empty
     * value map.
     */
    private fun logEvent(event: String) {
        googleLogger.logEvent(event, null)
        facebookLogger.logEvent(event)
        appsFlyerLogEvent(event)
    }

    /**
     * Sends to the Facebook logger only; Firebase and AppsFlyer never see events logged through
     * this overload.
     */
    private fun logFirebaseEvent(event: String) {
        facebookLogger.logEvent(event)
    }

    /**
     * AppsFlyer receives only the event name here. The bundle's contents go to Firebase and
     * Facebook alone.
     */
    private fun logEvent(event: String, bundle: Bundle) {
        googleLogger.logEvent(event, bundle)
        facebookLogger.logEvent(event, bundle)
        appsFlyerLogEvent(event)
    }

    /**
     * Sends to Firebase only, unlike the one-argument overload of the same name.
     */
    private fun logFirebaseEvent(event: String, bundle: Bundle) {
        googleLogger.logEvent(event, bundle)
    }

    /**
     * Firebase gets the bundle, Facebook gets value as the amount to sum plus the bundle, and
     * AppsFlyer gets eventValues instead of the bundle.
     */
    private fun logEvent(event: String, bundle: Bundle, value: Double, eventValues: HashMap<String, Any>) {
        googleLogger.logEvent(event, bundle)
        facebookLogger.logEvent(event, value, bundle)
        appsFlyerLogEvent(event, eventValues)
    }

    /**
     * The default argument creates a new empty map on each call, so one call's values never leak
     * into another.
     */
    fun appsFlyerLogEvent(event: String, eventValues: HashMap<String, Any> = HashMap()) {
        appsFlyerLogger.logEvent(context, event, eventValues)
    }

    fun setUserAttributes(
        phone: String,
        email: String,
        firstName: String,
        lastName: String,
        currentLanguage: String,
        userId: String
    ) {
        // A Pelveno failure is logged at debug level and swallowed, so analytics errors never reach
        // the caller. The other Pelveno methods below do the same.
        try {
            // The phone is passed as the Pelveno external user id. The app's own user id travels
            // only as the custom field.
            pelveno.setUserAttributes(
                phone,
                User(
                    userAttributes = UserAttributes(
                        phone = phone,
                        email = email,
                        firstName = firstName,
                        lastName = lastName,
                        languageCode = getSelectedLanguageCode(currentLanguage),
                        userCustomFields = listOf(
                            UserCustomField(name = "IDKEYS.WEBSITEUZID", value = userId)
                        )
                    )
                )
            )
        } catch (e: Exception) {
            Log.d(
                "StatisticsTool",
                "Explanation of what was being attempted",
                e
            )
        }
    }

    /**
     * Example: "uk" becomes "UK", then the ua_locale string, then "uk-UA". "ru" becomes "RU" and
     * maps to "ru-RU" only if it equals the ru_locale resource. Any unmatched value also falls
     * back to "ru-RU".
     */
    private fun getSelectedLanguageCode(currentLanguage: String): String {
        return when (getDisplayLocale(currentLanguage)) {
            context.getString(R.string.ru_locale) -> {
                "ru-RU"
            }
            context.getString(R.string.ua_locale) -> {
                "uk-UA"
            }
            else -> {
                "ru-RU"
            }
        }
    }

    /**
     * Uppercases with the default locale and replaces only "UK" with the ua_locale resource; every
     * other value is returned uppercased.
     */
    private fun getDisplayLocale(currentLanguage: String): String {
        return currentLanguage.uppercase(Locale.getDefault()).let {
            when (it) {
                "UK" -> context.getString(R.string.ua_locale)
                else -> it
            }
        }
    }

    /**
     * Tracks order creation in Adjust, with the price, read as hundredths, as revenue in CURRENCY.
     */
    fun onOrderCreate(
        firstName: String,
        lastName: String,
        middleName: String,
        email: String,
        phone: String,
        price: Int?,
        userId: String,
        goods: List<OrderResult.Goods>?
    ) {
        val adjustEvent = AdjustEvent(CREATE_ORDER)
        adjustEvent.setRevenue(((price ?: 0) / 100.toDouble()), CURRENCY)
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * The same sign-up goes to Firebase under its standard name, to Facebook under its own
     * registration event name, and to AppsFlyer under the Firebase name. Adjust gets the
     * AUTHORIZATION token, the same one onSignIn sends.
     */
    fun onSignUp(userId: String) {
        logFirebaseEvent(FirebaseAnalytics.Event.SIGN_UP, bundleOf("method" to "phone", "user_id" to userId))
        facebookLogger.logEvent("fb_mobile_complete_registration", bundleOf("fb_registration_method" to "phone", "user_id" to userId))
        appsFlyerLogEvent(FirebaseAnalytics.Event.SIGN_UP, hashMapOf("method" to "phone", "user_id" to userId))
        Adjust.trackEvent(AdjustEvent(AUTHORIZATION))
    }

    /**
     * Each SDK is called directly, rather than through logEvent, so every one receives the same
     * method and user id parameters.
     */
    fun onSignIn(userId: String) {
        googleLogger.logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf("method" to "phone", "user_id" to userId))
        facebookLogger.logEvent(FirebaseAnalytics.Event.LOGIN, bundleOf("method" to "phone", "user_id" to userId))
        appsFlyerLogEvent(FirebaseAnalytics.Event.LOGIN, hashMapOf("method" to "phone", "user_id" to userId))
        Adjust.trackEvent(AdjustEvent(AUTHORIZATION))
    }

    /**
     * The boolean travels in the bundle to Firebase and Facebook. AppsFlyer gets only the event
     * name.
     */
    fun onProfileStatus(isFull: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("isFull", isFull)
        logEvent("profile_status", bundle)
    }

    fun onOpenDiscount() {
        logEvent("open_discont_cart")
    }

    fun onSearch(term: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, term)
        logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    fun onViewItem(item_id: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id)
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    /**
     * Sends a Pelveno product view. The price 49900 becomes 499.0, and a null price becomes 0.0.
     */
    fun onViewItemESputnik(productId: String, price: Int?, isInStock: Boolean) {
        try {
            pelveno.logEcommerceEvent(
                com.pelveno.core.domain.model.ecom.EcomEvent.ProductViewed(
                    product = ProductView(
                        id = productId,
                        price = price?.toDouble()?.div(100.toDouble()) ?: 0.0,
                        available = isInStock,
                    ),
                    currency = CURRENCY,
                ),
            )
        } catch (e: Exception) {
            Log.d(
                "StatisticsTool",
                "Explanation of what was being attempted",
                e
            )
        }
    }

    /**
     * A null id and 0 are both treated as no category, so nothing is sent.
     */
    fun productCategoryViewed(categoryExternalId: Int?) {
        try {
            if (categoryExternalId != null && categoryExternalId != 0) {
                pelveno.logEcommerceEvent(
                    com.pelveno.core.domain.model.ecom.EcomEvent.ProductCategoryViewed(
                        productCategory = ProductCategoryView(
                            id = categoryExternalId.toString()
                        )
                    )
                )
            }
        } catch (e: Exception) {
            Log.d(
                "StatisticsTool",
                "Explanation of what was being attempted",
                e
            )
        }
    }

    /**
     * Calling this several times before cartUpdated still produces one event, because it only sets
     * the flag.
     */
    fun needCartUpdated() {
        needCartUpdated = true
    }

    /**
     * If the Pelveno call throws, the catch is reached before the flag is cleared. The flag stays
     * armed and the next cartUpdated call sends again. A null product list is sent as an empty
     * list.
     */
    fun cartUpdated(
        cartIdPelveno: String,
        idsProducts: List<Pair<String, Double>>?
    ) {
        try {
            if (needCartUpdated) {
                pelveno.logEcommerceEvent(
                    com.pelveno.core.domain.model.ecom.EcomEvent.CartUpdated(
                        cartId = cartIdPelveno,
                        products = mapToProductInCart(idsProducts),
                        currency = CURRENCY
                    )
                )
                // Cleared only after the Pelveno call returns. Repeated cartUpdated calls send one
                // event per needCartUpdated() call.
                needCartUpdated = false
            }
        } catch (e: Exception) {
            Log.d(
                "StatisticsTool",
                "Explanation of what was being attempted",
                e
            )
        }
    }

    /**
     * A null list maps to an empty list, not to null.
     */
    private fun mapToProductInCart(products: List<Pair<String, Double>>?): List<ProductInCart> {
        return products?.map { mapToProductInCart(it) } ?: emptyList()
    }

    /**
     * Each pair is (id, price in hundredths) and becomes one unit: ("A1", 15000.0) gives amount 1
     * and price 150.0.
     */
    private fun mapToProductInCart(product: Pair<String, Double>): ProductInCart {
        return ProductInCart(
            id = product.first,
            amount = 1,
            price = product.second / 100,
        )
    }

    /**
     * Converts the price the same way as onViewItemESputnik, with a null price sent as 0.0.
     */
    fun productAddedToWishlist(
        productId: String,
        price: Int?,
        isInStock: Boolean
    ) {
        try {
            pelveno.logEcommerceEvent(
                com.pelveno.core.domain.model.ecom.EcomEvent.ProductAddedToWishlist(
                    wishlistItem = ProductView(
                        id = productId,
                        price = price?.toDouble()?.div(100.toDouble()) ?: 0.0,
                        available = isInStock,
                    ),
                    currency = CURRENCY,
                ),
            )
        } catch (e: Exception) {
            Log.d(
                "StatisticsTool",
                "Explanation of what was being attempted",
                e
            )
        }
    }

    /**
     * The Pelveno search event carries the raw query and whether any result was found.
     */
    fun searchRequest(
        search: String,
        isFound: Boolean
    ) {
        try {
            pelveno.logEcommerceEvent(
                com.pelveno.core.domain.model.ecom.EcomEvent.SearchRequest(
                    searchQuery = search,
                    isFound = isFound,
                )
            )
        } catch (e: Exception) {
            Log.d(
                "StatisticsTool",
                "Explanation of what was being attempted",
                e
            )
        }
    }

    /**
     * Builds a Pelveno order with status INITIALIZED, stamped with the current ZonedDateTime in
     * the system zone. The total is converted from hundredths: 250000 becomes 2500.0, and null
     * becomes 0.0. The phone goes both to the builder constructor and to setPhone.
     */
    fun orderCreated(
        externalOrderId: String,
        phone: String?,
        totalCost: Int?,
        cartId: String?,
        firstName: String,
        lastName: String,
        email: String,
        goods: List<OrderResult.Goods>
    ) {
        try {
            val builder = Order.Builder(
                externalOrderId,
                phone,
                (totalCost?.toDouble() ?: 0.0) / 100,
                OrderStatus.INITIALIZED,
                ZonedDateTime.now()
            )
            builder.setCartId(cartId)
            builder.setEmail(email)
            builder.setPhone(phone)
            builder.setFirstName(firstName)
            builder.setLastName(lastName)
            // Each goods entry becomes one item with count 1.0. The parent product's SKU is the
            // external id, and a missing category id becomes the literal "category". The current
            // price is divided by 100.0.
            builder.setItems(
                goods.map {
                    OrderItem(
                        itemExternalId = it.parent_product.sku,
                        name = it.name,
                        itemCategoryExternalId = it.categoryExternalId?.toString() ?: "category",
                        itemCount = 1.0,
                        itemCost = it.price.current / 100.0,
                        imageUrl = "https://shop.example/uk/",
                    )
                }
            )
            // The currency literal here has the same value as CURRENCY.
            pelveno.logEcommerceEvent(
                EcomEvent.OrderCreated(
                    order = builder.build(),
                    currency = "UAH",
                ),
            )
        } catch (e: Exception) {
            Log.d(
                "StatisticsTool",
                "Explanation of what was being attempted",
                e
            )
        }
    }

    /**
     * Sends the category name to Firebase and Facebook; AppsFlyer gets only the event name.
     */
    fun onViewItemList(itemCategory: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle)
    }

    fun onViewSearchResult(term: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, term)
        logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundle)
    }

    /**
     * The value is sent as given, with no division by 100. Firebase gets it as an Int, Facebook as
     * a Double amount, and AppsFlyer's map holds only the currency.
     */
    fun onViewCart(items: List<Int>, value: Int) {
        val bundle = Bundle()
        bundle.putIntArray(FirebaseAnalytics.Param.ITEMS, items.toIntArray())
        bundle.putInt(FirebaseAnalytics.Param.VALUE, value)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY)
        val map = hashMapOf<String, Any>()
        map[AFInAppEventParameterName.CURRENCY] = CURRENCY
        logEvent(FirebaseAnalytics.Event.VIEW_CART, bundle, value.toDouble(), map)
    }

    /**
     * Built the same way as onViewCart, but logged as REMOVE_FROM_CART.
     */
    fun onRemoveFromCart(items: List<Int>, value: Int) {
        val bundle = Bundle()
        bundle.putIntArray(FirebaseAnalytics.Param.ITEMS, items.toIntArray())
        bundle.putInt(FirebaseAnalytics.Param.VALUE, value)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY)
        val map = hashMapOf<String, Any>()
        map[AFInAppEventParameterName.CURRENCY] = CURRENCY
        logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle, value.toDouble(), map)
    }

    /**
     * item_id and name may be null, and putString then stores null in the bundle. After the
     * three-SDK log, the Adjust add-to-cart token is tracked separately.
     */
    fun onAddToCart(item_id: String?, name: String?, price: Double, userId: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY)
        // Price is forwarded unchanged. No division by 100 happens here, unlike the Pelveno events.
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, price)
        val map = hashMapOf<String, Any>()
        map[AFInAppEventParameterName.CURRENCY] = CURRENCY
        logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle, price, map)

        Adjust.trackEvent(AdjustEvent(ADD_TO_CART))
    }

    /**
     * The Double value goes to Firebase in the bundle and to Facebook as the amount. AppsFlyer's
     * map carries only the currency.
     */
    fun beginCheckout(value: Double) {
        val bundle = Bundle()
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY)
        val map = hashMapOf<String, Any>()
        map[AFInAppEventParameterName.CURRENCY] = CURRENCY

        logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle, value, map)
    }

    /**
     * Reports the purchase to each SDK separately, and the order of steps matters. When Facebook's
     * logPurchase is called, the bundle holds only the transaction id and user id, and the amount
     * goes as a BigDecimal with the Currency. VALUE, CURRENCY and platform are added afterwards
     * for Firebase. AppsFlyer gets its own map, with the value as revenue.
     */
    fun ecommercePurchase(value: Double, transactionId: Long, userId: String) {
        val bundle = Bundle()
        bundle.putLong(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        bundle.putString("user_id", userId)

        // Currency.getInstance throws IllegalArgumentException for a code it does not know.
        // CURRENCY is a standard ISO 4217 code.
        facebookLogger.logPurchase(BigDecimal.valueOf(value), Currency.getInstance(CURRENCY), bundle)

        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, CURRENCY)
        bundle.putString("platform", "Android")
        googleLogger.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)

        val map = hashMapOf<String, Any>()
        map["transaction_id"] = transactionId
        map[AFInAppEventParameterName.CURRENCY] = CURRENCY
        map[AFInAppEventParameterName.REVENUE] = value
        map["user_id"] = userId
        appsFlyerLogger.logEvent(context, "purchase", map)
    }

    /**
     * Builds a diagnostic report for Firebase and Facebook: app version, platform, local
     * timestamp, HTTP status, masked headers, request and method. AppsFlyer gets only the event
     * name.
     */
    fun autoLogout(request: String, code: Int, headers: Headers, method: String) {
        val bundle = Bundle()
        bundle.putString("app_version_code", BuildConfig.VERSION_CODE.toString())
        bundle.putString("app_version_name", BuildConfig.VERSION_NAME)
        bundle.putString("platform", "Android")
        bundle.putString("time", dateFormat.format(System.currentTimeMillis()))
        bundle.putInt("status_from_server", code)
        bundle.putString("headers", headersForReport(headers))
        bundle.putString("request", request)
        bundle.putString("method", method)
        logEvent("auto_logout", bundle)
    }

    private fun headersForReport(headers: Headers): String {
        return headers.toMultimap().mapValues { (name, values) ->
            if (name.lowercase(Locale.ROOT) in CREDENTIAL_HEADERS) values.map { "***" } else values
        }.toString()
    }

    fun onSearchFilter() {
        logEvent("search_filter_open")
    }

    fun onSearchFilterDone() {
        logEvent("search_filter_done")
    }

    /**
     * Only sets the Firebase user id; no event is logged.
     */
    fun makeOrder(userId: String) {
        googleLogger.setUserId(userId)
    }

    fun onCreditInCard() {
        logEvent("button_credit_in_card")
    }

    /**
     * bundleOf puts both strings into the bundle for Firebase and Facebook; AppsFlyer gets only
     * the event name.
     */
    fun selectTypeCreditInCard(typeCredit: String, monthsCredit: String) {
        logEvent(
            "select_type_credit_in_card", bundleOf(
                "type_credit" to typeCredit,
                "months_credit" to monthsCredit
            )
        )
    }

    /**
     * paymentValue is stored under VALUE as an Int, without conversion from hundredths.
     */
    fun addPaymentInfo(paymentType: String, paymentValue: Int) {
        logEvent(
            FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundleOf(
                FirebaseAnalytics.Param.CURRENCY to CURRENCY,
                "payment_type" to paymentType,
                FirebaseAnalytics.Param.VALUE to paymentValue
            )
        )
    }

    fun onOpenAnketaAuth() {
        logEvent("open_anketa_auth")
    }
    
    fun onSaveAnketaAuth() {
        logEvent("save_anketa_auth")
    }
    
    fun onCloseAnketaAuth() {
        logEvent("close_anketa_auth")
    }

    /**
     * The two-argument logFirebaseEvent sends this to Firebase only; a null id is stored as null.
     */
    fun addToWishlist(item_id: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id)
        logFirebaseEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle)
    }

    /**
     * The one-argument logFirebaseEvent sends this to the Facebook logger only.
     */
    fun viewWishlist() {
        logFirebaseEvent("view_wishlist")
    }

    /**
     * Sends to Firebase only, with the tier string passed through as is.
     */
    fun addShippingInfo(shipping_tier: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SHIPPING_TIER, shipping_tier)
        logFirebaseEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, bundle)
    }

    /**
     * Uses a custom parameter name instead of a Firebase constant; it is sent to Firebase only.
     */
    fun shareProduct(item_share: String?) {
        val bundle = Bundle()
        bundle.putString("item_share", item_share)
        logFirebaseEvent("share_product", bundle)
    }

    /**
     * This method and the two after it use the one-argument logFirebaseEvent, so these events
     * reach only the Facebook logger.
     */
    fun openDiscountInfoListing() {
        logFirebaseEvent("open_discount_info_listing")
    }

    fun closeDiscountInfoListing() {
        logFirebaseEvent("close_discount_info_listing")
    }

    fun clickAuthDiscInfoListing() {
        logFirebaseEvent("click_auth_disc_info_listing")
    }
}
