/*
 * Puts every screen's view model into one Dagger multibound Map<Class<out ViewModel>, ViewModel>,
 * keyed through ViewModelKey. It also includes ViewModelFactoryModule, so the factory bound there
 * is in the same graph as the map. Each @Binds only aliases a concrete class to ViewModel, so each
 * of those classes needs an @Inject constructor. To add a screen, add one more binding with its
 * own key, because Dagger rejects duplicate map keys at compile time.
 */
package ua.fenrivia.di.viewmodel

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import javax.inject.Singleton

import ua.fenrivia.ui.MainViewModel
import ua.fenrivia.ui.cart.CartViewModel
import ua.fenrivia.ui.cart.checkout.CheckoutViewModel
import ua.fenrivia.ui.category.CategoryDetailsViewModel
import ua.fenrivia.ui.favorite.FavoriteViewModel
import ua.fenrivia.ui.goods.CategoryGoodsListViewModel
import ua.fenrivia.ui.goods.filters.GoodsFilterViewModel
import ua.fenrivia.ui.goods.search.GoodsSearchViewModel
import ua.fenrivia.ui.main.shops.city_search.CitySearchViewModel
import ua.fenrivia.ui.product.ProductDetailsViewModel
import ua.fenrivia.ui.product.present.TellAboutPresentViewModel
import ua.fenrivia.ui.profile.ProfileMeViewModel
import ua.fenrivia.ui.registration.PhoneViewModel
import ua.fenrivia.ui.registration.otp.OtpViewModel

@Module(includes = [ViewModelFactoryModule::class])
abstract class ViewModelModule {
    /**
     * This is the only scoped entry. One CartViewModel instance serves the whole component, so
     * every screen that reads it shares the same cart state. The other entries are unscoped, so
     * Dagger builds a new instance on each request.
     */
    @Binds
    @IntoMap
    @Singleton
    @ViewModelKey(CartViewModel::class)
    abstract fun bindCartViewModel(cartViewModel: CartViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CategoryDetailsViewModel::class)
    abstract fun bindCategoryDataViewModule(
        categoryDetailsViewModel: CategoryDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CategoryGoodsListViewModel::class)
    abstract fun bindCategoryGoodsViewModule(
        categoryGoodsListViewModel: CategoryGoodsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CitySearchViewModel::class)
    abstract fun bindCitySearchViewModel(
        citySearchViewModel: CitySearchViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GoodsFilterViewModel::class)
    abstract fun bindGoodsFiltersViewModel(
        goodsFilterViewModel: GoodsFilterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavoriteViewModel::class)
    abstract fun bindFavoriteViewModel(
        favoriteViewModel: FavoriteViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GoodsSearchViewModel::class)
    abstract fun bindGoodsSearchViewModel(
        goodsSearchViewModel: GoodsSearchViewModel): ViewModel

    /**
     * MainViewModel is resolved through the same map as the feature screens, so it has no separate
     * factory.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(
        mainViewModel: MainViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProductDetailsViewModel::class)
    abstract fun bindProductsDetailsViewModel(productDetailsViewModel: ProductDetailsViewModel): ViewModel

    /**
     * The phone and OTP registration view models are separate entries, so they do not share an
     * instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PhoneViewModel::class)
    abstract fun bindPhoneViewModel(phoneViewModel: PhoneViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OtpViewModel::class)
    abstract fun bindOtpViewModel(otpViewModel: OtpViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileMeViewModel::class)
    abstract fun bindProfileMeViewModel(profileMeViewModel: ProfileMeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CheckoutViewModel::class)
    abstract fun bindCheckoutViewModel(checkoutViewModel: CheckoutViewModel): ViewModel

    /**
     * In every entry here, the key class must match the parameter type, because a lookup by class
     * returns whatever instance is stored under that key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TellAboutPresentViewModel::class)
    abstract fun bindTellAboutPresentViewModel(tellAboutPresentViewModel: TellAboutPresentViewModel): ViewModel
}
