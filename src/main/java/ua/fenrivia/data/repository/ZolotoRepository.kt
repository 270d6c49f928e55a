/*
 * Wraps a remote store and a local store so that callers get every result as Either<Failure, T>.
 * Most methods forward one call to remoteStore. A Left that the remote store returns passes
 * through unchanged, and any thrown Exception becomes Failure.NetworkConnection or
 * Failure.ServerError, depending on isNetworkException. Several calls also write to localStore:
 * loadHomeData caches categories on an IO coroutine, and getCategoryGoods and getGoodsByQ persist
 * filters and their variants. getActualFiltersData reads those filters back, and getSubCategories
 * can answer from the cached categories without a network call.
 */
package ua.fenrivia.data.repository

import android.accounts.NetworkErrorException
import java.net.UnknownHostException
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ua.fenrivia.core.NetworkHandler
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.OtpRequest
import ua.fenrivia.data.pojo.TellAboutPresentData
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.category.CategoryData
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.category.SubCategoryData
import ua.fenrivia.data.pojo.checkout.CalculateData
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.credit.CreditListItem
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.data.pojo.filter.FilterVariant
import ua.fenrivia.data.pojo.home.HomeData
import ua.fenrivia.data.pojo.local.CategoryEntity
import ua.fenrivia.data.pojo.local.FilterEntity
import ua.fenrivia.data.pojo.local.FilterVariantEntity
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.OrderResult
import ua.fenrivia.data.pojo.payment.PaymentData
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.pojo.products.ProductDetailsData
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.pojo.settings.SettingsData
import ua.fenrivia.data.pojo.shops.CitiesData
import ua.fenrivia.functional.Either
import ua.fenrivia.functional.flatMap

/**
 * Each method reads from or writes to these stores, and most do so inside the same try/catch
 * mapping so that callers never see a thrown Exception. createOrder is the one exception to this.
 */
