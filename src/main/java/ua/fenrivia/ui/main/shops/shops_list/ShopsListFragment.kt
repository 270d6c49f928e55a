/*
 * Shows the shops list for the shops screen and handles a tap on a shop, either showing it on the
 * parent ShopsFragment's map (mode 1) or returning it to the calling activity (mode 2). In
 * onCreate the fragment reads mode and an optional city id from its arguments, and these settings
 * control initView, passShopsToList and the item clicks. providePresenter injects the presenter
 * through a Dagger subcomponent, binds the view and asks it to load cities. The presenter delivers
 * shops to passShopsToList, which stores them and hands them to the adapter. In mode 1 a city
 * picked in the city search screen filters that stored list in onActivityResult.
 */
package ua.fenrivia.ui.main.shops.shops_list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.ShopsListAdapter
import ua.fenrivia.core.BaseFragmentWithPresenter
import ua.fenrivia.data.pojo.shops.SearchEnum
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.data.repository.ZolotoRemoteStore
import ua.fenrivia.di.scope.ActivityScope
import ua.fenrivia.ui.main.shops.ShopPickerActivity
import ua.fenrivia.ui.main.shops.ShopsFragment
import ua.fenrivia.ui.main.shops.city_search.CitySearchActivity
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment

class ShopsListFragment : BaseFragmentWithPresenter(), ShopsListContract.ShopsListView {
    
    companion object {
        /**
         * Request code that onCitySelectBtn starts the city search with and that onActivityResult
         * matches.
         */
        const val CITY_SEARCH_REQUEST = 100
    }

    @Inject
    lateinit var presenter: ShopsListPresenter
    @BindView(R.id.shops_list_recycler) lateinit var shopsList: RecyclerView

