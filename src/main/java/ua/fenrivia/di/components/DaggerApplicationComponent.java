/*
 * Builds and holds the app's object graph. The builder supplies two modules, the constructor wires
 * every provider once in initialize, and the inject methods then hand shared singletons and a
 * view-model factory to activities, fragments and dialogs. Data flows from Context and Gson
 * through storage, the HTTP client, the API and the remote and local stores into one cached
 * repository, which every use case takes, and the view models take use cases. Four inner
 * components created by plus() each add one cached presenter while reading the outer providers.
 * The private constructor makes sure initialize runs before any inject, getter or plus call.
 */
package ua.fenrivia.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.fernandocejas.sample.core.di.viewmodel.ViewModelFactory;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ua.fenrivia.core.BaseFragmentVM_MembersInjector;
import ua.fenrivia.core.NetworkHandler;
import ua.fenrivia.data.network.ZolotoApi;
import ua.fenrivia.data.network.interceptor.LogOutInterceptor;
import ua.fenrivia.data.preferences.SimpleDataStorage;
import ua.fenrivia.data.repository.ZolotoDatabase;
import ua.fenrivia.data.repository.ZolotoLocalStore;
import ua.fenrivia.data.repository.ZolotoRemoteStore;
import ua.fenrivia.data.repository.ZolotoRepository;
import ua.fenrivia.di.modules.ApplicationModule;
import ua.fenrivia.di.modules.ApplicationModule_ProvideContextFactory;
import ua.fenrivia.di.modules.ApplicationModule_ProvideStatisticsToolFactory;
import ua.fenrivia.di.modules.DataModule;
import ua.fenrivia.di.modules.DataModule_ProvideClientFactory;
import ua.fenrivia.di.modules.DataModule_ProvideDatabaseFactory;
import ua.fenrivia.di.modules.DataModule_ProvideDateParseUtilityFactory;
import ua.fenrivia.di.modules.DataModule_ProvideGsonInstanceFactory;
import ua.fenrivia.di.modules.DataModule_ProvideJsonApiFactory;
import ua.fenrivia.di.modules.DataModule_ProvideLocalStoreFactory;
import ua.fenrivia.di.modules.DataModule_ProvideLogOutInterceptorFactory;
import ua.fenrivia.di.modules.DataModule_ProvideNetworkHandlerFactory;
import ua.fenrivia.di.modules.DataModule_ProvideRemoteStoreFactory;
import ua.fenrivia.di.modules.DataModule_ProvideRepositoryFactory;
import ua.fenrivia.di.modules.DataModule_ProvideResponseStatusHandlerFactory;
import ua.fenrivia.di.modules.DataModule_ProvideSimpleDataStorageFactory;
import ua.fenrivia.firebase.MyFirebaseMessagingService;
import ua.fenrivia.interactor.AddFavoriteUseCase;
import ua.fenrivia.interactor.AddFavoriteUseCase_Factory;
import ua.fenrivia.interactor.AddProductToCartUseCase;
import ua.fenrivia.interactor.AddProductToCartUseCase_Factory;
import ua.fenrivia.interactor.CalculateDataUseCase;
import ua.fenrivia.interactor.CalculateDataUseCase_Factory;
import ua.fenrivia.interactor.CartUseCase;
import ua.fenrivia.interactor.CartUseCase_Factory;
import ua.fenrivia.interactor.ClearActualFiltersUseCase;
import ua.fenrivia.interactor.ClearActualFiltersUseCase_Factory;
import ua.fenrivia.interactor.CreateOrderUseCase;
import ua.fenrivia.interactor.CreateOrderUseCase_Factory;
import ua.fenrivia.interactor.DeleteFavoriteUseCase;
import ua.fenrivia.interactor.DeleteFavoriteUseCase_Factory;
import ua.fenrivia.interactor.DeleteProductFromCartUseCase;
import ua.fenrivia.interactor.DeleteProductFromCartUseCase_Factory;
import ua.fenrivia.interactor.GetAssociatedProductsUseCase;
import ua.fenrivia.interactor.GetAssociatedProductsUseCase_Factory;
import ua.fenrivia.interactor.GetCategoriesDataUseCase;
import ua.fenrivia.interactor.GetCategoriesDataUseCase_Factory;
import ua.fenrivia.interactor.GetCategoryGoodsUseCase;
import ua.fenrivia.interactor.GetCategoryGoodsUseCase_Factory;
import ua.fenrivia.interactor.GetCitiesForDeliveryUseCase;
import ua.fenrivia.interactor.GetCitiesForDeliveryUseCase_Factory;
import ua.fenrivia.interactor.GetCitiesWithShopsUseCase;
import ua.fenrivia.interactor.GetCitiesWithShopsUseCase_Factory;
import ua.fenrivia.interactor.GetDeliveryListUseCase;
import ua.fenrivia.interactor.GetDeliveryListUseCase_Factory;
import ua.fenrivia.interactor.GetFavoriteUseCase;
import ua.fenrivia.interactor.GetFavoriteUseCase_Factory;
import ua.fenrivia.interactor.GetGoodsFiltersUseCase;
import ua.fenrivia.interactor.GetGoodsFiltersUseCase_Factory;
import ua.fenrivia.interactor.GetGoodsSearchUseCase;
import ua.fenrivia.interactor.GetGoodsSearchUseCase_Factory;
import ua.fenrivia.interactor.GetLookAllGoodsUseCase;
import ua.fenrivia.interactor.GetLookAllGoodsUseCase_Factory;
import ua.fenrivia.interactor.GetPaymentDataUseCase;
import ua.fenrivia.interactor.GetPaymentDataUseCase_Factory;
import ua.fenrivia.interactor.GetProductDetailsUseCase;
import ua.fenrivia.interactor.GetProductDetailsUseCase_Factory;
import ua.fenrivia.interactor.OtpUseCase;
import ua.fenrivia.interactor.OtpUseCase_Factory;
import ua.fenrivia.interactor.PhoneUseCase;
import ua.fenrivia.interactor.PhoneUseCase_Factory;
import ua.fenrivia.interactor.ProfileMeUseCase;
import ua.fenrivia.interactor.ProfileMeUseCase_Factory;
import ua.fenrivia.interactor.ProfileUpdateUseCase;
import ua.fenrivia.interactor.ProfileUpdateUseCase_Factory;
import ua.fenrivia.interactor.SaveGoodsFiltersUseCase;
import ua.fenrivia.interactor.SaveGoodsFiltersUseCase_Factory;
import ua.fenrivia.interactor.TellAboutPresentUseCase;
import ua.fenrivia.interactor.TellAboutPresentUseCase_Factory;
import ua.fenrivia.statistic.StatisticsTool;
import ua.fenrivia.tools.DateParseUtility;
import ua.fenrivia.tools.ResponseStatusHandler;
import ua.fenrivia.ui.MainActivity;
import ua.fenrivia.ui.MainActivity_MembersInjector;
import ua.fenrivia.ui.MainViewModel;
import ua.fenrivia.ui.MainViewModel_Factory;
import ua.fenrivia.ui.cart.CartFragment;
import ua.fenrivia.ui.cart.CartFragment_MembersInjector;
import ua.fenrivia.ui.cart.CartViewModel;
import ua.fenrivia.ui.cart.CartViewModel_Factory;
import ua.fenrivia.ui.cart.checkout.CheckoutFragment;
import ua.fenrivia.ui.cart.checkout.CheckoutFragment_MembersInjector;
import ua.fenrivia.ui.cart.checkout.CheckoutViewModel;
import ua.fenrivia.ui.cart.checkout.CheckoutViewModel_Factory;
import ua.fenrivia.ui.cart.checkout.birthday_sale.BirthdaySaleFragment;
import ua.fenrivia.ui.cart.checkout.thanks_page.ThanksFragment;
import ua.fenrivia.ui.cart.checkout.thanks_page.ThanksFragment_MembersInjector;
import ua.fenrivia.ui.catalog.CatalogFragment;
import ua.fenrivia.ui.catalog.CatalogFragment_MembersInjector;
import ua.fenrivia.ui.category.CategoryDetailsFragment;
import ua.fenrivia.ui.category.CategoryDetailsFragment_MembersInjector;
import ua.fenrivia.ui.category.CategoryDetailsViewModel;
import ua.fenrivia.ui.category.CategoryDetailsViewModel_Factory;
import ua.fenrivia.ui.credit.CreditTermFragment;
import ua.fenrivia.ui.credit.CreditTermFragment_MembersInjector;
import ua.fenrivia.ui.discount.AuthorizedUserDiscountDialog;
import ua.fenrivia.ui.discount.AuthorizedUserDiscountDialog_MembersInjector;
import ua.fenrivia.ui.discount.UnauthorizedUserDiscountDialog;
import ua.fenrivia.ui.discount.UnauthorizedUserDiscountDialog_MembersInjector;
import ua.fenrivia.ui.favorite.FavoriteFragment;
import ua.fenrivia.ui.favorite.FavoriteFragment_MembersInjector;
import ua.fenrivia.ui.favorite.FavoriteViewModel;
import ua.fenrivia.ui.favorite.FavoriteViewModel_Factory;
import ua.fenrivia.ui.fui.FUIFragment;
import ua.fenrivia.ui.fui.FUIFragment_MembersInjector;
import ua.fenrivia.ui.goods.CategoryGoodsListFragment;
import ua.fenrivia.ui.goods.CategoryGoodsListFragment_MembersInjector;
import ua.fenrivia.ui.goods.CategoryGoodsListViewModel;
import ua.fenrivia.ui.goods.CategoryGoodsListViewModel_Factory;
import ua.fenrivia.ui.goods.filters.GoodsFilterFragment;
import ua.fenrivia.ui.goods.filters.GoodsFilterFragment_MembersInjector;
import ua.fenrivia.ui.goods.filters.GoodsFilterViewModel;
import ua.fenrivia.ui.goods.filters.GoodsFilterViewModel_Factory;
import ua.fenrivia.ui.goods.search.GoodsSearchDetailedFragment;
import ua.fenrivia.ui.goods.search.GoodsSearchDetailedFragment_MembersInjector;
import ua.fenrivia.ui.goods.search.GoodsSearchFragment;
import ua.fenrivia.ui.goods.search.GoodsSearchViewModel;
import ua.fenrivia.ui.goods.search.GoodsSearchViewModel_Factory;
import ua.fenrivia.ui.goods.search.search_result.GoodsSearchResultFragment;
import ua.fenrivia.ui.goods.search.search_result.GoodsSearchResultFragment_MembersInjector;
import ua.fenrivia.ui.main.home.HomeFragment;
import ua.fenrivia.ui.main.home.HomeFragment_HomeModule_ProvidePresenterFactory;
import ua.fenrivia.ui.main.home.HomeFragment_MembersInjector;
import ua.fenrivia.ui.main.home.HomePresenter;
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment;
import ua.fenrivia.ui.main.shops.city_search.CitySearchViewModel;
import ua.fenrivia.ui.main.shops.city_search.CitySearchViewModel_Factory;
import ua.fenrivia.ui.main.shops.map.MapFragment;
import ua.fenrivia.ui.main.shops.map.MapFragment_MapModule_ProvidePresenterFactory;
import ua.fenrivia.ui.main.shops.map.MapFragment_MembersInjector;
import ua.fenrivia.ui.main.shops.map.MapPresenter;
import ua.fenrivia.ui.main.shops.shops_list.ShopsListFragment;
import ua.fenrivia.ui.main.shops.shops_list.ShopsListFragment_MembersInjector;
import ua.fenrivia.ui.main.shops.shops_list.ShopsListFragment_ShopsListModule_ProvidePresenterFactory;
import ua.fenrivia.ui.main.shops.shops_list.ShopsListPresenter;
import ua.fenrivia.ui.product.ProductDetailsFragment;
import ua.fenrivia.ui.product.ProductDetailsFragment_MembersInjector;
import ua.fenrivia.ui.product.ProductDetailsViewModel;
import ua.fenrivia.ui.product.ProductDetailsViewModel_Factory;
import ua.fenrivia.ui.product.present.TellAboutPresentFromFragment;
import ua.fenrivia.ui.product.present.TellAboutPresentViewModel;
import ua.fenrivia.ui.product.present.TellAboutPresentViewModel_Factory;
import ua.fenrivia.ui.product.present.TellAboutPresentWhomFragment;
import ua.fenrivia.ui.profile.AuthorizedUserProfileFragment;
import ua.fenrivia.ui.profile.AuthorizedUserProfileFragment_MembersInjector;
import ua.fenrivia.ui.profile.ProfileMeViewModel;
import ua.fenrivia.ui.profile.ProfileMeViewModel_Factory;
import ua.fenrivia.ui.profile.UnauthorizedUserProfileFragment;
import ua.fenrivia.ui.profile.UnauthorizedUserProfileFragment_MembersInjector;
import ua.fenrivia.ui.profile.fill_data.FillDataFragment;
import ua.fenrivia.ui.profile.fill_data.FillDataFragment_MembersInjector;
import ua.fenrivia.ui.profile.my_data.MyDataFragment;
import ua.fenrivia.ui.profile.my_data.MyDataFragment_MembersInjector;
import ua.fenrivia.ui.registration.PhoneInputFragment;
import ua.fenrivia.ui.registration.PhoneViewModel;
import ua.fenrivia.ui.registration.PhoneViewModel_Factory;
import ua.fenrivia.ui.registration.otp.OtpFragment;
import ua.fenrivia.ui.registration.otp.OtpViewModel;
import ua.fenrivia.ui.registration.otp.OtpViewModel_Factory;
import ua.fenrivia.ui.splash.SplashActivity;
import ua.fenrivia.ui.splash.SplashActivity_MembersInjector;
import ua.fenrivia.ui.splash.SplashActivity_SplashModule_ProvideSplashPresenterFactory;
import ua.fenrivia.ui.splash.SplashPresenter;

