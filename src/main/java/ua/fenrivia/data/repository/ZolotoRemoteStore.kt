/*
 * Wraps the blocking Retrofit calls of ZolotoApi for the repository layer, running each request
 * synchronously on the calling thread. HTTP 200 is the only status treated as success; most
 * methods then unwrap the body's data into Either.Right, and any other status becomes a Failure
 * built by parseError from the error body. The two shop-list loaders throw instead of returning
 * Either. Cart removal, OTP checks, profile loading and profile updates also write into
 * SimpleDataStorage or report to StatisticsTool. checkOtp stores the session first, then calls
 * getProfileMe to fill the stored profile fields, and only then reads those fields for the user
 * attributes.
 */
package ua.fenrivia.data.repository

import com.google.gson.Gson
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONObject
import retrofit2.Response
import ua.fenrivia.data.network.ZolotoApi
import ua.fenrivia.data.network.ZolotoApiFactory
import ua.fenrivia.data.network.exception.ErrorHandler
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.network.responses.BaseResponse
import ua.fenrivia.data.pojo.OtpRequest
import ua.fenrivia.data.pojo.TellAboutPresentData
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.category.CategoryData
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.category.SubCategoryData
import ua.fenrivia.data.pojo.checkout.CalculateData
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.credit.CreditListItem
import ua.fenrivia.data.pojo.credit.toCreditListItem
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.home.HomeData
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.OrderResult
import ua.fenrivia.data.pojo.payment.PaymentData
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.pojo.products.ProductDetailsData
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.pojo.profile.ProfileData
import ua.fenrivia.data.pojo.settings.SettingsData
import ua.fenrivia.data.pojo.shops.CitiesData
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.functional.Either
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.DateParseUtility

/**
 * Holds no mutable state of its own; persistent values such as the session token, user id, profile
 * fields and the statistics cart id live in SimpleDataStorage.
 */
