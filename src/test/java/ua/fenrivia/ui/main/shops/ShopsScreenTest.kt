/*
 * Drives the shops tab of the main screen and the shop picker under Robolectric against
 * ShopServerRule's shop data, and reaches fragments and list rows through the fragment() and
 * rowTexts() helpers. The map and list tests open MainActivity and tap the shops button. The city
 * search is started for a result, and its answer is fed back through the activity shadow, so each
 * request is taken from nextStartedActivityForResult before receiveResult replays it. The last two
 * tests host a list fragment or the picker on its own, with no main screen.
 */
package ua.fenrivia.ui.main.shops

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.fenrivia.R
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.until
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment
import ua.fenrivia.ui.main.shops.map.MapFragment
import ua.fenrivia.ui.main.shops.shops_list.ShopsListFragment

// Shops of stubs/shop-server's shop-data.json: 15 shops in 7 cities; Kyiv has 3 open shops, a pickup point and a closed one.
@RunWith(RobolectricTestRunner::class)
class ShopsScreenTest {
    /**
     * JUnit makes a new test class object for each test, so each test gets its own rule instance
     * and server state.
     */
    @get:Rule
    val shop = ShopServerRule()

    /** The main screen with the shops tab tapped. */
    private fun openShopsTab(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.shopsBtn).performClick()
        // The shops fragment is searched among all nested fragments; the block returns null until
        // the fragment is added, so until keeps waiting.
        until { main.fragment<ShopsFragment>() }
        return main
    }

    private fun Activity.listRows(): List<String> {
        // The second tab holds the list, and rowTexts is polled until at least one row is laid
        // out, because the rows may be empty at first.
        findViewById<TabLayout>(R.id.shopsTabs).getTabAt(1)!!.select()
        val list = findViewById<RecyclerView>(R.id.shops_list_recycler)
        return until { list.rowTexts().takeIf { it.isNotEmpty() } }
    }

    @Test
    fun mapTabGetsEveryShopOfTheServer() {
        val main = openShopsTab()
        val map = main.fragment<MapFragment>()!!
        // The map itself needs Google Play services; the shops wait in the fragment for it and its cluster manager.
        val shops = until { MapFragment::class.java.getDeclaredField("shops").apply { isAccessible = true }.get(map) as List<*>? }
        // Ids 1 to 15 in this order: the fragment keeps the server's whole list, with nothing
        // filtered by city or status.
        assertEquals((1..15).toList(), shops.map { (it as Shop).id })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.map_view).visibility)
        assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.shopInfoContainer).visibility)
        // The select-shop label belongs to picker mode, so the plain tab hides it; the picker test
        // expects it visible.
        assertEquals(View.GONE, main.findViewById<View>(R.id.selectShopTV).visibility)
    }

    @Test
    fun listGroupsShopsByCityAndFiltersByTheSearchedCity() {
        val main = openShopsTab()
        val rows = main.listRows()
        // Kyiv comes first: its header and three open shops, then the pickup section with one
        // shop, then the closed section with one shop, and then Kharkiv's header.
        assertEquals(listOf("Київ", "вул. Хрещатик, 22", "просп. Степана Бандери, 36, ТРЦ «Блокбастер»",
            "вул. Велика Васильківська, 72, ТРЦ «Олімпійський»", "Пункти видачі", "Дніпровська наб., 12, ТРЦ «River Mall»",
            "Тимчасово зачинені", "вул. Антоновича, 176, ТРЦ «Ocean Plaza»", "Харків"), rows.take(9))
        // There are 25 rows: one per shop, one header per city, and three section headers, two of
        // which belong to Kyiv.
        assertEquals(15 + 7 + 2 + 1, rows.size)

        main.findViewById<View>(R.id.selectCityBtn).performClick()
        // The tab starts the city search for a result; this pops that request so its intent can be
        // replayed below.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(CitySearchActivity::class.java.name, request.intent.component!!.className)
        val search = Robolectric.buildActivity(CitySearchActivity::class.java, request.intent).setup().get()
        val cities = search.findViewById<RecyclerView>(R.id.cityRecycler)
        until { cities.rowTexts().takeIf { it.isNotEmpty() } }
        // Row 2 is Lviv, because row 0 is the all-cities entry and row 1 is Kyiv.
        cities.getChildAt(2).performClick()
        // The search activity's result intent is handed back to MainActivity as if the system had
        // delivered it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)

        assertEquals("Львів", main.findViewById<TextView>(R.id.searchInfoTv).text.toString())
        // Only Lviv's header and its two shops remain.
        assertEquals(listOf("Львів", "просп. Свободи, 27", "вул. Під Дубом, 7Б, ТРЦ «Форум Львів»"), main.listRows())

        // "All cities" (id -1) brings the whole list back
        main.findViewById<View>(R.id.selectCityBtn).performClick()
        val again = shadowOf(main).nextStartedActivityForResult.intent
        // A hand-made result with city -1 takes the place of tapping the all-cities row.
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, Intent().putExtra(CitySearchFragment.SELECTED_CITY, -1))
        assertEquals("Оберіть місто", main.findViewById<TextView>(R.id.searchInfoTv).text.toString())
        // The restored list equals the first reading, so clearing the filter brings back exactly
        // the starting rows.
        assertEquals(rows, main.listRows())
    }

    @Test
    fun aCityPickedBeforeTheShopsArriveIsTaken() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = ShopsListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // The result is delivered right after the fragment is added, without waiting for any list
        // rows, and the label must still take the city name.
        list.onActivityResult(ShopsListFragment.CITY_SEARCH_REQUEST, Activity.RESULT_OK, Intent()
            .putExtra(CitySearchFragment.SELECTED_CITY, 31).putExtra(CitySearchFragment.SELECTED_CITY_NAME, "Львів"))
        assertEquals("Львів", host.findViewById<TextView>(R.id.searchInfoTv).text.toString())
    }

    @Test
    fun shopPickerListsTheCityShopsAndReturnsTheChosenOne() {
        val checkout = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val caller = Fragment()
        checkout.supportFragmentManager.beginTransaction().add(caller, "checkout").commitNow()
        // City id 1 is Kyiv; the intent built for the caller fragment opens the picker on that
        // city's shops.
        val picker = Robolectric.buildActivity(ShopPickerActivity::class.java, ShopPickerActivity.createIntent(caller, 1)).setup().get()

        assertEquals(View.VISIBLE, picker.findViewById<View>(R.id.selectShopTV).visibility)
        // listRows needs the picker layout to have the same shopsTabs second tab and
        // shops_list_recycler ids.
        val rows = picker.listRows()
        // There are no city or section headers here, and both the pickup point and the closed
        // Ocean Plaza shop are listed.
        assertEquals(listOf("вул. Хрещатик, 22", "просп. Степана Бандери, 36, ТРЦ «Блокбастер»",
            "вул. Велика Васильківська, 72, ТРЦ «Олімпійський»", "Дніпровська наб., 12, ТРЦ «River Mall»",
            "вул. Антоновича, 176, ТРЦ «Ocean Plaza»"), rows)

        // Row 3 is the River Mall pickup point, whose shop id is 4.
        picker.findViewById<RecyclerView>(R.id.shops_list_recycler).getChildAt(3).performClick()
        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // The picker answers under the city keys: SELECTED_CITY carries the shop id and
        // SELECTED_CITY_NAME carries the address.
        assertEquals(4, result.getIntExtra(CitySearchFragment.SELECTED_CITY, 0))
        assertEquals("Дніпровська наб., 12, ТРЦ «River Mall»", result.getStringExtra(CitySearchFragment.SELECTED_CITY_NAME))
        assertTrue(result.getBooleanExtra("isAvailable", false))
        assertTrue(picker.isFinishing)
    }
}
