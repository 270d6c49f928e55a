/*
 * Retrofit interface for the app's server endpoints: favourites, home sections, shops, catalogue
 * and search, products and credits, cart, settings, checkout, authentication, profile and
 * feedback. Each method returns an unexecuted Call, so the caller chooses execute or enqueue and
 * then reads data from the BaseResponse envelope around the payload. Path placeholders and query
 * values are filled from the annotated arguments, and bodies are written as JSON by the Gson
 * converter that ZolotoApiFactory installs.
 */
package ua.fenrivia.data.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import ua.fenrivia.data.network.responses.BaseResponse
import ua.fenrivia.data.pojo.OtpCheckData
import ua.fenrivia.data.pojo.OtpRequest
import ua.fenrivia.data.pojo.TellAboutPresentData
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.category.CategoryData
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.category.SubCategoryData
import ua.fenrivia.data.pojo.checkout.CalculateData
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.credit.CreditListData
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.home.HomeData
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.OrderResult
import ua.fenrivia.data.pojo.payment.PaymentData
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.pojo.products.ProductDetailsData
import ua.fenrivia.data.pojo.profile.ProfileData
import ua.fenrivia.data.pojo.settings.SettingsData
import ua.fenrivia.data.pojo.shops.CitiesData
import ua.fenrivia.data.pojo.shops.LocationsData
import ua.fenrivia.data.pojo.shops.ShopsData

/** Paths are relative to BASE_URL + API_VERSION ("mobile/v1/"). */
interface ZolotoApi {

    /* FAVORITES */
    @GET("favorites")
    fun getFavorites(): Call<BaseResponse<Favorites>>

    /**
     * Adds the product with this id to favourites; the answer is parsed as a Favorites payload, as
     * for the list and the removal.
     */
    @POST("favorites/{productId}")
    fun addFavorite(@Path("productId") productId: Int): Call<BaseResponse<Favorites>>

    @DELETE("favorites/{productId}")
    fun deleteFavorite(@Path("productId") productId: Int): Call<BaseResponse<Favorites>>

    /* HOME */
    @GET("home")
    fun loadHome(): Call<BaseResponse<HomeData>>

    // The whole list of one home section: "novelties", "discounts" or "sales_hits".
    @GET("home/{type}")
    fun getLookAllGoods(@Path("type") params: String): Call<BaseResponse<HomeData>>

    /* SHOPS */
    @GET("shops")
    fun loadShops(): Call<BaseResponse<ShopsData>>

    @GET("cities")
    fun loadCitiesWithShops(): Call<BaseResponse<CitiesData>>

    /* CATEGORIES AND GOODS */
    @GET("categories")
    fun getCategoriesData(): Call<BaseResponse<List<CategoryData>>>

    /**
     * The category id fills the path, so 7 requests categories/7.
     */
    @GET("categories/{id}")
    fun getSubCategoriesData(@Path("id") subCatId: Int): Call<BaseResponse<SubCategoryData>>

    // Absolute ".../goods?..." or ".../search?..." URL built by ZolotoRemoteStore.getCategoryGoods.
    @GET
    fun getCategoryProducts(@Url url: String): Call<BaseResponse<GoodsDetailsData>>

    /**
     * Both values are appended as query parameters, with the text URL-encoded by Retrofit; for
     * example, searchGoods("ring", 2) requests search?searchText=ring&page=2.
     */
    @GET("search")
    fun searchGoods(
        @Query("searchText") searchText: String,
        @Query("page") page: Int
    ): Call<BaseResponse<GoodsDetailsData>>

    /**
     * One path segment takes either a numeric id or a SKU as text.
     */
    @GET("products/{idOrSku}")
    fun getProductDetails(@Path("idOrSku") productIdOrSku: String): Call<BaseResponse<ProductDetailsData>>

    @GET("products/{productId}/associated")
    fun getAssociatedGoods(@Path("productId") productId: Int): Call<BaseResponse<GoodsDetailsData>>

    /**
     * Credits are requested by variant id.
     */
    @GET("credits/{variantId}")
    fun getCreditList(@Path("variantId") variantsId: Int): Call<BaseResponse<CreditListData>>

    /* CART */
    @GET("cart")
    fun getCartDetails(): Call<BaseResponse<CartData>>

    /**
     * Gson writes the map as one JSON object with the map's keys and values.
     */
    @POST("cart")
    fun addProductToCart(@Body body: HashMap<String, Any>): Call<BaseResponse<CartData>>

    /**
     * Removes the product by id; the answer is parsed as the same cart payload as getCartDetails.
     */
    @DELETE("cart/{productId}")
    fun deleteProductFromCart(@Path("productId") productId: Int): Call<BaseResponse<CartData>>

    /* SETTINGS */
    @GET("settings")
    fun getSettings(): Call<BaseResponse<SettingsData>>

    /* CHECKOUT */
    @GET("delivery")
    fun getDeliveryList(): Call<BaseResponse<List<DeliveryInfo>>>

    /**
     * Two overloads share this name: this one lists the locations for a delivery type, and the
     * next narrows them by a location id, for example delivery/{type}/locations/42.
     */
    @GET("delivery/{type}/locations")
    fun getCitiesForDelivery(@Path("type") type: String): Call<BaseResponse<LocationsData>>

    @GET("delivery/{type}/locations/{locationId}")
    fun getCitiesForDelivery(
        @Path("type") type: String,
        @Path("locationId") locationId: Int
    ): Call<BaseResponse<LocationsData>>

    /**
     * The delivery type travels as a query parameter, so getPaymentInfo("x") requests
     * payments?deliveryType=x.
     */
    @GET("payments")
    fun getPaymentInfo(@Query("deliveryType") deliveryType: String): Call<BaseResponse<PaymentData>>

    /**
     * CalculateData is sent as JSON, and the answer is parsed as CalculatedData.
     */
    @POST("checkout/calculate")
    fun calculateCheckout(@Body params: CalculateData): Call<BaseResponse<CalculatedData>>

    @POST("orders")
    fun createOrder(@Body orderData: OrderData): Call<BaseResponse<OrderResult>>

    /* AUTH */
    @POST("auth/otp")
    fun requestOtp(
        @Header("X-Firebase-AppCheck") token: String,
        @Body body: HashMap<String, HashMap<String, String>>
    ): Call<BaseResponse<OtpRequest>>

    /**
     * Takes the same nested-map body as requestOtp, which Gson writes as an object of objects, for
     * example {"a": {"b": "c"}}.
     */
    @POST("auth/login")
    fun checkOtpAuth(@Body body: HashMap<String, HashMap<String, String>>): Call<BaseResponse<OtpCheckData>>

    /**
     * Same body shape as checkOtpAuth, and both answers are parsed as OtpCheckData.
     */
    @POST("auth/register")
    fun checkOtpReg(@Body body: HashMap<String, HashMap<String, String>>): Call<BaseResponse<OtpCheckData>>

    /* PROFILE */
    @GET("profile")
    fun getProfileMe(): Call<BaseResponse<ProfileData>>

    /**
     * The update goes in the same envelope as the answers, so the body is sent as {"data": {...}}.
     */
    @PUT("profile")
    fun updateProfile(@Body request: BaseResponse<ProfileData>): Call<BaseResponse<ProfileData>>

    /**
     * With Any as the payload type, data holds whatever untyped structure Gson builds from the
     * JSON.
     */
    @DELETE("profile")
    fun deleteCurrentUsers(): Call<BaseResponse<Any>>

    /* FEEDBACK */
    @POST("feedback/present")
    fun tellAboutPresent(@Body params: TellAboutPresentData): Call<BaseResponse<Any>>
}