/**
 * Suppressions cover the raw Provider casts that let typed view-model providers be stored as
 * Provider<ViewModel> in the factory map and in bindCartViewModelProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept only so getAppContext can ask the module for the Context directly; every other use of the
  // modules goes through the providers built in initialize.
  private final ApplicationModule applicationModule;

  // Cached by DoubleCheck, so the API factory and the remote store share one Gson instance for the
  // component's life.
  private Provider<Gson> provideGsonInstanceProvider;

  // Not cached: each get() asks ApplicationModule again. It feeds storage, the status handler,
  // statistics, date parsing, the database and the network handler.
  private Provider<Context> provideContextProvider;

  private Provider<SimpleDataStorage> provideSimpleDataStorageProvider;

  private Provider<ResponseStatusHandler> provideResponseStatusHandlerProvider;

  // Cached statistics tool shared by the interceptor, the remote store, ProductDetailsViewModel,
  // many screens and the splash subcomponent.
  private Provider<StatisticsTool> provideStatisticsToolProvider;

  private Provider<LogOutInterceptor> provideLogOutInterceptorProvider;

  // Built from the storage and the log-out interceptor and cached, so one client and its
  // interceptor serve every API call.
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<ZolotoApi> provideJsonApiProvider;

  // The only data-layer provider left uncached, so each get() makes a new DateParseUtility. The
  // remote and local stores are themselves built once, so each keeps the instance it received at
  // that time.
  private Provider<DateParseUtility> provideDateParseUtilityProvider;

  // Cached remote store, read both by the repository and directly by the Map and ShopsList
  // subcomponents.
  private Provider<ZolotoRemoteStore> provideRemoteStoreProvider;

  // Cached so the database is opened through the module only once per component.
  private Provider<ZolotoDatabase> provideDatabaseProvider;

  private Provider<ZolotoLocalStore> provideLocalStoreProvider;

  private Provider<NetworkHandler> provideNetworkHandlerProvider;

  // Root of the domain layer: every use-case factory below receives this provider, and because it
  // is DoubleCheck-wrapped they all reach one repository.
  private Provider<ZolotoRepository> provideRepositoryProvider;

  // Use-case and view-model providers from here on are uncached, so each get() builds a fresh
  // object with fresh use cases, apart from the cart entry noted below.
  private Provider<GetCategoriesDataUseCase> getCategoriesDataUseCaseProvider;

  private Provider<CategoryDetailsViewModel> categoryDetailsViewModelProvider;

  private Provider<GetCategoryGoodsUseCase> getCategoryGoodsUseCaseProvider;

  private Provider<ClearActualFiltersUseCase> clearActualFiltersUseCaseProvider;

  private Provider<GetGoodsFiltersUseCase> getGoodsFiltersUseCaseProvider;

  private Provider<GetLookAllGoodsUseCase> getLookAllGoodsUseCaseProvider;

  private Provider<CategoryGoodsListViewModel> categoryGoodsListViewModelProvider;

  private Provider<GetCitiesWithShopsUseCase> getCitiesWithShopsUseCaseProvider;

  private Provider<GetCitiesForDeliveryUseCase> getCitiesForDeliveryUseCaseProvider;

  private Provider<CitySearchViewModel> citySearchViewModelProvider;

  private Provider<SaveGoodsFiltersUseCase> saveGoodsFiltersUseCaseProvider;

  private Provider<GoodsFilterViewModel> goodsFilterViewModelProvider;

  private Provider<GetGoodsSearchUseCase> getGoodsSearchUseCaseProvider;

  private Provider<GoodsSearchViewModel> goodsSearchViewModelProvider;

  private Provider<GetProductDetailsUseCase> getProductDetailsUseCaseProvider;

  private Provider<GetAssociatedProductsUseCase> getAssociatedProductsUseCaseProvider;

  private Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private Provider<CartUseCase> cartUseCaseProvider;

  private Provider<AddFavoriteUseCase> addFavoriteUseCaseProvider;

  private Provider<DeleteFavoriteUseCase> deleteFavoriteUseCaseProvider;

  private Provider<ProductDetailsViewModel> productDetailsViewModelProvider;

  private Provider<CalculateDataUseCase> calculateDataUseCaseProvider;

  private Provider<DeleteProductFromCartUseCase> deleteProductFromCartUseCaseProvider;

  // Plain, uncached CartViewModel provider; only its cached wrapper below is exposed to screens.
  private Provider<CartViewModel> cartViewModelProvider;

  // Cached wrapper over cartViewModelProvider. The factory map uses this one, so every get()
  // through the CartViewModel entry yields the same instance, whereas the other thirteen map
  // entries build a new view model on each get().
  private Provider<ViewModel> bindCartViewModelProvider;

  private Provider<GetDeliveryListUseCase> getDeliveryListUseCaseProvider;

  private Provider<GetPaymentDataUseCase> getPaymentDataUseCaseProvider;

  private Provider<CreateOrderUseCase> createOrderUseCaseProvider;

  private Provider<CheckoutViewModel> checkoutViewModelProvider;

  private Provider<PhoneUseCase> phoneUseCaseProvider;

  private Provider<PhoneViewModel> phoneViewModelProvider;

  private Provider<OtpUseCase> otpUseCaseProvider;

  private Provider<OtpViewModel> otpViewModelProvider;

  private Provider<ProfileMeUseCase> profileMeUseCaseProvider;

  private Provider<ProfileUpdateUseCase> profileUpdateUseCaseProvider;

  private Provider<ProfileMeViewModel> profileMeViewModelProvider;

  private Provider<TellAboutPresentUseCase> tellAboutPresentUseCaseProvider;

  private Provider<TellAboutPresentViewModel> tellAboutPresentViewModelProvider;

  // Shares profileMeUseCaseProvider with ProfileMeViewModel; because that provider is unscoped,
  // each view model still gets its own use case.
  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<GetFavoriteUseCase> getFavoriteUseCaseProvider;

  private Provider<FavoriteViewModel> favoriteViewModelProvider;

  // Private so that only Builder.build can create the component, after the required module has
  // been checked.
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      DataModule dataModuleParam) {
    this.applicationModule = applicationModuleParam;
    // Every provider field must be assigned here before any inject, getter or plus call reads it;
    // the inner components read these fields in their own initialize.
    initialize(applicationModuleParam, dataModuleParam);
  }

  // Entry point: set applicationModule, optionally dataModule, then call build.
  public static Builder builder() {
    return new Builder();
  }

  // Builds a fresh 14-entry map on each call, keyed by view-model class. The typed providers are
  // cast to raw Provider because a Provider<CartViewModel> is not a Provider<ViewModel> under Java
  // generics. The map only holds provider references, so no view model is created here. Guava's
  // ImmutableMap builder throws at build() if the same key is put twice, so a new entry needs a
  // class not already present.
  @SuppressWarnings("unchecked")
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
      ) {
    return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(CategoryDetailsViewModel.class, (Provider) categoryDetailsViewModelProvider).put(CategoryGoodsListViewModel.class, (Provider) categoryGoodsListViewModelProvider).put(CitySearchViewModel.class, (Provider) citySearchViewModelProvider).put(GoodsFilterViewModel.class, (Provider) goodsFilterViewModelProvider).put(GoodsSearchViewModel.class, (Provider) goodsSearchViewModelProvider).put(ProductDetailsViewModel.class, (Provider) productDetailsViewModelProvider).put(CartViewModel.class, bindCartViewModelProvider).put(CheckoutViewModel.class, (Provider) checkoutViewModelProvider).put(PhoneViewModel.class, (Provider) phoneViewModelProvider).put(OtpViewModel.class, (Provider) otpViewModelProvider).put(ProfileMeViewModel.class, (Provider) profileMeViewModelProvider).put(TellAboutPresentViewModel.class, (Provider) tellAboutPresentViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).put(FavoriteViewModel.class, (Provider) favoriteViewModelProvider).build();
  }

  // Called once per injection, so each injected screen gets its own ViewModelFactory wrapping its
  // own map, though the providers inside are the component's shared fields.
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  // Unscoped: each call builds a new HomePresenter around the single cached repository. Only the
  // top-level HomeFragment injection uses it; HomeComponentImpl caches its own presenter instead.
  private HomePresenter getHomePresenter() {
    return new HomePresenter(provideRepositoryProvider.get());
  }

  // Wires providers in dependency order. The factories only keep the providers they receive, so
  // nothing is constructed until some get() call. Each field must be assigned before it is passed
  // on, because its current value is captured, and a reordered line would capture null. Wrapping
  // in DoubleCheck.provider makes the first get() build the object and later calls, from any
  // thread, return that same one.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam) {
    // Gson has no dependencies and is needed by both the API and the remote store.
    this.provideGsonInstanceProvider = DoubleCheck.provider(DataModule_ProvideGsonInstanceFactory.create(dataModuleParam));
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    // Storage, status handler and statistics tool each need only Context, and all three must exist
    // before the interceptor that combines them.
    this.provideSimpleDataStorageProvider = DoubleCheck.provider(DataModule_ProvideSimpleDataStorageFactory.create(dataModuleParam, provideContextProvider));
    this.provideResponseStatusHandlerProvider = DoubleCheck.provider(DataModule_ProvideResponseStatusHandlerFactory.create(dataModuleParam, provideContextProvider));
    this.provideStatisticsToolProvider = DoubleCheck.provider(ApplicationModule_ProvideStatisticsToolFactory.create(applicationModuleParam, provideContextProvider));
    // The interceptor takes the status handler, statistics tool and storage; the client then takes
    // storage and this interceptor, and the API takes Gson and the client, so these three lines
    // must stay in this order.
    this.provideLogOutInterceptorProvider = DoubleCheck.provider(DataModule_ProvideLogOutInterceptorFactory.create(dataModuleParam, provideResponseStatusHandlerProvider, provideStatisticsToolProvider, provideSimpleDataStorageProvider));
    this.provideClientProvider = DoubleCheck.provider(DataModule_ProvideClientFactory.create(dataModuleParam, provideSimpleDataStorageProvider, provideLogOutInterceptorProvider));
    this.provideJsonApiProvider = DoubleCheck.provider(DataModule_ProvideJsonApiFactory.create(dataModuleParam, provideGsonInstanceProvider, provideClientProvider));
    // Must come before both stores, which each take it.
    this.provideDateParseUtilityProvider = DataModule_ProvideDateParseUtilityFactory.create(dataModuleParam, provideContextProvider);
    // The remote store combines the API, date parsing, Gson, storage and statistics, so it depends
    // on every line above it.
    this.provideRemoteStoreProvider = DoubleCheck.provider(DataModule_ProvideRemoteStoreFactory.create(dataModuleParam, provideJsonApiProvider, provideDateParseUtilityProvider, provideGsonInstanceProvider, provideSimpleDataStorageProvider, provideStatisticsToolProvider));
    // Database first, then the local store, which needs both the database and date parsing.
    this.provideDatabaseProvider = DoubleCheck.provider(DataModule_ProvideDatabaseFactory.create(dataModuleParam, provideContextProvider));
    this.provideLocalStoreProvider = DoubleCheck.provider(DataModule_ProvideLocalStoreFactory.create(dataModuleParam, provideDatabaseProvider, provideDateParseUtilityProvider));
    this.provideNetworkHandlerProvider = DoubleCheck.provider(DataModule_ProvideNetworkHandlerFactory.create(dataModuleParam, provideContextProvider));
    // The repository joins the remote store, local store and network handler, and is cached, so
    // every use case below shares it.
    this.provideRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRepositoryFactory.create(dataModuleParam, provideRemoteStoreProvider, provideLocalStoreProvider, provideNetworkHandlerProvider));
    // Each use case takes only the repository; each view model is wired right after the use cases
    // it needs.
    this.getCategoriesDataUseCaseProvider = GetCategoriesDataUseCase_Factory.create(provideRepositoryProvider);
    this.categoryDetailsViewModelProvider = CategoryDetailsViewModel_Factory.create(getCategoriesDataUseCaseProvider);
    this.getCategoryGoodsUseCaseProvider = GetCategoryGoodsUseCase_Factory.create(provideRepositoryProvider);
    this.clearActualFiltersUseCaseProvider = ClearActualFiltersUseCase_Factory.create(provideRepositoryProvider);
    this.getGoodsFiltersUseCaseProvider = GetGoodsFiltersUseCase_Factory.create(provideRepositoryProvider);
    this.getLookAllGoodsUseCaseProvider = GetLookAllGoodsUseCase_Factory.create(provideRepositoryProvider);
    // Takes four use-case providers. getCategoryGoodsUseCaseProvider and
    // getGoodsFiltersUseCaseProvider are passed to GoodsFilterViewModel as well.
    this.categoryGoodsListViewModelProvider = CategoryGoodsListViewModel_Factory.create(getCategoryGoodsUseCaseProvider, clearActualFiltersUseCaseProvider, getGoodsFiltersUseCaseProvider, getLookAllGoodsUseCaseProvider);
    this.getCitiesWithShopsUseCaseProvider = GetCitiesWithShopsUseCase_Factory.create(provideRepositoryProvider);
    this.getCitiesForDeliveryUseCaseProvider = GetCitiesForDeliveryUseCase_Factory.create(provideRepositoryProvider);
    this.citySearchViewModelProvider = CitySearchViewModel_Factory.create(getCitiesWithShopsUseCaseProvider, getCitiesForDeliveryUseCaseProvider);
    this.saveGoodsFiltersUseCaseProvider = SaveGoodsFiltersUseCase_Factory.create(provideRepositoryProvider);
    // Reuses two providers built for the goods list plus the save-filters one above it.
    this.goodsFilterViewModelProvider = GoodsFilterViewModel_Factory.create(getGoodsFiltersUseCaseProvider, getCategoryGoodsUseCaseProvider, saveGoodsFiltersUseCaseProvider);
    this.getGoodsSearchUseCaseProvider = GetGoodsSearchUseCase_Factory.create(provideRepositoryProvider);
    this.goodsSearchViewModelProvider = GoodsSearchViewModel_Factory.create(getGoodsSearchUseCaseProvider);
    this.getProductDetailsUseCaseProvider = GetProductDetailsUseCase_Factory.create(provideRepositoryProvider);
    this.getAssociatedProductsUseCaseProvider = GetAssociatedProductsUseCase_Factory.create(provideRepositoryProvider);
    this.addProductToCartUseCaseProvider = AddProductToCartUseCase_Factory.create(provideRepositoryProvider);
    this.cartUseCaseProvider = CartUseCase_Factory.create(provideRepositoryProvider);
    this.addFavoriteUseCaseProvider = AddFavoriteUseCase_Factory.create(provideRepositoryProvider);
    this.deleteFavoriteUseCaseProvider = DeleteFavoriteUseCase_Factory.create(provideRepositoryProvider);
    // The one view model that takes the statistics-tool and storage singletons in addition to its
    // six use cases.
    this.productDetailsViewModelProvider = ProductDetailsViewModel_Factory.create(getProductDetailsUseCaseProvider, getAssociatedProductsUseCaseProvider, addProductToCartUseCaseProvider, cartUseCaseProvider, addFavoriteUseCaseProvider, deleteFavoriteUseCaseProvider, provideStatisticsToolProvider, provideSimpleDataStorageProvider);
    this.calculateDataUseCaseProvider = CalculateDataUseCase_Factory.create(provideRepositoryProvider);
    this.deleteProductFromCartUseCaseProvider = DeleteProductFromCartUseCase_Factory.create(provideRepositoryProvider);
    // Shares the add-to-cart and cart use-case providers with ProductDetailsViewModel and
    // calculateData with CheckoutViewModel; since these are unscoped, each view model still gets
    // its own use-case instances.
    this.cartViewModelProvider = CartViewModel_Factory.create(addProductToCartUseCaseProvider, cartUseCaseProvider, calculateDataUseCaseProvider, deleteProductFromCartUseCaseProvider);
    // Must follow cartViewModelProvider because it wraps that field's current value; this wrapper
    // is what the factory map exposes for CartViewModel.
    this.bindCartViewModelProvider = DoubleCheck.provider((Provider) cartViewModelProvider);
    this.getDeliveryListUseCaseProvider = GetDeliveryListUseCase_Factory.create(provideRepositoryProvider);
    this.getPaymentDataUseCaseProvider = GetPaymentDataUseCase_Factory.create(provideRepositoryProvider);
    this.createOrderUseCaseProvider = CreateOrderUseCase_Factory.create(provideRepositoryProvider);
    // Needs calculateDataUseCaseProvider, which was assigned earlier for the cart.
    this.checkoutViewModelProvider = CheckoutViewModel_Factory.create(getDeliveryListUseCaseProvider, getPaymentDataUseCaseProvider, createOrderUseCaseProvider, calculateDataUseCaseProvider);
    this.phoneUseCaseProvider = PhoneUseCase_Factory.create(provideRepositoryProvider);
    this.phoneViewModelProvider = PhoneViewModel_Factory.create(phoneUseCaseProvider);
    this.otpUseCaseProvider = OtpUseCase_Factory.create(provideRepositoryProvider);
    this.otpViewModelProvider = OtpViewModel_Factory.create(otpUseCaseProvider);
    this.profileMeUseCaseProvider = ProfileMeUseCase_Factory.create(provideRepositoryProvider);
    this.profileUpdateUseCaseProvider = ProfileUpdateUseCase_Factory.create(provideRepositoryProvider);
    // Takes two profile use cases; the profile-me provider is passed again to MainViewModel below.
    this.profileMeViewModelProvider = ProfileMeViewModel_Factory.create(profileMeUseCaseProvider, profileUpdateUseCaseProvider);
    this.tellAboutPresentUseCaseProvider = TellAboutPresentUseCase_Factory.create(provideRepositoryProvider);
    this.tellAboutPresentViewModelProvider = TellAboutPresentViewModel_Factory.create(tellAboutPresentUseCaseProvider);
    // MainViewModel reuses the profile-me use-case provider and the cached storage, so this line
    // must stay after both.
    this.mainViewModelProvider = MainViewModel_Factory.create(profileMeUseCaseProvider, provideSimpleDataStorageProvider);
    this.getFavoriteUseCaseProvider = GetFavoriteUseCase_Factory.create(provideRepositoryProvider);
    this.favoriteViewModelProvider = FavoriteViewModel_Factory.create(getFavoriteUseCaseProvider);
  }

  // Each inject override delegates to a private helper that sets the members; the helpers return
  // the instance, but the overrides discard it.
  @Override
  public void inject(CategoryDetailsFragment categoryDetailsFragment) {
    injectCategoryDetailsFragment(categoryDetailsFragment);
  }

  @Override
  public void inject(CategoryGoodsListFragment categoryGoodsListFragment) {
    injectCategoryGoodsListFragment(categoryGoodsListFragment);
  }

  @Override
  public void inject(CatalogFragment catalogFragment) {
    injectCatalogFragment(catalogFragment);
  }

  @Override
  public void inject(GoodsFilterFragment goodsFilterFragment) {
    injectGoodsFilterFragment(goodsFilterFragment);
  }

  // Returns the cached repository; the first call from anywhere builds it along with the whole
  // remote and local chain.
  @Override
  public ZolotoRepository getZolotoRepository() {
    return provideRepositoryProvider.get();
  }

  // Calls the module's provide method directly instead of going through provideContextProvider;
  // neither path caches, so both ask the module each time.
  @Override
  public Context getAppContext() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  // The same cached instance that the inject helpers hand to screens.
  @Override
  public SimpleDataStorage getSimpleDataStorage() {
    return provideSimpleDataStorageProvider.get();
  }

  @Override
  public void inject(CitySearchFragment citySearchFragment) {
    injectCitySearchFragment(citySearchFragment);
  }

  @Override
  public void inject(GoodsSearchFragment goodsSearchFragment) {
    injectGoodsSearchFragment(goodsSearchFragment);
  }

  @Override
  public void inject(GoodsSearchResultFragment goodsSearchResultFragment) {
    injectGoodsSearchResultFragment(goodsSearchResultFragment);
  }

  @Override
  public void inject(ProductDetailsFragment productDetailsFragment) {
    injectProductDetailsFragment(productDetailsFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    injectCartFragment(cartFragment);
  }

  @Override
  public void inject(CheckoutFragment checkoutFragment) {
    injectCheckoutFragment(checkoutFragment);
  }

  @Override
  public void inject(PhoneInputFragment phoneInputFragment) {
    injectPhoneInputFragment(phoneInputFragment);
  }

  @Override
  public void inject(OtpFragment otpFragment) {
    injectOtpFragment(otpFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(UnauthorizedUserProfileFragment unauthorizedUserProfileFragment) {
    injectUnauthorizedUserProfileFragment(unauthorizedUserProfileFragment);
  }

  @Override
  public void inject(AuthorizedUserProfileFragment authorizedUserProfileFragment) {
    injectAuthorizedUserProfileFragment(authorizedUserProfileFragment);
  }

  @Override
  public void inject(MyDataFragment myDataFragment) {
    injectMyDataFragment(myDataFragment);
  }

  @Override
  public void inject(FillDataFragment fillDataFragment) {
    injectFillDataFragment(fillDataFragment);
  }

  @Override
  public void inject(GoodsSearchDetailedFragment goodsSearchDetailedFragment) {
    injectGoodsSearchDetailedFragment(goodsSearchDetailedFragment);
  }

  @Override
  public void inject(TellAboutPresentWhomFragment whomFragment) {
    injectTellAboutPresentWhomFragment(whomFragment);
  }

  @Override
  public void inject(TellAboutPresentFromFragment fromWhomFragment) {
    injectTellAboutPresentFromFragment(fromWhomFragment);
  }

  @Override
  public void inject(FUIFragment fuiFragment) {
    injectFUIFragment(fuiFragment);
  }

  @Override
  public void inject(FavoriteFragment favoriteFragment) {
    injectFavoriteFragment(favoriteFragment);
  }

  // Injects HomeFragment without the HomeModule subcomponent, using an uncached presenter from
  // getHomePresenter; injecting through plus(HomeModule) instead gives a presenter cached per
  // subcomponent.
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(BirthdaySaleFragment birthdaySaleFragment) {
    injectBirthdaySaleFragment(birthdaySaleFragment);
  }

  @Override
  public void inject(ThanksFragment thanksFragment) {
    injectThanksFragment(thanksFragment);
  }

  @Override
  public void inject(CreditTermFragment creditTermFragment) {
    injectCreditTermFragment(creditTermFragment);
  }

  @Override
  public void inject(AuthorizedUserDiscountDialog dialog) {
    injectAuthorizedUserDiscountDialog(dialog);
  }

  @Override
  public void inject(UnauthorizedUserDiscountDialog dialog) {
    injectUnauthorizedUserDiscountDialog(dialog);
  }

  // Each plus call rejects a null module with checkNotNull and returns a new subcomponent, so
  // every call gets its own cached presenter while sharing this component's singletons.
  @Override
  public SplashActivity.SplashComponent plus(SplashActivity.SplashModule splashModule) {
    Preconditions.checkNotNull(splashModule);
    return new SplashComponentImpl(splashModule);
  }

  @Override
  public HomeFragment.HomeComponent plus(HomeFragment.HomeModule homeModule) {
    Preconditions.checkNotNull(homeModule);
    return new HomeComponentImpl(homeModule);
  }

  @Override
  public MapFragment.MapComponent plus(MapFragment.MapModule mapModule) {
    Preconditions.checkNotNull(mapModule);
    return new MapComponentImpl(mapModule);
  }

  @Override
  public ShopsListFragment.ShopsListComponent plus(ShopsListFragment.ShopsListModule shopsListModule) {
    Preconditions.checkNotNull(shopsListModule);
    return new ShopsListComponentImpl(shopsListModule);
  }

  // The base-class view-model factory is set before the fragment's own fields, so BaseFragmentVM
  // members are filled first. Each call builds a new ViewModelFactory.
  private CategoryDetailsFragment injectCategoryDetailsFragment(
      CategoryDetailsFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CategoryDetailsFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    CategoryDetailsFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  // Same three members and order as the category details helper.
  private CategoryGoodsListFragment injectCategoryGoodsListFragment(
      CategoryGoodsListFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CategoryGoodsListFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    CategoryGoodsListFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  private CatalogFragment injectCatalogFragment(CatalogFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CatalogFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    CatalogFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  // Gets only the factory and the statistics tool; no storage.
  private GoodsFilterFragment injectGoodsFilterFragment(GoodsFilterFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    GoodsFilterFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  // Screens like this one receive only the view-model factory.
  private CitySearchFragment injectCitySearchFragment(CitySearchFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private GoodsSearchFragment injectGoodsSearchFragment(GoodsSearchFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  // Gets the factory and storage, but no statistics tool.
  private GoodsSearchResultFragment injectGoodsSearchResultFragment(
      GoodsSearchResultFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    GoodsSearchResultFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    return instance;
  }

  // Besides the view-model factory, receives the repository directly, along with storage and
  // statistics.
  private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ProductDetailsFragment_MembersInjector.injectZolotoRepository(instance, provideRepositoryProvider.get());
    ProductDetailsFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    ProductDetailsFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  // Sets statistics before storage, the reverse of the checkout helper; the members are
  // independent, so the order has no effect.
  private CartFragment injectCartFragment(CartFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CartFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    CartFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    return instance;
  }

  private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CheckoutFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    CheckoutFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  // Phone and OTP screens get only the factory; their view models reach the repository through use
  // cases.
  private PhoneInputFragment injectPhoneInputFragment(PhoneInputFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private OtpFragment injectOtpFragment(OtpFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  // MainActivity uses its own injector for the factory rather than BaseFragmentVM's, and sets it
  // last, after statistics and storage.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    MainActivity_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  // Both profile variants receive the factory and storage only.
  private UnauthorizedUserProfileFragment injectUnauthorizedUserProfileFragment(
      UnauthorizedUserProfileFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    UnauthorizedUserProfileFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    return instance;
  }

  private AuthorizedUserProfileFragment injectAuthorizedUserProfileFragment(
      AuthorizedUserProfileFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    AuthorizedUserProfileFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    return instance;
  }

  // My-data and fill-data screens get the same three members in the same order.
  private MyDataFragment injectMyDataFragment(MyDataFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    MyDataFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    MyDataFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    return instance;
  }

  private FillDataFragment injectFillDataFragment(FillDataFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    FillDataFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    FillDataFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    return instance;
  }

  // Factory, then storage, then statistics.
  private GoodsSearchDetailedFragment injectGoodsSearchDetailedFragment(
      GoodsSearchDetailedFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    GoodsSearchDetailedFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    GoodsSearchDetailedFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  private TellAboutPresentWhomFragment injectTellAboutPresentWhomFragment(
      TellAboutPresentWhomFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private TellAboutPresentFromFragment injectTellAboutPresentFromFragment(
      TellAboutPresentFromFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  // Also receives the repository directly, after the factory and before storage.
  private FUIFragment injectFUIFragment(FUIFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    FUIFragment_MembersInjector.injectZolotoRepository(instance, provideRepositoryProvider.get());
    FUIFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    return instance;
  }

  // Factory, storage and statistics, as for the catalog screens.
  private FavoriteFragment injectFavoriteFragment(FavoriteFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    FavoriteFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    FavoriteFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  // Fills the same five members as HomeComponentImpl's helper; only the presenter's source
  // differs.
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    // A new presenter on every injection, since getHomePresenter is not cached.
    HomeFragment_MembersInjector.injectPresenter(instance, getHomePresenter());
    HomeFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    HomeFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    HomeFragment_MembersInjector.injectZolotoRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  // Receives only the view-model factory.
  private BirthdaySaleFragment injectBirthdaySaleFragment(BirthdaySaleFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  // Gets the factory and the repository only.
  private ThanksFragment injectThanksFragment(ThanksFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    ThanksFragment_MembersInjector.injectZolotoRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  // Sets statistics, storage and repository after the factory.
  private CreditTermFragment injectCreditTermFragment(CreditTermFragment instance) {
    BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    CreditTermFragment_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    CreditTermFragment_MembersInjector.injectSimpleDataStorage(instance, provideSimpleDataStorageProvider.get());
    CreditTermFragment_MembersInjector.injectZolotoRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  // Dialogs skip the view-model factory and receive only the statistics tool.
  private AuthorizedUserDiscountDialog injectAuthorizedUserDiscountDialog(
      AuthorizedUserDiscountDialog instance) {
    AuthorizedUserDiscountDialog_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  private UnauthorizedUserDiscountDialog injectUnauthorizedUserDiscountDialog(
      UnauthorizedUserDiscountDialog instance) {
    UnauthorizedUserDiscountDialog_MembersInjector.injectStatisticsTool(instance, provideStatisticsToolProvider.get());
    return instance;
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
  }

  // Collects the two modules; each setter rejects null at once, so a module can only be unset if
  // its setter is never called.
  public static final class Builder {
    private ApplicationModule applicationModule;

    private DataModule dataModule;

    private Builder() {
    }

    /**
     * Required: build fails if this was never called.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional: a default DataModule is created in build when this is skipped.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * ApplicationModule must have been set, or build fails through checkBuilderRequirement;
     * DataModule falls back to a no-argument instance when unset. Calling build twice returns two
     * independent components, each with its own provider caches.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerApplicationComponent(applicationModule, dataModule);
    }
  }

  // Inner class, so it reads the outer component's providers through
  // DaggerApplicationComponent.this; its own presenter provider is cached per subcomponent
  // instance.
  private final class SplashComponentImpl implements SplashActivity.SplashComponent {
    private Provider<SplashPresenter> provideSplashPresenterProvider;

    private SplashComponentImpl(SplashActivity.SplashModule splashModuleParam) {

      initialize(splashModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivity.SplashModule splashModuleParam) {
      // The presenter factory takes only the module, so SplashPresenter is built from SplashModule
      // without any outer provider.
      this.provideSplashPresenterProvider = DoubleCheck.provider(SplashActivity_SplashModule_ProvideSplashPresenterFactory.create(splashModuleParam));
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The presenter is set before the statistics tool, which comes from the outer component's
      // shared cache.
      SplashActivity_MembersInjector.injectPresenter(instance, provideSplashPresenterProvider.get());
      SplashActivity_MembersInjector.injectStatisticsTool(instance, DaggerApplicationComponent.this.provideStatisticsToolProvider.get());
      return instance;
    }
  }

  // Home graph with one HomePresenter per subcomponent, built by HomeModule from the outer
  // repository provider.
  private final class HomeComponentImpl implements HomeFragment.HomeComponent {
    private Provider<HomePresenter> providePresenterProvider;

    private HomeComponentImpl(HomeFragment.HomeModule homeModuleParam) {

      initialize(homeModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeFragment.HomeModule homeModuleParam) {
      // Passes the outer repository provider itself, so the presenter sees the same cached
      // repository as the rest of the app.
      this.providePresenterProvider = DoubleCheck.provider(HomeFragment_HomeModule_ProvidePresenterFactory.create(homeModuleParam, DaggerApplicationComponent.this.provideRepositoryProvider));
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * Mirrors the outer injectHomeFragment but takes the presenter from the cached provider, so
     * repeated inject calls on this subcomponent reuse one presenter.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragmentVM_MembersInjector.injectViewModelFactory(instance, DaggerApplicationComponent.this.getViewModelFactory());
      HomeFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      HomeFragment_MembersInjector.injectStatisticsTool(instance, DaggerApplicationComponent.this.provideStatisticsToolProvider.get());
      HomeFragment_MembersInjector.injectSimpleDataStorage(instance, DaggerApplicationComponent.this.provideSimpleDataStorageProvider.get());
      HomeFragment_MembersInjector.injectZolotoRepository(instance, DaggerApplicationComponent.this.provideRepositoryProvider.get());
      return instance;
    }
  }

  // Map graph: its presenter is built from the remote store provider, not the repository, and is
  // cached per subcomponent.
  private final class MapComponentImpl implements MapFragment.MapComponent {
    private Provider<MapPresenter> providePresenterProvider;

    private MapComponentImpl(MapFragment.MapModule mapModuleParam) {

      initialize(mapModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MapFragment.MapModule mapModuleParam) {
      // Captures the outer remote store provider, so the presenter shares the app-wide cached
      // remote store.
      this.providePresenterProvider = DoubleCheck.provider(MapFragment_MapModule_ProvidePresenterFactory.create(mapModuleParam, DaggerApplicationComponent.this.provideRemoteStoreProvider));
    }

    @Override
    public void inject(MapFragment fragment) {
      injectMapFragment(fragment);
    }

    /**
     * Sets only the presenter; this path gives MapFragment no view-model factory, storage or
     * statistics tool.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
      MapFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }

  // Same shape as MapComponentImpl: one cached ShopsListPresenter per subcomponent, built on the
  // outer remote store provider.
  private final class ShopsListComponentImpl implements ShopsListFragment.ShopsListComponent {
    private Provider<ShopsListPresenter> providePresenterProvider;

    private ShopsListComponentImpl(ShopsListFragment.ShopsListModule shopsListModuleParam) {

      initialize(shopsListModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ShopsListFragment.ShopsListModule shopsListModuleParam) {
      // Like the map presenter, reads the remote store directly rather than through the
      // repository.
      this.providePresenterProvider = DoubleCheck.provider(ShopsListFragment_ShopsListModule_ProvidePresenterFactory.create(shopsListModuleParam, DaggerApplicationComponent.this.provideRemoteStoreProvider));
    }

    @Override
    public void inject(ShopsListFragment fragment) {
      injectShopsListFragment(fragment);
    }

    /**
     * Only the presenter is injected.
     */
    private ShopsListFragment injectShopsListFragment(ShopsListFragment instance) {
      ShopsListFragment_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
      return instance;
    }
  }
}
