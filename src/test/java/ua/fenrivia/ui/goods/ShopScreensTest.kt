/*
 * Robolectric tests of the home, catalog, category, goods-list, filter and search screens,
 * comparing what they show with what shop.repository gets from the same server. value unwraps a
 * Right result, main builds a running MainActivity, and rows waits until a list has row texts.
 * allGoods opens main on category 112 and waits for its first page, which the filter-result and
 * paging tests build on. Some tests change process-wide state, such as the default locale or the
 * running server, and put it back.
 */
package ua.fenrivia.ui.goods

import android.app.Activity
import android.content.Intent
import java.util.Locale
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ua.fenrivia.R
import ua.fenrivia.adapters.GridItemsRecyclerAdapter
import ua.fenrivia.data.pojo.category.Pagination
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.functional.Either
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.category.CategoryDetailsFragment
import ua.fenrivia.idle
import ua.fenrivia.stub.shop.ShopServer
import ua.fenrivia.ui.goods.filters.GoodsFilterActivity
import ua.fenrivia.ui.goods.filters.GoodsFilterFragment
import ua.fenrivia.ui.goods.filters.GoodsFilterViewModel
import ua.fenrivia.ui.goods.search.GoodsSearchActivity
import ua.fenrivia.ui.goods.search.search_result.GoodsSearchResultActivity
import ua.fenrivia.until
import ua.fenrivia.ui.main.shops.fragment
import ua.fenrivia.ui.main.shops.rowTexts
import ua.fenrivia.ui.view.ExpandableCategoriesCard

// Home, catalog, category, goods lists, filters and search on the shop stand-in's goods (stubs/shop-server shop-data.json; 112 is "all goods").
@RunWith(RobolectricTestRunner::class)
class ShopScreensTest {
    @get:Rule
    val shop = ShopServerRule()

    /**
     * The cast throws when the result is not a Right, which ends the test there.
     */
    private fun <T : Any> Either<*, T>.value(): T = (this as Either.Right<T>).b
    /**
     * Name of the first product the server gives for these parameters, used as the expected top
     * row.
     */
    private fun firstName(params: Map<String, Any>) =
        shop.repository.getCategoryGoods(params, false).value().goods!!.first().name!!

