package ua.fenrivia.di.components

import android.content.Context

import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.ui.goods.filters.GoodsFilterFragment

/**
 * What the application component offers; DaggerApplicationComponent implements it.
 */
interface ApplicationComponent {
    fun getZolotoRepository(): ZolotoRepository
    fun getAppContext(): Context
    fun getSimpleDateStorage(): SimpleDataStorage
    fun inject(goodsFilterFragment: GoodsFilterFragment)
}