class ZolotoRemoteStore(
    private val api: ZolotoApi,
    private val dateParseUtility: DateParseUtility,
    private val gson: Gson,
    private val simpleDataStorage: SimpleDataStorage,
    private val statisticsTool: StatisticsTool
) {

    /* FAVORITES */

    fun deleteFavorites(productId: Int): Either<Failure, Favorites> {
        // execute() blocks until the server answers, and a network error surfaces as an exception
        // from Retrofit rather than as a Left.
        val response = api.deleteFavorite(productId).execute()
        return if (response.code() == 200) {
            // The data is force-unwrapped, so a 200 with no body or null data throws
            // NullPointerException instead of producing a Left. The sibling methods built the same
            // way share this.
            Either.Right(response.body()?.data!!)
        } else {
            // Non-200 statuses go through parseError, which reads the server's JSON error body
            // into ServerErrorWithMessage.
            Either.Left(parseError(response))
        }
    }

    fun addFavorites(productId: Int): Either<Failure, Favorites> {
        val response = api.addFavorite(productId).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    fun getFavorites(): Either<Failure, Favorites> {
        val response = api.getFavorites().execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }
    /* FAVORITES */

    /* HOME SALE */

    fun loadHome(): Either<Failure, HomeData> {
        val response = api.loadHome().execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {

            Either.Left(parseError(response))
        }
    }
    /* HOME SALE */


    private fun checkError(response: Response<*>) {
        // Returns quietly on 200 and otherwise throws what ErrorHandler builds from the response,
        // so callers need no branch of their own.
        if (response.code() == 200) {
        } else {

            throw ErrorHandler.parseError(response)
        }
    }

    fun loadShopsList(): List<Shop>? {
        val response = api.loadShops().execute()
        return if (response.code() == 200) {
            // Keeps only shops that have both latitude and longitude. Returns null when the body,
            // data or shops list is missing, not an empty list.
            response.body()?.getData()?.shops?.filter {
                !(it.latitude == null || it.longitude == null)
            }
        } else {
            // This loader throws the failure instead of wrapping it in Either, so callers must
            // catch.
            throw ErrorHandler.parseError(response)
        }
    }

    fun loadShopsListFromCities(): List<Shop> {
        val response = api.loadCitiesWithShops().execute()
        checkError(response)
        val shops = mutableListOf<Shop>()

        // Flattens the shops of every city into one list, skipping a null body, data, cities list
        // or per-city shops list at each level. The result is empty when nothing is present.
        response.body()?.let { baseResponse ->
            baseResponse.data?.let {
                it.cities?.forEach {
                    it.shops?.let {
                        shops.addAll(it)
                    }
                }
            }

        }
        // Same coordinate filter as loadShopsList, so a shop missing either coordinate is dropped.
        // For example, three shops with one null longitude give a list of two.
        return shops.filter {
            !(it.latitude == null || it.longitude == null)
        }

    }

    /* SHOP */

    /*Categories*/
    fun getCategoriesData(): Either<Failure, List<CategoryData>> {
        val response = api.getCategoriesData().execute()
        return if (response.code() == 200) {
            // A 200 with null data yields Right(emptyList()) rather than a failure, unlike the
            // force-unwrapping methods.
            response.body()?.data?.let { Either.Right(it) } ?: emptyList<CategoryData>()
                .let { Either.Right(it) }
        } else {
            Either.Left(parseError(response))
        }
    }

    fun getSubCategoriesData(subCatId: Int): Either<Failure, SubCategoryData> {
        val response = api.getSubCategoriesData(subCatId).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    /**
     * Builds the request URL by hand. The presence of a "searchText" key switches the path from
     * goods to search. A list value becomes one key[]=item pair per element. Keys are appended as
     * they are, values URL-encoded from toString(), so a null value becomes the text null. Example:
     * {"searchText"="ring", "size"=[16, 17]} gives .../search?searchText=ring&size[]=16&size[]=17.
     */
    fun getCategoryGoods(mapParams: Map<String, Any?>): Either<Failure, GoodsDetailsData> {
        val builder = StringBuilder()
            .append(ZolotoApiFactory.baseUrl)
        // Only the key's presence matters, so a "searchText" entry mapped to null still switches
        // the path to search.
        if (mapParams.containsKey("searchText")) {
            builder.append("search")
        } else {
            builder.append("goods")
        }
        // An empty map adds no "?" at all, giving just the base URL plus goods.
        if (mapParams.isNotEmpty()) {
            builder.append("?")
            for (key in mapParams.keys) {
                val value = mapParams[key]
                // An empty list value adds nothing for its key.
                if (value is List<*>) {
                    for (i in value) {
                        // A builder that still ends in "?" means no pair has been written yet, so
                        // the separator is skipped only for the first pair.
                        if(!builder.endsWith("?")){
                            builder.append("&")
                        }
                        builder.append(key)
                            .append("[]")
                            .append("=")
                            .append(URLEncoder.encode(i.toString(), "UTF-8"))
                    }
                } else {
                    if(!builder.endsWith("?")){
                        builder.append("&")
                    }
                    builder.append(key)
                        .append("=")
                        .append(URLEncoder.encode(value.toString(), "UTF-8"))
                }
            }
        }
        val url = builder.toString()
        // The full absolute URL is handed to the API, overriding any base URL configured on the
        // Retrofit instance.
        val response = api.getCategoryProducts(url).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    fun loadShopsListFromCitiesData(): Either<Failure, CitiesData> {
        // Same endpoint as loadShopsListFromCities, but returns the whole CitiesData unfiltered
        // and wrapped in Either.
        val response = api.loadCitiesWithShops().execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    /*SEARCH*/
    fun searchGoods(searchText: String, page: Int): Either<Failure, GoodsDetailsData> {
        val response = api.searchGoods(searchText, page).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    /*GOODS*/
    fun getProductDetails(productIdOrSku: String): Either<Failure, ProductDetailsData> {
        val response = api.getProductDetails(productIdOrSku).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    /*ASSOCIATED_PRODUCT*/
    fun getAssociatedProducts(productId: Int): Either<Failure, GoodsDetailsData> {
        val response = api.getAssociatedGoods(productId).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    fun getCreditList(variantsId: Int): Either<Failure, List<CreditListItem>> {
        val response = api.getCreditList(variantsId).execute()
        return if (response.code() == 200) {
            // Converts each raw credit entry with toCreditListItem. A missing data object or
            // creditList gives an empty list, not a failure.
            Either.Right(response.body()?.data?.creditList?.map { it.toCreditListItem() }
                ?: emptyList())
        } else {
            Either.Left(parseError(response))
        }
    }


    /* ADD_TO_CART */
    fun addProductToCart(productId: Int, options: ArrayList<String>): Either<Failure, CartData> {
        // The request body carries the variant id under "product_variant_id", even though the
        // parameter is named productId.
        val map = HashMap<String, Any>()
        map["product_variant_id"] = productId
        map["options"] = options
        val response = api.addProductToCart(map).execute()
        // A 200 with null data is also sent to the Left branch, not only non-200 statuses.
        return if (response.code() == 200 && response.body()?.data != null) {
            Either.Right(response.body()?.data!!)
        } else {

            Either.Left(parseError(response))
        }
    }

    fun getCartDetails(): Either<Failure, CartData> {
        val response = api.getCartDetails().execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {

            Either.Left(parseError(response))
        }
    }

    fun deleteProductFromCart(productId: Int): Either<Failure, CartData> {
        val response = api.deleteProductFromCart(productId).execute()
        return if (response.code() == 200) {
            val data = response.body()?.data
            // Signals the statistics tool before the cartUpdated report below.
            statisticsTool.needCartUpdated()
            // a cart id for statistics is created once and reused
            if (simpleDataStorage.cartIdPelveno.isNullOrEmpty())
                simpleDataStorage.cartIdPelveno = UUID.randomUUID().toString()
            val cartId = simpleDataStorage.cartIdPelveno ?: ""
            // Pairs each cart line's parent SKU with its current price as a Double. The list is
            // null when data or its cart is null.
            val productsForStatistic = data?.cart?.map { it.parent_product.sku to it.price.current.toDouble() }
            // The report is sent before the data is unwrapped, so a 200 with null data is still
            // reported, with a null product list, and then throws.
            statisticsTool.cartUpdated(cartId, productsForStatistic)

            // Force-unwraps after the statistics side effects have already run.
            Either.Right(data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    /* SETTINGS */
    fun getSettings(): Either<Failure, SettingsData> {
        val response = api.getSettings().execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {

            Either.Left(parseError(response))
        }
    }

    /* CHECKOUT */

    fun getDeliveryList(): Either<Failure, List<DeliveryInfo>> {
        val response = api.getDeliveryList().execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    fun getCitiesForDelivery(type: String, locationId: Int): Either<Failure, CitiesData> {
        // A locationId of 0 means top level, so the request is sent without a location. Any other
        // value asks for the sub-locations of that location.
        val response = if (locationId == 0) {
            api.getCitiesForDelivery(type).execute()
        } else {
            api.getCitiesForDelivery(type, locationId).execute()
        }
        return if (response.code() == 200) {
            val data = response.body()?.data
            Either.Right(CitiesData().apply {
                // The same rule picks the result field. For example, locationId 0 fills cities
                // from data.locations, while locationId 42 fills them from data.subLocations.
                // Either can be null.
                cities = if (locationId == 0) {
                    data?.locations
                } else {
                    data?.subLocations
                }
            })
        } else {

            Either.Left(parseError(response))
        }
    }

    fun getPaymentInfo(deliveryType: String): Either<Failure, PaymentData> {
        val response = api.getPaymentInfo(deliveryType).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {

            Either.Left(parseError(response))
        }
    }

    /*ORDER*/
    fun createOrder(orderData: OrderData): Either<Failure, OrderResult> {
        // The try covers the request, the unwrap and parseError. Any Exception thrown there,
        // including a null-data NullPointerException or a JSON parse error, is reported as
        // NetworkConnection.
        return try {
            val response = api.createOrder(orderData).execute()
            if (response.code() == 200) {
                Either.Right(response.body()?.data!!)
            } else {
                Either.Left(parseError(response))
            }
        } catch (e: Exception) {
            Either.Left(Failure.NetworkConnection())
        }
    }

    /*PROFILE*/
    fun requestOtp(token: String, phone: String): Either<Failure, OtpRequest> {
        // Builds the body {"data": {"telephoneNumber": phone}}; the token travels as a separate
        // API argument.
        val map = HashMap<String, HashMap<String, String>>()
        val mapData = HashMap<String, String>()
        mapData["telephoneNumber"] = phone
        map["data"] = mapData
        val response = api.requestOtp(token, map).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {

            Either.Left(parseError(response))
        }
    }

    fun checkOtp(auth: String, phone: String, code: String, isAuth: Boolean): Either<Failure, Boolean> {
        val map = HashMap<String, HashMap<String, String>>()
        val mapData = HashMap<String, String>()
        mapData["authToken"] = auth
        mapData["telephoneNumber"] = phone
        mapData["code"] = code
        map["data"] = mapData

        // isAuth selects the sign-in endpoint; false selects the registration endpoint. Both take
        // the same body with auth token, phone and code.
        val response = if (isAuth) api.checkOtpAuth(map).execute() else api.checkOtpReg(map).execute()
        return if (response.code() == 200) {
            // The jwt is stored even when it is null. Later calls such as getProfileMe rely on
            // this stored session.
            val jwt = response.body()?.data?.jwt
            simpleDataStorage.setSessionData(jwt)
            val userId = response.body()?.data?.user_id?.toString() ?: ""
            simpleDataStorage.putUserId(userId)
            // The result is discarded; the call is made for its side effect of writing phone,
            // email, name and surname into storage, which setUserAttributes reads below. If it
            // fails, the attributes use whatever values were stored before.
            getProfileMe() // save to simpleDataStorage
            if (isAuth) {
                statisticsTool.onSignIn(userId)
            } else {
                statisticsTool.onSignUp(userId)
            }
            statisticsTool.setUserAttributes(
                simpleDataStorage.phone ?: "",
                simpleDataStorage.email ?: "",
                simpleDataStorage.name ?: "",
                simpleDataStorage.surname ?: "",
                simpleDataStorage.currentLanguage,
                simpleDataStorage.userId ?: ""
            )
            // The Boolean tells the caller whether to show the user form. A missing flag counts as
            // false.
            Either.Right(response.body()?.data?.showUserForm ?: false)
        } else {
            // Both branches produce the same Left, so a 500 is handled like any other error
            // status.
            if (response.code() == 500) {
                Either.Left(parseError(response))
            } else {

                Either.Left(parseError(response))
            }
        }
    }

    /**
     * Reads the raw error body, trims leading and trailing characters up to space, and parses it
     * as a JSON object. The body stream is consumed, so this can run only once per response.
     */
    private fun parseError(response: Response<*>): Failure {
        val errorBody = JSONObject(response.errorBody()!!.string().trim { it <= ' ' })
        // An "error" object is used first, then an "errors" object. If neither exists,
        // getJSONObject throws JSONException instead of returning a Failure. A missing title or
        // detail becomes an empty string through optString.
        return if (errorBody.has("error")) {
            val errObject = errorBody.getJSONObject("error")
            Failure.ServerErrorWithMessage(
                errObject.optString("title"),
                errObject.optString("detail"),
                response.code()
            )
        } else {
            val errObject = errorBody.getJSONObject("errors")
            Failure.ServerErrorWithMessage(
                errObject.optString("title"),
                errObject.optString("detail"),
                response.code()
            )
        }

    }

    fun getProfileMe(): Either<Failure, Profile> {
        val response = api.getProfileMe().execute()
        return if (response.code() == 200) {
            val profile = response.body()?.data?.profile
            // Null profile values are stored as empty strings, so a missing field clears any older
            // stored value.
            simpleDataStorage.phone = profile?.telephoneNumber ?: ""
            simpleDataStorage.email = profile?.email ?: ""
            simpleDataStorage.name = profile?.name ?: ""
            simpleDataStorage.surname = profile?.surname ?: ""
            // Card number and gold and silver discounts are written only when a discount card is
            // present; otherwise the previous stored values stay.
            profile?.discountCard?.apply {
                simpleDataStorage.putCardNumber(cardNumber)
                simpleDataStorage.putGoldDisc(discountGold)
                simpleDataStorage.putSilverDisc(discountSilver)
            }
            // Birthday is written only when present, so an older stored birthday survives a
            // response without one.
            profile?.birthday?.let {
                simpleDataStorage.birthday = it
            }
            // The storage writes above happen before this unwrap, so a 200 with no profile still
            // clears the stored strings and then throws.
            Either.Right(profile!!)
        } else {

            Either.Left(parseError(response))
        }
    }

    fun updateProfile(profile: Profile): Either<Failure, Profile> {
        // The request reuses the response envelope type, so the profile is sent inside the same
        // data wrapper the server returns.
        val request = BaseResponse<ProfileData>()
        // the 1st, 7th, 9th and 10th fields are not sent on update
        request.data = ProfileData(
            profile.copy(
                null,
                profile.name,
                profile.surname,
                profile.patronymic,
                profile.email,
                profile.birthday,
                null,
                profile.gender,
                null,
                null
            )
        )
        val response = api.updateProfile(request).execute()
        return if (response.code() == 200) {
            val data = response.body()?.data?.profile
            // Reported as complete only when birthday, email, name, surname and phone in the
            // argument are all non-blank. The phone comes from the argument even though it is left
            // out of the request.
            statisticsTool.onProfileStatus(
                setOf(
                    profile.birthday,
                    profile.email,
                    profile.name,
                    profile.surname,
                    profile.telephoneNumber
                ).all { !it.isNullOrBlank() }
            )
            Either.Right(data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    fun deleteCurrentUsers(): Either<Failure, Any> {
        val response = api.deleteCurrentUsers().execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    /*HOME*/
    fun getLookAllGoods(params: String): Either<Failure, GoodsDetailsData> {
        // The same params string is both the request argument and the key that selects which list
        // to return.
        val response = api.getLookAllGoods(params).execute()
        return if (response.code() == 200) {
            // A missing body or an unknown params value gives a null list, not a failure.
            val list = response.body()?.data?.let { checkLookAll(params, it) }
            // Only the second constructor argument carries the selected list; the other three are
            // null.
            Either.Right(
                GoodsDetailsData(
                    null,
                    list,
                    null,
                    null
                )
            )
        } else {
            Either.Left(parseError(response))
        }
    }

    private fun checkLookAll(params: String, homeData: HomeData): List<ProductListeningItem>? {
        // Only "novelties", "discounts" and "sales_hits" are recognised; any other value returns
        // null.
        return when (params) {
            "novelties" -> {
                homeData.novelties
            }
            "discounts" -> {
                homeData.discounts
            }
            "sales_hits" -> {
                homeData.salesHits
            }
            else -> null
        }
    }

    /* FEEDBACK */
    fun tellAboutPresent(params: TellAboutPresentData): Either<Failure, Any> {
        // The result is typed Any, and the data is still force-unwrapped, so a null data field
        // throws.
        val response = api.tellAboutPresent(params).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

    /* CALCULATE */
    fun calculateData(params: CalculateData): Either<Failure, CalculatedData> {
        // Sends the checkout parameters to the server and returns the totals it computes; nothing
        // is calculated locally.
        val response = api.calculateCheckout(params).execute()
        return if (response.code() == 200) {
            Either.Right(response.body()?.data!!)
        } else {
            Either.Left(parseError(response))
        }
    }

}
