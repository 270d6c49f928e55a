/*
 * Feeds ShopsListAdapter a mixed list of shops in two cities, shows them in a real RecyclerView,
 * and checks the row texts it lays out city by city.
 */
package ua.fenrivia.adapters

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.fenrivia.data.pojo.shops.City
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.ui.main.shops.rowTexts

@RunWith(RobolectricTestRunner::class)
class ShopsListAdapterTest {
    private val kyiv = City(1, "Київ")
    private val lviv = City(31, "Львів")
    /**
     * Only address, status and city are set, and the status decides which group a shop lands in.
     */
    private fun shop(address: String, status: String, city: City) = Shop(address = address, status = status, city = city)

    @Test
    fun perCityOpenShopsThenPickupPointsThenClosedOnesUnderTheirTitle() {
        val adapter = ShopsListAdapter()
        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        FrameLayout(list.context).addView(list)
        // The input order differs from the expected rows. Within Київ, open shops come first, then
        // pickup points, then closed ones, and the shop with the status moved appears nowhere.
        adapter.setData(listOf(shop("K closed", "closed", kyiv), shop("K pickup", "pickup_point", kyiv),
            shop("L closed", "closed", lviv), shop("K open", "open", kyiv), shop("K unknown", "moved", kyiv)), true)

        // A city with closed shops only has no header: its closed title follows the previous city's rows
        assertEquals(listOf("Київ", "K open", "Пункти видачі", "K pickup", "Тимчасово зачинені", "K closed",
            "Тимчасово зачинені", "L closed"), list.rowTexts())
    }
}
