package ua.fenrivia.ui.goods

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.interactor.ClearActualFiltersUseCase
import ua.fenrivia.interactor.GetCategoryGoodsUseCase
import ua.fenrivia.interactor.GetGoodsFiltersUseCase
import ua.fenrivia.interactor.GetLookAllGoodsUseCase
import ua.fenrivia.interactor.SaveGoodsFiltersUseCase
import ua.fenrivia.ui.goods.filters.GoodsFilterViewModel
import ua.fenrivia.until

// The filter screen starts from the filters cached with a goods list's first page; what it saves the lists then ask for.
@RunWith(RobolectricTestRunner::class)
class GoodsFiltersTest {
    @get:Rule
    val shop = ShopServerRule()

    @Test
    fun cachedFiltersAskTheServerForTheChosenVariant() {
        val repo = shop.repository
        val list = CategoryGoodsListViewModel(GetCategoryGoodsUseCase(repo), ClearActualFiltersUseCase(repo),
            GetGoodsFiltersUseCase(repo), GetLookAllGoodsUseCase(repo))
        list.getGoodsList(categoryId = 112, sortType = "default")
        val all = until { list.goodsData.value }.pagination!!.total

        val screen = GoodsFilterViewModel(GetGoodsFiltersUseCase(repo), GetCategoryGoodsUseCase(repo), SaveGoodsFiltersUseCase(repo))
        screen.getFiltersData(false)
        val filters = until { screen.filtersData.value }
        filters.values.first { it.id == "vyd_metalu" }.variants.first { it.slug == "silver" }.status = true
        screen.applyFilters(filters, 112, null)
        val silver = until { screen.filterResultData.value }.pagination!!.total
        assertTrue("$silver of $all", silver in 1 until all)

        screen.saveFilterStates()
        assertEquals("success", until { screen.filterSavingResult.value })
        list.resetPagination()
        list.fetchUpdatedFilters()
        until { list.filtersData.value }
        list.getFilteredGoodsList(112, "price_low", null)
        val shown = until { list.goodsData.value?.takeIf { it.pagination!!.total != all } }
        assertEquals(silver, shown.pagination!!.total)
        val prices = shown.goods!!.map { it.price!!.current }
        assertEquals(prices.sorted(), prices)
    }
}