class ZolotoRepository(
    private val localStore: ZolotoLocalStore,
    private val remoteStore: ZolotoRemoteStore,
    private val networkHandler: NetworkHandler
) {


    /**
     * Returns the remote Either unchanged. If the call throws, for example an
     * UnknownHostException, the result is Left(NetworkConnection); an IllegalStateException gives
     * Left(ServerError) instead.
     */
    fun getProfileMe(): Either<Failure, Profile> {
        return try {
            remoteStore.getProfileMe()
        } catch (exception: Exception) {
            // The Boolean when covers both cases, so every caught exception ends up as exactly one
            // of the two Failure types.
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    fun updateProfile(profile: Profile): Either<Failure, Profile> {
        return try {
            remoteStore.updateProfile(profile)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * The Right payload is typed Any, so callers get no typed response body from this call.
     */
    fun tellAboutPresent(params: TellAboutPresentData): Either<Failure, Any> {
        return try {
            remoteStore.tellAboutPresent(params)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * The Right type is Any?, so a successful result may carry null.
     */
    fun deleteCurrentUsers(): Either<Failure,Any?> {
        return try {
            remoteStore.deleteCurrentUsers()
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Sends the checkout parameters to the remote store and returns its calculated totals, mapping
     * thrown exceptions the same way as getProfileMe.
     */
    fun calculateData(params: CalculateData): Either<Failure, CalculatedData> {
        return try {
            remoteStore.calculateData(params)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    fun getCategoriesData(): Either<Failure, List<CategoryData>> {
        return try {
            remoteStore.getCategoriesData()
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * The public name differs from the remote call it forwards to, loadShopsListFromCitiesData;
     * the result is that call's CitiesData as returned.
     */
    fun loadCitiesData(): Either<Failure, CitiesData> {
        return try {
            remoteStore.loadShopsListFromCitiesData()
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Returns the home data at once and fills the local category cache afterwards. A caller that
     * reads cached subcategories right after this returns may therefore find the cache still empty
     * or only partly written.
     */
    fun loadHomeData(): Either<Failure, HomeData> {
        return try {
            val data = remoteStore.loadHome()
            // Only a Right starts the caching coroutine; a Left is returned as it is.
            when (data) {
                is Either.Right -> {
                    // Cache categories that have children, together with their children, in the background
                    CoroutineScope(Dispatchers.IO).launch {
                        // This loop runs on the IO coroutine after loadHomeData has already
                        // returned, so the surrounding catch sees nothing thrown here. A null
                        // categories list caches nothing, and a null name is stored as "".
                        for (category in data.b.categories.orEmpty()) {
                            // Each child row is written with the enclosing category's id as its
                            // parentId. This link is what lets getSubCategories look up children
                            // without a network call.
                            category.children.forEach {
                                localStore.addCategoryData(
                                    CategoryEntity(
                                        id = it.categoryId,
                                        slug = it.slug,
                                        name = it.name.orEmpty(),
                                        image = it.image,
                                        parentId = category.id
                                    )
                                )
                            }
                            // A parent is stored only if it has children, and parentId 0 marks it
                            // as top level. For example, category 5 with children 11 and 12 yields
                            // rows 11 (parent 5), 12 (parent 5) and 5 (parent 0). Category 7 with
                            // no children yields no row at all.
                            if (category.children.isNotEmpty()) {
                                localStore.addCategoryData(
                                    CategoryEntity(
                                        id = category.id,
                                        slug = category.slug,
                                        name = category.name.orEmpty(),
                                        image = category.image,
                                        parentId = 0
                                    )
                                )
                            }
                        }
                    }
                    // The same Either object is returned without waiting for the launched
                    // coroutine to finish.
                    data
                }
                is Either.Left -> {
                    data
                }
            }
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * When withRemote is false, the result comes only from cached category rows and is always a
     * Right. If nothing is cached for subCategoryId, the Right holds a root whose child list is
     * empty.
     */
    fun getSubCategories(subCategoryId: Int, withRemote: Boolean): Either<Failure, SubCategoryData> {
        if (!withRemote) {
            // Each cached row becomes a leaf CategoryData: both numeric fields are 0 and its own
            // child list is empty.
            return Either.Right(localStore.retrieveSubCategories(subCategoryId).map { it ->
                CategoryData(
                    it.id,
                    0,
                    0,
                    it.slug,
                    it.name,
                    it.image,
                    Collections.emptyList()
                )
            }.let {
                // The root carries the requested id with a null slug, name and image, and its
                // three other lists are empty. Callers on this path therefore get only the child
                // categories.
                SubCategoryData(
                    CategoryData(subCategoryId, 0, 0, null, null, null, it),
                    Collections.emptyList(),
                    Collections.emptyList(),
                    Collections.emptyList()
                )
            })
        }
        // The remote path does no caching here; only loadHomeData writes category rows.
        return try {
            remoteStore.getSubCategoriesData(subCategoryId)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * The query is passed to the remote store as one preformatted string.
     */
    fun getLookAllGoods(params: String): Either<Failure, GoodsDetailsData> {
        return try {
            remoteStore.getLookAllGoods(params)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Fetches the goods for a category. When filterUpdate is true and the response contains
     * filters, it also replaces the cached filter set. The response is returned unchanged either
     * way.
     */
    fun getCategoryGoods(
        params: Map<String, Any>,
        filterUpdate: Boolean
    ): Either<Failure, GoodsDetailsData> {
        return try {
            val data = remoteStore.getCategoryGoods(params)
            when (data) {
                is Either.Right -> {
                    // Keeping filterUpdate false leaves the cached filters as they were, for
                    // example while paging through a list that is already filtered.
                    if (data.b.filter != null && filterUpdate) {
                        // Clearing first removes filters from the previous category before the new
                        // ones are written.
                        localStore.clearFiltersData()
                        // position counts only the filters that are actually stored. For filters
                        // with ids "a", "" and "b", filter a gets 0 and filter b gets 1, and the
                        // blank one is skipped together with its variants.
                        var position: Int = 0
                        for (filter: Filter in data.b.filter) {
                            if (!filter.id.isNullOrEmpty()) {
                                localStore.addFilterData(
                                    FilterEntity(
                                        filter.id,
                                        filter.type,
                                        filter.title,
                                        filter.max,
                                        filter.min,
                                        filter.minPrice,
                                        filter.maxPrice,
                                        position
                                    )
                                )

                                // Variants are written only for stored filters. A null or empty
                                // variant list adds no variant rows.
                                if (!filter.variants.isNullOrEmpty()) {
                                    // Variant positions restart at 0 for each filter, so they
                                    // order the variants within one filter only.
                                    var selectTypePosition = 0
                                    for (variant in filter.variants) {
                                        // The row id joins the variant id and slug with an
                                        // underscore: variant id "3" with slug "x" becomes "3_x".
                                        // Booleans are stored as 1 or 0, and getActualFiltersData
                                        // turns them back into Booleans.
                                        localStore.addFilterVariantData(
                                            FilterVariantEntity(
                                                id = "${variant.id}_${variant.slug}",
                                                filterId = filter.id,
                                                variantsId = variant.id,
                                                slug = variant.slug,
                                                active = if (variant.active) 1 else 0,
                                                status = if (variant.status) 1 else 0,
                                                selectType = variant.selectType,
                                                position = selectTypePosition,
                                                value = variant.value
                                            )
                                        )
                                        selectTypePosition++
                                    }
                                }
                                position++
                            }
                        }
                    }
                }
                is Either.Left -> {
                    // This value is discarded. The method returns data after the when, whichever
                    // branch ran.
                    data
                }
            }
            // The response is returned only once all filter writes have finished. If a local write
            // throws, the catch below turns the call into a Left, even though the remote response
            // itself was a Right.
            data
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Rebuilds the filter list from the cached rows in the order that retrieveLastFilters returns
     * them. Each filter is paired with its cached variants.
     */
    fun getActualFiltersData(): Either<Failure, List<Filter>> {
        return try {
            val filters = LinkedList<Filter>()
            // map is used only for its side effect of filling filters. Each cached filter causes
            // one more local query for its variants.
            localStore.retrieveLastFilters().map {
                val variants = localStore.retrieveFilterVariants(it.id).mapTo(ArrayList()) {
                    // A null variantsId becomes "". active and status are true only when the
                    // stored value is exactly 1.
                    FilterVariant(
                        id = it.variantsId ?: "",
                        slug = it.slug,
                        active = it.active == 1,
                        status = it.status == 1,
                        value = it.value,
                        selectType = it.selectType
                    )
                }
                filters.add(
                    Filter(
                        id = it.id,
                        type = it.type,
                        title = it.title,
                        minPrice = it.minPrice,
                        maxPrice = it.maxPrice,
                        min = it.min,
                        max = it.max,
                        variants = variants
                    )
                )
            }
            // An empty cache gives Right(empty list), not a Left.
            Either.Right(filters)
        } catch (exception: Exception) {
            // Only the three exception types in isNetworkException become NetworkConnection;
            // anything else a local read throws becomes ServerError.
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Searches goods by text and page, and stores any filters that come back with the results.
     */
    fun getGoodsByQ(
        searchText: String,
        page: Int
    ): Either<Failure, GoodsDetailsData> {
        return try {
            val data = remoteStore.searchGoods(searchText, page)
            // A Left from the remote store skips the storing block entirely. Unlike
            // getCategoryGoods, this path never clears the existing filters before writing new
            // ones.
            data.flatMap {
                // A Right response with a null filter list stores nothing. Filters are cached as a
                // side effect, and data is returned as received.
                Either.Right(it.filter?.forEach { filter -> storeActualFilterData(filter) })
            }
            // The value from flatMap is discarded, and the caller receives the remote result
            // unchanged.
            data
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Clears all cached filters and reports Right(true). Any exception becomes ServerError
     * directly, without the network check.
     */
    fun clearActualFiltersData(isClear: Boolean): Either<Failure, Boolean> {
        return try {
            localStore.clearFiltersData()
            Either.Right(true)
        } catch (exception: Exception) {
            Either.Left(Failure.ServerError())
        }
    }

    /**
     * Writes one filter and its variants to localStore with no clearing and no try/catch.
     * Exceptions from the writes therefore reach the caller, which inside getGoodsByQ is the catch
     * there.
     */
    fun storeActualFilterData(filter: Filter) {
        // A null filter id is stored as "". The row is marked isActive = 1, and no position is
        // passed here, unlike in getCategoryGoods.
        localStore.addFilterData(
            FilterEntity(
                id = filter.id ?: "",
                type = filter.type,
                title = filter.title,
                max = filter.max,
                min = filter.min,
                minPrice = filter.minPrice,
                maxPrice = filter.maxPrice,
                isActive = 1
            )
        )

        // Variant rows use the same "id_slug" key and per-filter position counter as in
        // getCategoryGoods. filterId also falls back to "" so that it matches the parent row
        // written above.
        if (!filter.variants.isNullOrEmpty()) {
            var selectTypePosition = 0
            for (variant: FilterVariant in filter.variants) {
                localStore.addFilterVariantData(
                    FilterVariantEntity(
                        id = "${variant.id}_${variant.slug}",
                        filterId = filter.id ?: "",
                        variantsId = variant.id,
                        slug = variant.slug,
                        active = if (variant.active) 1 else 0,
                        status = if (variant.status) 1 else 0,
                        selectType = variant.selectType,
                        position = selectTypePosition,
                        value = variant.value
                    )
                )
                selectTypePosition++
            }
        }
    }

    /**
     * The single string argument is passed as is, whether it holds an id or a SKU.
     */
    fun getProductDetails(productIdOrSku: String): Either<Failure, ProductDetailsData> {
        return try {
            remoteStore.getProductDetails(productIdOrSku)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Fetches the products associated with productId as GoodsDetailsData, mapping thrown
     * exceptions the same way as getProfileMe.
     */
    fun getAssociatedProducts(productId: Int): Either<Failure, GoodsDetailsData> {
        return try {
            remoteStore.getAssociatedProducts(productId)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Looks up credit options for the given variantsId, mapping thrown exceptions the same way as
     * getProfileMe.
     */
    fun getCreditList(variantsId: Int): Either<Failure, List<CreditListItem>> {
        return try {
            remoteStore.getCreditList(variantsId)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Matches by type with is, so subclasses of these three exceptions count as network errors
     * too. java.net.SocketTimeoutException does not extend java.util.concurrent.TimeoutException,
     * so it is classed as a server error.
     */
    fun isNetworkException(throwable: Throwable): Boolean =
        throwable is NetworkErrorException || throwable is TimeoutException || throwable is UnknownHostException

    /**
     * Returns the favorites as the remote store reports them. The add and delete calls below also
     * return a Favorites value.
     */
    fun getFavorites(): Either<Failure, Favorites> {
        return try {
            remoteStore.getFavorites()
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    fun deleteFavorites(productId: Int): Either<Failure, Favorites> {
        return try {
            remoteStore.deleteFavorites(productId)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    fun addFavorites(productId: Int): Either<Failure, Favorites> {
        return try {
            remoteStore.addFavorites(productId)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * The option strings are forwarded unchanged. The returned CartData is the remote store's view
     * of the cart after the addition.
     */
    fun addProductToCart(productId: Int, options: ArrayList<String>): Either<Failure, CartData> {
        return try {
            remoteStore.addProductToCart(productId, options)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    fun getCartDetails(): Either<Failure, CartData> {
        return try {
            remoteStore.getCartDetails()
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Removes productId from the remote cart and returns the cart state the remote store reports
     * afterwards.
     */
    fun deleteProductFromCart(productId: Int): Either<Failure, CartData> {
        return try {
            remoteStore.deleteProductFromCart(productId)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Fetches settings from the remote store on each call; nothing here caches them locally.
     */
    fun getSettings(): Either<Failure, SettingsData> {
        return try {
            remoteStore.getSettings()
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    fun getDeliveryList(): Either<Failure, List<DeliveryInfo>> {
        return try {
            remoteStore.getDeliveryList()
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * Both type and locationId go straight to the remote store. This method and
     * loadCitiesForDelivery's sibling loadCitiesData share the CitiesData result type.
     */
    fun loadCitiesForDelivery(type: String, locationId: Int): Either<Failure, CitiesData> {
        return try {
            remoteStore.getCitiesForDelivery(type, locationId)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * The delivery type selects which payment information the remote store returns.
     */
    fun getPaymentInfo(deliveryType: String): Either<Failure, PaymentData> {
        return try {
            remoteStore.getPaymentInfo(deliveryType)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * This call has no try/catch, so any exception thrown by the remote store reaches the caller
     * as it is. Only a Left returned by the remote store arrives as a Failure.
     */
    fun createOrder(orderData: OrderData): Either<Failure, OrderResult> {
        return remoteStore.createOrder(orderData)
    }

    /**
     * Token and phone are passed through unchanged, and failures are mapped the same way as in the
     * other remote calls.
     */
    fun requestOtp(token: String, phone: String): Either<Failure, OtpRequest> {
        return try {
            remoteStore.requestOtp(token, phone)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }

    /**
     * All four arguments, including the isAuth flag, go to the remote store unchanged. The Boolean
     * result is whatever the remote store returns in its Right.
     */
    fun checkOtp(
        auth: String,
        phone: String,
        code: String,
        isAuth: Boolean
    ): Either<Failure, Boolean> {
        return try {
            remoteStore.checkOtp(auth, phone, code, isAuth)
        } catch (exception: Exception) {
            when (isNetworkException(exception)) {
                true -> Either.Left(Failure.NetworkConnection())
                false -> Either.Left(Failure.ServerError())
            }
        }
    }
}
