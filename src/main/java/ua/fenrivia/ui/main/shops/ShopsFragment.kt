package ua.fenrivia.ui.main.shops

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_shops.*
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.ui.main.shops.map.MapFragment
import ua.fenrivia.ui.main.shops.shops_list.ShopsListFragment

private const val SHOP_ZOOM = 15f

/**
 * Start of the shops tab and the content of the shop picker: the map and the list of shops, one
 * shown at a time by the tabs. Both children get this screen's arguments (mode, city id).
 */
class ShopsFragment : BaseFragmentVM() {

    override fun layoutId() = R.layout.fragment_shops

    private val mapFragment get() = childFragmentManager.findFragmentById(R.id.shopsMapContainer) as MapFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.shopsMapContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.shopsMapContainer, MapFragment().apply { arguments = this@ShopsFragment.arguments })
                .add(R.id.shopsListContainer, ShopsListFragment().apply { arguments = this@ShopsFragment.arguments })
                .commitNow()
        }
        (childFragmentManager.findFragmentById(R.id.shopsListContainer) as ShopsListFragment).setParent(this)
        shopsTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showTab(shopsTabs.selectedTabPosition)
    }

    private fun showTab(position: Int) {
        shopsMapContainer.visibility = if (position == 0) View.VISIBLE else View.GONE
        shopsListContainer.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    /** A shop tapped in the list: the map tab, centred on the shop with its card. */
    fun showShopOnMap(lat: Double?, lng: Double?, address: String?, from: String?, to: String?, status: String?) {
        if (lat == null || lng == null) return
        shopsTabs.getTabAt(0)?.select()
        mapFragment.zoomToPosition(lat, lng, SHOP_ZOOM, address, from, to, status)
    }
}
