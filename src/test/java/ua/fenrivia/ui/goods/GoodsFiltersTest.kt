/*
 * Tests that filter choices saved by the filter screen's model reach a category goods list, and
 * that the price range view stays quiet after its range is set again. chooseSilverAndSave drives
 * GoodsFilterViewModel as the filter screen does: it loads the filters, ticks silver, applies them
 * for category 112 and saves, then returns the filtered count; ShopScreensTest calls it too.
 */
package ua.fenrivia.ui.goods

import android.widget.SeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import ua.fenrivia.R
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.interactor.ClearActualFiltersUseCase
import ua.fenrivia.interactor.GetCategoryGoodsUseCase
import ua.fenrivia.interactor.GetGoodsFiltersUseCase
import ua.fenrivia.interactor.GetLookAllGoodsUseCase
import ua.fenrivia.interactor.SaveGoodsFiltersUseCase
import ua.fenrivia.idle
import ua.fenrivia.ui.goods.filters.GoodsFilterViewModel
import ua.fenrivia.ui.view.filters.PriceRangeFilterView
import ua.fenrivia.until

/** Chooses silver on the filter screen's model of category 112 and saves it, as that screen does; gives how many goods it finds. */
fun chooseSilverAndSave(repo: ZolotoRepository): Int {
    val screen = GoodsFilterViewModel(GetGoodsFiltersUseCase(repo), GetCategoryGoodsUseCase(repo), SaveGoodsFiltersUseCase(repo))
    screen.getFiltersData(false)
    val filters = until { screen.filtersData.value }
    // The status flag of the silver variant is changed in place, so the same filters map carries
    // the choice into applyFilters.
    filters.values.first { it.id == "vyd_metalu" }.variants.first { it.slug == "silver" }.status = true
    screen.applyFilters(filters, 112, null)
    // The pagination total of the result is the number of silver goods in category 112.
    val silver = until { screen.filterResultData.value }.pagination!!.total
    screen.saveFilterStates()
    // Saving reports the string success once the filters are stored.
    assertEquals("success", until { screen.filterSavingResult.value })
    return silver
}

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
        // all is the unfiltered total of category 112.
        val all = until { list.goodsData.value }.pagination!!.total

        val silver = chooseSilverAndSave(repo)
        // silver must lie from 1 to all - 1, so the filter has really narrowed the list.
        assertTrue("$silver of $all", silver in 1 until all)

        list.resetPagination()
        // Paging is reset and the saved filters fetched again before the list asks for its goods.
        list.fetchUpdatedFilters()
        until { list.filtersData.value }
        list.getFilteredGoodsList(112, "price_low", null)
        // Only an answer whose total differs from all counts as the filtered one, sorted by
        // price_low.
        val shown = until { list.goodsData.value?.takeIf { it.pagination!!.total != all } }
        assertEquals(silver, shown.pagination!!.total)
        val prices = shown.goods!!.map { it.price!!.current }
        assertEquals(prices.sorted(), prices)
    }

    @Test
    fun aDragAfterTheRangeIsSetAgainReportsNothingUntilReleased() {
        val view = PriceRangeFilterView(RuntimeEnvironment.getApplication())
        view.setPriceRange(Pair(100, 1000))
        view.setPriceRange(Pair(100, 1000)) // the available range comes again
        view.setCurrentPrice(Pair(100, 1000))
        val told = mutableListOf<Pair<Int, Int>>()
        view.setPriceRangeChangeListener(object : PriceRangeFilterView.OnPriceRangeChangeListener {
            override fun onPriceRangeChanged(priceRange: Pair<Int, Int>) { told += priceRange }
        })
        // The lower thumb is the range bar's first child SeekBar.
        val lower = view.findViewById<CrystalRangeSeekbar>(R.id.priceSelectionSeekBar).getChildAt(0) as SeekBar
        lower.progress = 200
        // The listener is called directly with fromUser true, as a finger drag would call it.
        shadowOf(lower).onSeekBarChangeListener.onProgressChanged(lower, 200, true)
        idle(3000)
        // Even after 3 s of idle nothing is reported, since no release came.
        assertEquals(emptyList<Pair<Int, Int>>(), told)
    }
}