    /**
     * setup takes the activity through create, start and resume before it is returned.
     */
    private fun main(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun Activity.rows(id: Int) = until { findViewById<RecyclerView>(id)?.rowTexts()?.takeIf { it.isNotEmpty() } }

    @Test
    fun homePageShowsTheServersNovelties() {
        val novelty = shop.repository.loadHomeData().value().novelties!!.first().name!!
        assertTrue(main().rows(R.id.new_items_recycler).first().contains(novelty))
    }

    @Test
    fun catalogTabSortsByPrice() {
        val main = main()
        main.findViewById<View>(R.id.catalogBtn).performClick()
        val rows = main.rows(R.id.goodsRecyclerView)
        // Row 1 is checked because row 0 is the header, which the next line clicks to open the
        // sort choice.
        assertTrue(rows[1].contains(firstName(mapOf("categoryId" to 112, "page" to 1))))
        main.findViewById<RecyclerView>(R.id.goodsRecyclerView).getChildAt(0).findViewById<View>(R.id.headerContainer).performClick()
        // The sort choice may be in the activity's window or in a dialog fragment's dialog, so
        // both places are tried.
        until { main.window.decorView.rootView.findViewById<View>(R.id.sortTypeCheap) ?: main.fragment<androidx.fragment.app.DialogFragment>()?.dialog?.findViewById(R.id.sortTypeCheap) }
            .performClick()
        val cheapest = firstName(mapOf("categoryId" to 112, "sort" to "price_low", "page" to 1))
        // Waits until row 1 holds the cheapest product from the server's price_low answer.
        until { main.findViewById<RecyclerView>(R.id.goodsRecyclerView).rowTexts().getOrNull(1)?.takeIf { it.contains(cheapest) } }
    }

    @Test
    fun categoryDetailsListsTheSubcategories() {
        val main = main()
        // Clicking the first category on home opens its details fragment.
        until { main.findViewById<ExpandableCategoriesCard>(R.id.categoriesBadge).takeIf { it.childCount > 0 } }.getChildAt(0).performClick()
        until { main.fragment<CategoryDetailsFragment>() }
        val card = until { main.fragment<CategoryDetailsFragment>()!!.requireView().findViewById<ExpandableCategoriesCard>(R.id.categoriesBadge).takeIf { it.childCount > 0 } }
        assertEquals("Обручки", card.getChildAt(0).findViewById<TextView>(R.id.categoryName).text.toString())
    }

    @Test
    fun lookAllOpensTheNoveltiesList() {
        val main = main()
        // The novelties are waited for so that look-all is clicked only after home has loaded.
        main.rows(R.id.new_items_recycler)
        main.findViewById<View>(R.id.noveltiesLookAll).performClick()
        val list = until { main.fragment<CategoryGoodsListFragment>()?.view?.findViewById<RecyclerView>(R.id.goodsRecyclerView) }
        val novelty = shop.repository.loadHomeData().value().novelties!!.first().name!!
        assertTrue(until { list.rowTexts().takeIf { it.isNotEmpty() } }.first().contains(novelty))
    }

    @Test
    fun filterScreenCountsTheGoodsOfTheCategory() {
        val all = shop.repository.getCategoryGoods(mapOf("categoryId" to 112, "page" to 1), true).value().pagination!!.total
        val filter = Robolectric.buildActivity(GoodsFilterActivity::class.java,
            Intent().putExtra("for_category_id", 112)).setup().get()
        val amount = until { filter.findViewById<TextView>(R.id.amountTV).text.toString().takeIf { it.isNotEmpty() } }
        // The amount text must contain the server's total for category 112.
        assertTrue(amount, amount.contains(all.toString()))
    }

    @Test
    fun nameSearchHandsThePickedProductBack() {
        val search = Robolectric.buildActivity(GoodsSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.searchEdit).setText("срібн")
        val list = search.findViewById<RecyclerView>(R.id.goodsRecyclerView)
        val rows = until { list.rowTexts().takeIf { it.isNotEmpty() } }
        val found = shop.repository.getGoodsByQ("срібн", 1).value().goods!!
        // The first row must match the first product the server finds for the same query on page
        // 1.
        assertEquals(found.first().name, rows.first())
        list.getChildAt(0).performClick()
        // not started for a result: the product card opens
        assertEquals("ua.fenrivia.ui.product.ProductDetailsActivity", shadowOf(search).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun searchKeyOpensTheResultsOfAQueryWhoseNamesAllFit() {
        val search = Robolectric.buildActivity(GoodsSearchActivity::class.java).setup().visible().get()
        val edit = search.findViewById<EditText>(R.id.searchEdit)
        edit.setText("кулон")
        until { search.findViewById<RecyclerView>(R.id.goodsRecyclerView).rowTexts().takeIf { it.isNotEmpty() } }
        // the key is ignored only while a page loads; the empty page after these names ends the load
        val results = until { edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH); shadowOf(search).nextStartedActivity }
        assertEquals(GoodsSearchResultActivity::class.java.name, results.component!!.className)
        assertEquals("кулон", results.getStringExtra("search q"))
    }

    @Test
    fun gridRowsKeepALoneLastProduct() {
        val pendants = shop.repository.getCategoryGoods(mapOf("categoryId" to 42, "page" to 1), false).value().goods!!
        assertEquals(3, pendants.size)
        // Three pendants make two grid rows, two and one, so the last product keeps a row of its
        // own.
        assertEquals(2, GridItemsRecyclerAdapter().apply { setData(pendants) }.itemCount)
    }

    /**
     * Builds a visible main on category 112, with the category extras as strings, and returns the
     * controller for pause and resume together with the goods list once it has items.
     */
    private fun allGoods(): Pair<ActivityController<MainActivity>, RecyclerView> {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("categoryId", "112").putExtra("categoryName", "Усі прикраси")).setup().visible()
        return main to until { main.get().fragment<CategoryGoodsListFragment>()?.view?.findViewById<RecyclerView>(R.id.goodsRecyclerView)?.takeIf { it.adapter!!.itemCount > 0 } }
    }

    @Test
    fun filterScreensResultShowsTheFilteredGoodsFromTheFirstPage() {
        val (screenController, _) = allGoods()
        val main = screenController.get()
        // Silver is chosen and saved on the server before the filter screen is opened.
        val silver = chooseSilverAndSave(shop.repository)

        main.findViewById<View>(R.id.actionBar).findViewById<ViewGroup>(R.id.rightControls).getChildAt(1).findViewById<View>(R.id.actionClickArea).performClick()
        val filterScreen = shadowOf(main).nextStartedActivityForResult.intent
        // The pause and resume around receiveResult match a result arriving while the list is
        // behind the filter screen; the proceed flag makes the list reload.
        screenController.pause()
        shadowOf(main).receiveResult(filterScreen, Activity.RESULT_OK, Intent().putExtra("filter were proceed", true))
        screenController.resume()
        val vm = ViewModelProvider(main.fragment<CategoryGoodsListFragment>()!!)[CategoryGoodsListViewModel::class.java]
        val shown = until { vm.goodsData.value?.takeIf { it.pagination!!.total == silver } }
        // The goods shown equal the filtered total, so the whole silver set came on the first
        // page.
        assertEquals(silver, shown.goods!!.size)
    }

    @Test
    fun aFailedNextPageIsAskedForAgain() {
        val (screen, list) = allGoods()
        val main = screen.get()
        val firstPage = list.adapter!!.itemCount
        val vm = ViewModelProvider(main.fragment<CategoryGoodsListFragment>()!!)[CategoryGoodsListViewModel::class.java]
        val port = shop.server.port
        // With the server stopped, the request for the next page fails and failure is set.
        shop.server.stop()
        list.scrollBy(0, 100_000)
        until { vm.failure.value }
        // Restarting on the same port keeps the repository's base URL valid.
        shop.server = ShopServer.start(port)
        // A small scroll back and then a long scroll reach the end of the list again, which asks
        // for the failed page once more.
        list.scrollBy(0, -10)
        list.scrollBy(0, 100_000)
        until { list.adapter!!.itemCount.takeIf { it > firstPage } }
    }

    @Test
    fun filterScreenSpacesAThousandGoods() {
        val locale = Locale.getDefault()
        // a device whose digits group with a comma, and one whose digits group with a dot
        for (device in listOf(Locale.US, Locale.GERMANY)) try {
            Locale.setDefault(device)
            val filter = Robolectric.buildActivity(GoodsFilterActivity::class.java, Intent().putExtra("for_category_id", 112)).setup().get()
            val amount = filter.findViewById<TextView>(R.id.amountTV)
            until { amount.text.toString().takeIf { it.isNotEmpty() } }
            val screen = ViewModelProvider(filter.fragment<GoodsFilterFragment>()!!)[GoodsFilterViewModel::class.java]
            // copy keeps the other fields and only sets a total of 1000, which must read 1 000
            // with a space under both locales, not 1,000 or 1.000.
            screen.filterResultData.value = screen.filterResultData.value!!.copy(pagination = Pagination(1, 1000))
            assertTrue(amount.text.toString(), amount.text.toString().contains("1 000"))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun leavingTheSearchRightAfterTypingIsSafe() {
        val search = Robolectric.buildActivity(GoodsSearchActivity::class.java, Intent().putExtra("SEARCH_QUERY", "кулон")).setup()
        // A query passed in the intent is put into the field as soon as the screen starts.
        assertEquals("кулон", search.get().findViewById<EditText>(R.id.searchEdit).text.toString())
        search.pause().stop().destroy()
        // Idling 2 s after destroy lets any posted work run on the destroyed screen; the test
        // passes if nothing throws.
        idle(2000)
    }
}
