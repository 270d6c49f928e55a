/*
 * Shows shops on a map and, in the picker mode, lets the user choose one and return it to the
 * calling activity. The mode argument decides two things: whether all shops or only available ones
 * go into the cluster manager, and whether the camera starts at the default centre or fits the
 * shop list. Shops arrive from the presenter through passShopsToMap while the map loads
 * asynchronously in providePresenter. Whichever of the two finishes second calls proceedMap, so
 * their order does not matter. MapView lifecycle calls are forwarded by hand from the fragment
 * callbacks, and the select button returns the shop held by the info card.
 */
package ua.fenrivia.ui.main.shops.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_map.view.*
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentWithPresenter
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.data.repository.ZolotoRemoteStore
import ua.fenrivia.di.scope.ActivityScope
import ua.fenrivia.tools.CustomClusterRenderer
import ua.fenrivia.ui.main.shops.ShopPickerActivity
import ua.fenrivia.ui.main.shops.ShopsFragment
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment

/**
 * Initial camera centre and zoom for MODE_MAP; they only seed the mutable default fields below.
 */
private const val DEFAULT_LAT = 50.45466
private const val DEFAULT_LNG = 30.5238
private const val DEFALT_ZOOM = 10.0f

// Values of the mode argument: browse shops on the map, or pick a shop from the list
private const val MODE_MAP = 1
private const val MODE_SHOPS_LIST = 2

class MapFragment : BaseFragmentWithPresenter(), MapContract.MapView {

    override fun handleNetworkSessionExpiredError() {
    }

    private var mode: Int = MODE_MAP
    private var preselectedCityId: Int? = null
    /**
     * These start from the constants but are overwritten with the current camera each time a shop
     * marker is tapped, so a later proceedMap in MODE_MAP returns to where the user was rather
     * than to the initial centre.
     */
    private var defaultLat = DEFAULT_LAT
    private var defaultLng = DEFAULT_LNG
    private var defaultZoom = DEFALT_ZOOM
    private var mMapView: MapView? = null
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<Shop>? = null
    private var shops: List<Shop>? = null

    @Inject  lateinit var presenter: MapPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing mode key both fall back to MODE_MAP.
        mode = if (arguments != null) arguments!!.getInt(
            ShopPickerActivity.MODE_KEY, MODE_MAP) else MODE_MAP

