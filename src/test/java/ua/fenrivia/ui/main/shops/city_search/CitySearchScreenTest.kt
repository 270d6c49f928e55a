/*
 * Opens the city search activity in its modes through intent extras, and checks its rows,
 * filtering and returned result against ShopServerRule's data. Rows are read with rowTexts through
 * rows(), and type() reports the no-result message. Each assertion therefore pairs a typed query
 * with the list or message it produces.
 */
package ua.fenrivia.ui.main.shops.city_search

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.fenrivia.R
import ua.fenrivia.data.pojo.shops.City
import ua.fenrivia.data.pojo.shops.SearchEnum
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.until
import ua.fenrivia.ui.main.shops.fragment
import ua.fenrivia.ui.main.shops.rowTexts

// Cities and shops of stubs/shop-server's shop-data.json; pinned ids 1, 31, 32, 2, 41 lead, the rest follow by name.
@RunWith(RobolectricTestRunner::class)
class CitySearchScreenTest {
    @get:Rule
    val shop = ShopServerRule()

    /**
     * Optional extras are put only when given; without a delivery type the list opens with its
     * all-cities row, as the first test shows.
     */
    private fun open(state: SearchEnum, deliveryType: String? = null, locationId: Int? = null): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CitySearchActivity::class.java)
            .putExtra(CitySearchFragment.SEARCH_STATE, state)
        deliveryType?.let { intent.putExtra("delivery type", it) }
        locationId?.let { intent.putExtra("location id", it) }
        return Robolectric.buildActivity(CitySearchActivity::class.java, intent).setup().get()
    }

    private fun Activity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.cityRecycler)
        return until { list.rowTexts().takeIf { it.isNotEmpty() } }
    }

    private fun Activity.type(text: String): String? {
        findViewById<EditText>(R.id.searchEdit).setText(text)
        // Returns the no-result text only while that panel is visible, and null while rows are
        // shown.
        return if (findViewById<View>(R.id.noSearchResult).visibility == View.VISIBLE)
            findViewById<TextView>(R.id.noSearchInfo).text.toString() else null
    }

    @Test
    fun shopsListCitySearchSortsPinsFiltersAndReturnsTheCity() {
        val search = open(SearchEnum.CITY)
        // The all-cities row leads, then the pinned ids 1, 31, 32, 2 and 41 in that order, then
        // Вінниця and Запоріжжя by name.
        assertEquals(listOf("Усі міста", "Київ", "Львів", "Одеса", "Харків", "Дніпро", "Вінниця", "Запоріжжя"), search.rows())

        // A single letter is below the minimum query length, so a hint shows instead of results.
        assertEquals(search.getString(R.string.no_search_min_size), search.type("х"))
        assertEquals(null, search.type("ів"))
        // The pinned order holds in the filtered list too (31 before 2), and the all-cities row is
        // dropped while a query is typed.
        assertEquals(listOf("Львів", "Харків"), search.rows())
        assertEquals("Нічого не знайдено", search.type("qq"))
        // Clearing the query brings back all eight rows.
        assertEquals(null, search.type(""))
        assertEquals(8, search.rows().size)

        search.findViewById<RecyclerView>(R.id.cityRecycler).getChildAt(2).performClick()
        val result = shadowOf(search).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // Row 2 is Lviv, which returns id 31.
        assertEquals(31, result.getIntExtra(CitySearchFragment.SELECTED_CITY, 0))
        assertEquals("Львів", result.getStringExtra(CitySearchFragment.SELECTED_CITY_NAME))
        assertTrue(search.isFinishing)
    }

    @Test
    fun aCityWithoutTitleIsListedLast() {
        val search = open(SearchEnum.CITY)
        search.rows()
        val cities = Gson().fromJson("""[{"id": 9, "title": null}, {"id": 32, "title": "Одеса"}]""", Array<City>::class.java)
        // Setting the LiveData list by hand skips the server; the city with a null title becomes
        // an empty row after Одеса, while the all-cities row stays first.
        ViewModelProvider(search.fragment<CitySearchFragment>()!!).get(CitySearchViewModel::class.java).citiesLifeData.value = ArrayList(cities.toList())
        assertEquals(listOf("Усі міста", "Одеса", ""), search.rows())
    }

    @Test
    fun checkoutDeliverySearchesCitiesThenTheCityShops() {
        val cities = open(SearchEnum.CITY, "self")
        assertEquals("Вибір міста", cities.findViewById<TextView>(R.id.barTitle).text)
        // With a delivery type there is no all-cities row, and the bar title changes.
        assertEquals(listOf("Київ", "Львів", "Одеса", "Харків", "Дніпро", "Вінниця", "Запоріжжя"), cities.rows())

        val shops = open(SearchEnum.STORE, "self", 1)
        assertEquals("Оберіть магазин", shops.findViewById<TextView>(R.id.barTitle).text)
        // Kyiv's store list puts River Mall third and leaves out the closed Ocean Plaza shop,
        // unlike the shops tab.
        assertEquals(listOf("вул. Хрещатик, 22", "просп. Степана Бандери, 36, ТРЦ «Блокбастер»",
            "Дніпровська наб., 12, ТРЦ «River Mall»", "вул. Велика Васильківська, 72, ТРЦ «Олімпійський»"), shops.rows())
        shops.findViewById<RecyclerView>(R.id.cityRecycler).getChildAt(3).performClick()
        // Row 3 holds the Велика Васильківська shop, which is returned as id 3.
        assertEquals(3, shadowOf(shops).resultIntent.getIntExtra(CitySearchFragment.SELECTED_CITY, 0))
    }
}
