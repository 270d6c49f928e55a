/*
 * Declares what the application-wide dependency graph exposes and which objects it fills. Three
 * getters hand out the repository, the application Context and the simple data storage. Each of
 * the 29 inject methods takes one existing screen, dialog, activity or messaging service and fills
 * its injectable members. Each of the four plus methods takes a screen's module object and returns
 * that screen's own component.
 */
package ua.fenrivia.di.components

import android.content.Context

import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.ui.cart.checkout.birthday_sale.BirthdaySaleFragment
import ua.fenrivia.ui.cart.checkout.thanks_page.ThanksFragment
import ua.fenrivia.ui.profile.fill_data.FillDataFragment
import ua.fenrivia.ui.profile.my_data.MyDataFragment
import ua.fenrivia.ui.credit.CreditTermFragment
import ua.fenrivia.ui.discount.AuthorizedUserDiscountDialog
import ua.fenrivia.ui.discount.UnauthorizedUserDiscountDialog
import ua.fenrivia.ui.product.present.TellAboutPresentFromFragment
import ua.fenrivia.ui.product.present.TellAboutPresentWhomFragment
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment
import ua.fenrivia.ui.main.shops.map.MapFragment
import ua.fenrivia.ui.main.shops.shops_list.ShopsListFragment
import ua.fenrivia.ui.goods.filters.GoodsFilterFragment
import ua.fenrivia.ui.category.CategoryDetailsFragment
import ua.fenrivia.ui.goods.CategoryGoodsListFragment
import ua.fenrivia.ui.catalog.CatalogFragment
import ua.fenrivia.ui.goods.search.GoodsSearchFragment
import ua.fenrivia.ui.goods.search.search_result.GoodsSearchResultFragment
import ua.fenrivia.ui.product.ProductDetailsFragment
import ua.fenrivia.ui.cart.CartFragment
import ua.fenrivia.ui.cart.checkout.CheckoutFragment
import ua.fenrivia.ui.registration.PhoneInputFragment
import ua.fenrivia.ui.registration.otp.OtpFragment
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.profile.UnauthorizedUserProfileFragment
import ua.fenrivia.ui.profile.AuthorizedUserProfileFragment
import ua.fenrivia.ui.goods.search.GoodsSearchDetailedFragment
import ua.fenrivia.ui.fui.FUIFragment
import ua.fenrivia.ui.favorite.FavoriteFragment
import ua.fenrivia.ui.main.home.HomeFragment
import ua.fenrivia.ui.splash.SplashActivity
import ua.fenrivia.firebase.MyFirebaseMessagingService

/**
 * What the application component offers; DaggerApplicationComponent implements it.
 */
interface ApplicationComponent {
    /**
     * Lets code that the graph does not fill fetch the repository directly.
     */
    fun getZolotoRepository(): ZolotoRepository
    fun getAppContext(): Context
    fun getSimpleDataStorage(): SimpleDataStorage
    /**
     * inject writes into members of an object that already exists and creates nothing, so those
     * members are unset until the target passes itself here.
     */
    fun inject(citySearchFragment: CitySearchFragment)
    fun inject(thanksFragment: ThanksFragment)
    fun inject(birthdaySaleFragment: BirthdaySaleFragment)
    fun inject(creditTermFragment: CreditTermFragment)
    /**
     * Both discount dialogs use the parameter name dialog; the overloads are told apart by
     * parameter type alone.
     */
    fun inject(dialog: AuthorizedUserDiscountDialog)
    fun inject(whomFragment: TellAboutPresentWhomFragment)
    fun inject(fromWhomFragment: TellAboutPresentFromFragment)
    fun inject(dialog: UnauthorizedUserDiscountDialog)
    /**
     * Builds a separate component for the map screen from the MapModule instance the caller passes
     * in.
     */
    fun plus(mapModule: MapFragment.MapModule): MapFragment.MapComponent
    fun plus(shopsListModule: ShopsListFragment.ShopsListModule): ShopsListFragment.ShopsListComponent
    fun inject(myDataFragment: MyDataFragment)
    fun inject(fillDataFragment: FillDataFragment)
    fun inject(goodsFilterFragment: GoodsFilterFragment)
    fun inject(categoryDetailsFragment: CategoryDetailsFragment)
    fun inject(categoryGoodsListFragment: CategoryGoodsListFragment)
    fun inject(catalogFragment: CatalogFragment)
    fun inject(goodsSearchFragment: GoodsSearchFragment)
    fun inject(goodsSearchResultFragment: GoodsSearchResultFragment)
    fun inject(productDetailsFragment: ProductDetailsFragment)
    fun inject(cartFragment: CartFragment)
    fun inject(checkoutFragment: CheckoutFragment)
    fun inject(phoneInputFragment: PhoneInputFragment)
    fun inject(otpFragment: OtpFragment)
    fun inject(mainActivity: MainActivity)
    fun inject(unauthorizedUserProfileFragment: UnauthorizedUserProfileFragment)
    fun inject(authorizedUserProfileFragment: AuthorizedUserProfileFragment)
    fun inject(goodsSearchDetailedFragment: GoodsSearchDetailedFragment)
    fun inject(fuiFragment: FUIFragment)
    fun inject(favoriteFragment: FavoriteFragment)
    /**
     * HomeFragment appears twice: inject fills it from this component, and plus builds a
     * HomeComponent from a HomeModule.
     */
    fun inject(homeFragment: HomeFragment)
    fun plus(splashModule: SplashActivity.SplashModule): SplashActivity.SplashComponent
    fun plus(homeModule: HomeFragment.HomeModule): HomeFragment.HomeComponent
    /**
     * The messaging service is the only class filled here that is not an activity, fragment or
     * dialog.
     */
    fun inject(service: MyFirebaseMessagingService)
}