        if (mode == MODE_SHOPS_LIST) {
            // getInt yields 0 when the key is absent, so this is null only when there are no
            // arguments; the value is passed to presenter.loadCities.
            preselectedCityId = arguments?.getInt("city_id")
        }

    }


    /**
     * Moves the camera instantly, without animation, and needs googleMap to be set, so it is only
     * reached after getMapAsync has delivered the map. The info card is filled only when all four
     * texts are non-empty, which is why proceedMap's empty strings leave the card untouched.
     */
    fun zoomToPosition(latitude: Double, longitude: Double,
        zoom: Float, title: String?, from: String?, to: String?, status: String?) {
        val location = LatLng(latitude, longitude)
        val cameraPosition = CameraPosition.Builder()
            .target(location)
            .zoom(zoom)
            .build()
        googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        if (!title.isNullOrEmpty() && !from.isNullOrEmpty() &&
            !to.isNullOrEmpty() && !status.isNullOrEmpty()) {

            requireView().shopInfoContainer.visibility = View.VISIBLE
            requireView().shopInfoView.showShop(title, from, to, status)
        }
    }

    private fun proceedMap() {
        googleMap?.isMyLocationEnabled = false
        googleMap?.uiSettings?.let {
            it.isMyLocationButtonEnabled = false
            it.isMapToolbarEnabled = false
        }
        // Clearing first makes a repeated passShopsToMap replace the markers instead of adding
        // duplicates.
        clusterManager?.clearItems()
        // In picker mode only shops with isAvailable are clustered; the camera bounds below are
        // still computed from the full shops list.
        if (mode == MODE_SHOPS_LIST){
            val availableShops = mutableListOf<Shop>()

            shops?.forEach {
                if (it.isAvailable)
                    availableShops.add(it)
            }
            clusterManager?.addItems(availableShops)

        } else{
            clusterManager?.addItems(shops)
        }
        // cluster() recomputes the groups after the item set changes, so the new markers appear
        // without waiting for the next camera-idle event.
        clusterManager?.cluster()
        if(mode == MODE_MAP){
            zoomToPosition(defaultLat, defaultLng, defaultZoom, "", "", "", "")
        } else if (mode == MODE_SHOPS_LIST){
            zoomToShopsListBounds()
        }
    }



    /**
     * A single shop is centred at the default zoom with its info card. Otherwise the camera fits
     * all shops with 25dp padding. LatLngBounds.Builder.build() throws when no point was included,
     * so an empty list leaves the camera where it is.
     */
    private fun zoomToShopsListBounds() {
        // For example, with one shop the camera centres on it at defaultZoom and its address,
        // schedule and status fill the card. With three shops the bounds enclose all three, and
        // with null or an empty list nothing moves.
        if (shops != null && shops!!.size == 1)
        {
            val shop = shops!![0]
            zoomToPosition(shop.latitude, shop.longitude, defaultZoom,
                shop.address, shop.schedule.from, shop.schedule.to, shop.status)
        } else if (!shops.isNullOrEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()
            shops.orEmpty().forEach { shop ->
                boundsBuilder.include(LatLng(shop.latitude, shop.longitude))
            }
            val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
                    resources.getDimensionPixelOffset(R.dimen.dp_25))
            googleMap?.moveCamera(cu)
        }

    }

    private fun initClusterManager() {
        // activity!! requires the fragment to be attached, which holds inside the getMapAsync
        // callback that calls this.
        clusterManager = ClusterManager(activity!!, googleMap)
        var renderer = CustomClusterRenderer(activity, googleMap, clusterManager)
        renderer.minClusterSize = 1
        clusterManager?.renderer = renderer
        // Registering the manager as camera-idle and marker-click listener makes it re-cluster
        // after every camera move and route marker taps to the click listeners set below.
        googleMap?.setOnCameraIdleListener(clusterManager)
        googleMap?.setOnMarkerClickListener(clusterManager)
        clusterManager?.algorithm = NonHierarchicalDistanceBasedAlgorithm()

        // Returning true consumes the tap, so the map's default marker behaviour does not also
        // run.
        clusterManager?.setOnClusterItemClickListener {
            // Remember the current camera so the map view can be restored later
            defaultLat = googleMap?.cameraPosition?.target?.latitude!!
            defaultLng = googleMap?.cameraPosition?.target?.longitude!!
            defaultZoom = googleMap?.cameraPosition?.zoom!!
            showShop(it)
            true
        }

        // A cluster tap animates the camera to fit every member of the cluster with 100 px
        // padding; returning true consumes the tap.
        clusterManager!!.setOnClusterClickListener {
            val builder = LatLngBounds.builder()
            for (item in it.items) {
                builder.include(item.position)
            }
            val bounds = builder.build()
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 100)
            googleMap!!.animateCamera(cu)
            true
        }
    }

    /**
     * Puts the shop's address and id under the city-search result keys, sets RESULT_OK and
     * finishes the host activity; this is reached only from the select button.
     */
    private fun publishResult(shop: Shop) {
        val result = Intent()
        result.putExtra(CitySearchFragment.SELECTED_CITY_NAME, shop.address)
        result.putExtra(CitySearchFragment.SELECTED_CITY, shop.id)
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    private fun showShop(shop: Shop){
            requireView().shopInfoContainer.visibility = View.VISIBLE
            requireView().shopInfoView.showShop(shop)
    }

    /**
     * MapView needs its lifecycle calls forwarded manually. Here it gets onCreate with the saved
     * state and an immediate onResume, and a failure in MapsInitializer is only logged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.fragment_map, container, false)
        mMapView = v.findViewById<MapView>(R.id.map_view)
        mMapView!!.onCreate(savedInstanceState)
        mMapView!!.onResume()
        try {
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        mMapView?.onResume()
    }

    override fun onPause() {
        mMapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mMapView?.onDestroy()
        super.onDestroyView()
    }

    /**
     * Injects the presenter through the MapModule subcomponent, binds the view and requests cities
     * before starting the asynchronous map load; the shops later come back through passShopsToMap.
     */
    override fun providePresenter() {

        (activity?.application as ZolotoApp).injector
            ?.applicationComponent
            ?.plus(MapModule())
            ?.inject(this)
        presenter.bindView(this)
        presenter.loadCities(preselectedCityId)
        mMapView?.getMapAsync { googleMap ->
            this.googleMap = googleMap
            googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.style_json
                ))
            initClusterManager()
            // If the shops arrived before the map was ready they are drawn now; otherwise
            // passShopsToMap draws them when they come.
            if (shops != null) proceedMap()
        }
    }


    override fun unbindPresenter() {
        presenter.unbindView(this)
    }

    /**
     * The close button hides the card with INVISIBLE, so its layout space is kept. In MODE_MAP the
     * card is raised by a 64dp bottom margin. The select button shows only in picker mode and does
     * nothing while the info view holds no selected shop.
     */
    override fun initView() {

        requireView().shopInfoView.showCloseButton {
            requireView().shopInfoContainer.visibility = View.INVISIBLE
        }
        requireView().shopInfoContainer.visibility = View.INVISIBLE
        if(mode == MODE_MAP){
            val params = requireView().shopInfoContainer.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_64)
            requireView().shopInfoContainer.layoutParams = params
        }

        requireView().selectShopTV.visibility = if (mode == MODE_SHOPS_LIST) View.VISIBLE else View.GONE
        requireView().selectShopTV.setOnClickListener {
            requireView().shopInfoView.selectedShop?.let {
                publishResult(it)
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_map

    override fun showDialog(stringResId: Int) {
    }

    /**
     * Requires the parent fragment to be a ShopsFragment, since the cast throws otherwise.
     */
    override fun showFullScreenNetworkDialog() {
     (parentFragment as ShopsFragment).showFullScreenNetworkDialog()
    }

    override fun showDialog(titleResId: Int, descriptionResId: Int) {
    }

    /**
     * Stores the list even before the map exists, so the getMapAsync callback can draw it later.
     */
    override fun passShopsToMap(shops: List<Shop>) {
        this.shops = shops
        if (googleMap != null){
            proceedMap()
        }
    }

    /**
     * Obtained from the application component via plus(MapModule()) and used only to inject the
     * presenter field.
     */
    @Subcomponent(modules = [MapModule::class])
    @ActivityScope
    interface MapComponent{
        fun inject(fragment: MapFragment)
    }

    @Module
    class MapModule{
        /**
         * Each injection builds a new MapPresenter around the remote store.
         */
        @Provides
        @ActivityScope
        fun providePresenter(remoteStore: ZolotoRemoteStore): MapPresenter {
            return MapPresenter(remoteStore)
        }
    }

}