    /**
     * Holds the last list from the presenter, which is the source for city filtering and for
     * restoring the full list.
     */
    private var shops : List<Shop> = emptyList()
    private var adapter: ShopsListAdapter? = null
    /**
     * Set only through setParent, and while it is null showShopInfo and the SHOP_INFO_REQUEST
     * branch do nothing.
     */
    private var parent : ShopsFragment? = null
    // mode 1 shows a picked shop on the map, mode 2 returns the picked shop to the calling activity
    private var mode: Int = 1
    /**
     * Stays null unless mode is 2, so loadCities gets null in mode 1.
     */
    private var preselectedCityId : Int? = null
    /**
     * Request code whose result, when it arrives, is forwarded to the parent's map in
     * onActivityResult.
     */
    private val SHOP_INFO_REQUEST = 344

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mode = it.getInt(ShopPickerActivity.MODE_KEY, 1)
            // Bundle.getInt without a default returns 0 when "city_id" is absent, so mode 2
            // without that key preselects city 0.
            if (mode == 2) preselectedCityId = it.getInt("city_id")
        }
    }



    override fun getLayoutId() = R.layout.fragment_shops_list

    /**
     * The steps must run in this order: the lateinit presenter has to be injected before bindView,
     * and the view has to be bound before loadCities can push results back.
     */
    override fun providePresenter() {
        (activity!!.application as ZolotoApp)
            .injector!!
            .applicationComponent
            .plus(ShopsListModule())
            .inject(this)
        presenter.bindView(this)
        presenter.loadCities(preselectedCityId)
    }

    override fun unbindPresenter() {
        presenter.unbindView(this)
    }

    @OnClick(R.id.selectCityBtn)
    fun onCitySelectBtn(){
        val cityPickerIntent = Intent(activity, CitySearchActivity::class.java)
        cityPickerIntent.putExtra(CitySearchFragment.SEARCH_STATE, SearchEnum.CITY)
        startActivityForResult(cityPickerIntent, CITY_SEARCH_REQUEST)
    }

    override fun handleNetworkSessionExpiredError() {
    }

    /**
     * The cast assumes that this fragment is hosted by a ShopsFragment, and any other parent
     * throws ClassCastException.
     */
    override fun showFullScreenNetworkDialog() {
       (parentFragment as ShopsFragment).showFullScreenNetworkDialog()
    }

    override fun showDialog(stringResId: Int) {
    }

    override fun showDialog(titleResId: Int, descriptionResId: Int) {
    }

    override fun initView() {
        // The divider and the city button show only in mode 1, because in mode 2 the city comes
        // from preselectedCityId.
        requireView().findViewById<View>(R.id.topDivider).visibility =
            if (mode == 1) View.VISIBLE else View.GONE
        requireView().findViewById<RelativeLayout>(R.id.selectCityBtn).visibility =
            if (mode == 1) View.VISIBLE else View.GONE
        // If initView runs again, it reuses the existing adapter and the data already in it and
        // only rewires the RecyclerView.
        if (adapter == null) adapter= ShopsListAdapter()
        shopsList.layoutManager = LinearLayoutManager(context)
        shopsList.setHasFixedSize(false)
        shopsList.isNestedScrollingEnabled=false
        shopsList.adapter = adapter
        adapter?.setOnItemClickInterface(object : ShopsListAdapter.OnItemClickInterface {
            override fun onItemClick(shop: Shop?) {
                // Any mode other than 1 or 2 ignores taps.
                when (mode) {
                    1 -> showShopInfo(shop)
                    2 -> publishResult(shop)
                }
                
            }
        })
    }

    private fun showShopInfo(shop: Shop?) {
        parent?.apply {
            // Every value is passed as nullable, so a null shop sends all nulls to the map.
            showShopOnMap(shop?.latitude,
                    shop?.longitude,
                    shop?.address,
                    shop?.schedule?.from,
                    shop?.schedule?.to,shop?.status)
        }
    }

    private fun publishResult(shop: Shop?) {
        val returnIntent = Intent()
        // The shop's address and id go under the city search result keys, so the caller reads a
        // picked shop as it would a picked city.
        returnIntent.putExtra(CitySearchFragment.SELECTED_CITY_NAME,shop?.address)
        returnIntent.putExtra(CitySearchFragment.SELECTED_CITY,shop?.id)
        // Defaults to false when the shop is null.
        returnIntent.putExtra("isAvailable",shop?.isAvailable ?: false)
        // Finishing the host activity closes the picker and delivers the result.
        activity?.apply {
            setResult(Activity.RESULT_OK,returnIntent)
            finish()
        }
    }

    override fun passShopsToList(shops: List<Shop>) {
        // Kept for city filtering in onActivityResult. A city result arriving before this runs
        // filters an empty list.
        this.shops = shops
        // Mode 2 gets points-only data, mode 1 gets setData with true, and any other mode gets
        // false.
        if (mode == 2) (adapter?.setOnlyPointsData(shops))
        else adapter?.setData(shops,(mode == 1))
    }

    @Subcomponent(modules = [ShopsListFragment.ShopsListModule::class])
    @ActivityScope
    interface ShopsListComponent {
        fun inject(fragment: ShopsListFragment)
    }

    @Module
    class ShopsListModule() {

        @Provides
        @ActivityScope
        fun providePresenter(remoteStore: ZolotoRemoteStore):ShopsListPresenter{
            return ShopsListPresenter(remoteStore)
        }

    }

    fun setParent(parent: ShopsFragment) {
        this.parent = parent
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == CITY_SEARCH_REQUEST) {
            // Defaults to -1 when the extra is missing.
            val cityId = data?.getIntExtra(CitySearchFragment.SELECTED_CITY, -1)
            // -1 means no city was chosen, so the label resets and the full stored list comes
            // back.
            if (cityId == -1) {
                requireView().findViewById<TextView>(R.id.searchInfoTv).text = resources.getText(R.string.select_city_text_label)
                adapter?.setData(shops, true)
            } else {
                requireView().findViewById<TextView>(R.id.searchInfoTv).text = data?.getStringExtra(CitySearchFragment.SELECTED_CITY_NAME)
                // Example: cityId 5 keeps only the shops whose city.id is 5, and if none match the
                // list becomes empty.
                val filterShops = shops.filter { it.city.id == cityId }
                // The full list is shown with true and a filtered list with false, matching the
                // flag passShopsToList sends for mode 1.
                adapter?.setData(filterShops, false)
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == SHOP_INFO_REQUEST) {
            // Coordinates default to -1.0 when missing, and the values go straight to the parent's
            // map.
            val shopLatitude = data?.getDoubleExtra("latitude", -1.0);
            val shopLongitude = data?.getDoubleExtra("longitude", -1.0);
            val shopAddress = data?.getStringExtra("address");
            val shopFromTime = data?.getStringExtra("shedule from");
            val shopToTime = data?.getStringExtra("shedule to");
            val shopIsAvailable = data?.getStringExtra("isAvailable")
            parent?.showShopOnMap(shopLatitude, shopLongitude, shopAddress, shopFromTime, shopToTime,shopIsAvailable)
        }
        // Called for every result, including the request codes not handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
