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

/**
 * What the application component offers; DaggerApplicationComponent implements it.
 */
interface ApplicationComponent {
    fun getZolotoRepository(): ZolotoRepository
    fun getAppContext(): Context
    fun getSimpleDateStorage(): SimpleDataStorage
    fun inject(citySearchFragment: CitySearchFragment)
    fun inject(thanksFragment: ThanksFragment)
    fun inject(birthdaySaleFragment: BirthdaySaleFragment)
    fun inject(creditTermFragment: CreditTermFragment)
    fun inject(dialog: AuthorizedUserDiscountDialog)
    fun inject(whomFragment: TellAboutPresentWhomFragment)
    fun inject(fromWhomFragment: TellAboutPresentFromFragment)
    fun inject(dialog: UnauthorizedUserDiscountDialog)
    fun plus(mapModule: MapFragment.MapModule): MapFragment.MapComponent
    fun plus(shopsListModule: ShopsListFragment.ShopsListModule): ShopsListFragment.ShopsListComponent
    fun inject(myDataFragment: MyDataFragment)
    fun inject(fillDataFragment: FillDataFragment)
    fun inject(goodsFilterFragment: GoodsFilterFragment)
}
