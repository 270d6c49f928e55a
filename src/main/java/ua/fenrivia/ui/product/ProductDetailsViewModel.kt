/*
 * Backs a product details screen. Each public method starts a use case and splits the result with
 * either into handleFailure or a private handler. Each handler posts its value on its own LiveData
 * for the view to observe. The favorite and cart handlers also report to statisticsTool.
 * addFavorite keeps the sku in a field that processAddFavorite reads when the result arrives, so
 * that value always belongs to the latest call. The cart handler makes sure a cart id is stored in
 * simpleDataStorage before it reports the cart update.
 */
package ua.fenrivia.ui.product

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import java.util.UUID
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.pojo.products.ProductDetailsData
import ua.fenrivia.data.pojo.settings.SettingsData
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.interactor.AddFavoriteUseCase
import ua.fenrivia.interactor.AddProductToCartUseCase
import ua.fenrivia.interactor.CartUseCase
import ua.fenrivia.interactor.DeleteFavoriteUseCase
import ua.fenrivia.interactor.GetAssociatedProductsUseCase
import ua.fenrivia.interactor.GetProductDetailsUseCase
import ua.fenrivia.interactor.SettingsUseCase
import ua.fenrivia.statistic.StatisticsTool

class ProductDetailsViewModel @Inject constructor(
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val getAssociatedProductsUseCase: GetAssociatedProductsUseCase,
    private val addProductToCartUseCase: AddProductToCartUseCase,
    private val cartUseCase: CartUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val deleteFavoriteUseCase: DeleteFavoriteUseCase,
    private val statisticsTool: StatisticsTool,
    private val simpleDataStorage: SimpleDataStorage,
) : BaseViewModel() {
    /**
     * Built here with no arguments instead of injected, so getSettings has to be given the
     * repository it reads settings from.
     */
    private val settingsUseCase: SettingsUseCase = SettingsUseCase()

    val productDetailsLiveData: MutableLiveData<ProductDetailsData> = MutableLiveData()
    val settingsData: MutableLiveData<SettingsData> = MutableLiveData()

    val associatedProductsLifeData: MutableLiveData<GoodsDetailsData> = MutableLiveData()
    //компонент для відслідковування результатів добавлення продукта в корзину
    val addProductToCartLifeData: MutableLiveData<CartData> = MutableLiveData()

    val cartDetailsLiveData: MutableLiveData<CartData> = MutableLiveData()

    /**
     * Holds the sku from the latest addFavorite call until its result is handled; when it is null,
     * processAddFavorite sends no wishlist statistics.
     */
    private val skuAddFavorite: ObservableField<String> = ObservableField()
    val addFavoriteLiveData: MutableLiveData<Favorites> = MutableLiveData()
    val deleteFavoriteLiveData: MutableLiveData<Favorites> = MutableLiveData()

    /**
     * sku defaults to null, in which case the favorite is still added but nothing is reported to
     * statistics.
     */
    fun addFavorite(productId: Int, sku: String? = null) {
        skuAddFavorite.set(sku)
        addFavoriteUseCase(productId) {
            it.either(::handleFailure, ::processAddFavorite)
        }
    }

    fun deleteFavorite(productId: Int) {
        deleteFavoriteUseCase(productId) {
            it.either(::handleFailure, ::processDeleteFavorite)
        }
    }

    private fun processAddFavorite(favorites: Favorites) {
        addFavoriteLiveData.value = favorites
        if (!favorites.favoriteList.isNullOrEmpty()) {
        }
        // Looks for the stored sku in the returned list. The detailed wishlist event is sent only
        // when a matching entry is found, while addToWishlist is sent for any non-null sku.
        skuAddFavorite.get()?.let { sku ->
            favorites.favoriteList.firstOrNull { it.sku == sku }?.let {
                statisticsTool.productAddedToWishlist(it.sku, it.price.current, it.availability)
            }
            statisticsTool.addToWishlist(sku)
        }
    }

    private fun processDeleteFavorite(favorites: Favorites) {
        deleteFavoriteLiveData.value = favorites
        if (!favorites.favoriteList.isNullOrEmpty()) {
            // send statistic if necessary
        }
    }


    fun getProductDetails(idOrSku: String) {
        getProductDetailsUseCase(GetProductDetailsUseCase.GetProductDetailsUseCaseParams(idOrSku)) {
            it.either(::handleFailure, ::processProductData)
        }
    }

    /**
     * The parameter is nullable, so a null success result is posted as is and observers must
     * handle it.
     */
    private fun processProductData(productsDetailsData: ProductDetailsData?) {
        productDetailsLiveData.value = productsDetailsData
    }

    fun getSettings(rep: ZolotoRepository) {
        settingsUseCase(SettingsUseCase.GetSettingsUseCaseParams(rep)) {
            it.either(::handleFailure, ::processSettings)
        }
    }

    private fun processSettings(data: SettingsData) {
        settingsData.value = data
    }

    fun getAssociatedProducts(id: Int) {
        getAssociatedProductsUseCase(GetAssociatedProductsUseCase.GetAssociatedProductsUseCaseParams(
            id)) {
            it.either(::handleFailure, ::processAssociatedProducts)
        }
    }

    private fun processAssociatedProducts(productListeningItems: GoodsDetailsData) {
        associatedProductsLifeData.value = productListeningItems
    }

    fun addProductToCart(id: Int, options: ArrayList<String>) {
        addProductToCartUseCase(AddProductToCartUseCase.AddProductToCartUseCaseParams(id, options)) {
            it.either(::handleFailure, ::proceedProductAdding)
        }
    }

    private fun proceedProductAdding(cartData: CartData) {
        addProductToCartLifeData.value = cartData
        // A cart refresh is signalled to statistics only when the returned cart has items; an
        // empty or null cart only posts the result.
        if (!cartData.cart.isNullOrEmpty()) {
            statisticsTool.needCartUpdated()
        }
    }


    fun getCartData() {
        cartUseCase("") {
            it.either(::handleFailure, ::processCartData)
        }
    }

    private fun processCartData(cartDetailsData: CartData) {
        cartDetailsLiveData.value = cartDetailsData
        // A random UUID is stored as the cart id only when the stored id is null or empty, so
        // later cart loads keep reporting under the same id.
        simpleDataStorage.cartIdPelveno.isNullOrEmpty().takeIf { it }?.let {
            simpleDataStorage.cartIdPelveno = UUID.randomUUID().toString()
        }
        // Each cart line becomes a pair of its parent product sku and current price as a Double,
        // so a cart with three lines reports a list of three pairs.
        statisticsTool.cartUpdated(simpleDataStorage.cartIdPelveno ?: "",
            cartDetailsData.cart.map { it.parent_product.sku to it.price.current.toDouble() })
    }

}
