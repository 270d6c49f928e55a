/*
 * Lets the user pick a city from a list loaded through CitySearchViewModel, then hands the choice
 * back to the hosting activity as a result. onViewCreated wires up the view model, the adapter and
 * the search field, then startSearchWithDelay asks the view model, after 300 ms, for either the
 * cities for a delivery type or the full list. The loaded list arrives in handleCitiesData, which
 * sorts it, pins fixed ids to the top, may prepend an "all cities" entry with id -1, and stores it
 * in cityData. The text watcher filters cityData on each edit, so real filtering starts only after
 * that callback has run.
 */
package ua.fenrivia.ui.main.shops.city_search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import java.text.Collator
import java.util.ArrayList
import java.util.Locale

import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast

import kotlinx.android.synthetic.main.fragment_shop_search.*
import kotlinx.android.synthetic.main.fragment_shop_search.view.*

import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.CitiesListAdapter
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.data.pojo.shops.City
import ua.fenrivia.data.pojo.shops.SearchEnum
import ua.fenrivia.extention.isNotNull
import ua.fenrivia.extention.observe

class CitySearchFragment : BaseFragmentVM() {

    private lateinit var citySearchViewModel: CitySearchViewModel
    private lateinit var cityListAdapter: CitiesListAdapter
    private var startWithSearch = false
    /**
     * Starts empty, so typing before the data arrives shows either no results or an empty list.
     */
    private var cityData: List<City>? = ArrayList()
    /**
     * startSearchWithDelay sets this to false when a delivery type is given, which happens before
     * the request, so handleCitiesData then skips the id -1 entry.
     */
    private var needAllCities = true
    /**
     * Defaults to CITY unless the SEARCH_STATE argument holds a value. Both the adapter and the
     * bar title choice read it.
     */
    private var enumState = SearchEnum.CITY

    override fun layoutId() = R.layout.fragment_shop_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        requireView().barTitle.text = getString(R.string.city_selecting_text_label)

        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(CitySearchViewModel::class.java)
        // The observer is registered before startSearchWithDelay sends any request, so the delayed
        // response always reaches handleCitiesData.
        observe(viewModel.citiesLifeData, ::handleCitiesData)
        citySearchViewModel = viewModel

        backClickArea.setOnClickListener {
            activity?.onBackPressed()
        }

        arguments?.apply {
            // This must run before the adapter is built and before setupOrderType reads enumState.
            enumState = if (this@apply.getSerializable(SEARCH_STATE).isNotNull()) {
                (this@apply.getSerializable(SEARCH_STATE) as SearchEnum)
            } else {
                enumState
            }
        }
        cityListAdapter = CitiesListAdapter(searchEnum = enumState)
        // A tap returns the city id and title to the activity with RESULT_OK, then closes the
        // screen. A null title is sent as "".
        cityListAdapter.onItemClickInterface = (object : CitiesListAdapter.OnItemClickInterface {
            override fun onItemClick(city: City) {
                val returnIntent = Intent()
                returnIntent.putExtra(SELECTED_CITY, city.id)
                returnIntent.putExtra(SELECTED_CITY_NAME, city.title ?: "")
                activity?.setResult(Activity.RESULT_OK, returnIntent)
                activity?.onBackPressed()
            }
        })
        cityRecycler.layoutManager = LinearLayoutManager(context)
        cityRecycler.adapter = cityListAdapter
        cityRecycler.isNestedScrollingEnabled = false
        cityRecycler.setHasFixedSize(true)

        // setupOrderType runs first as an argument. It sets the bar title and gives the delivery
        // type, or "" when there is none.
        startSearchWithDelay(arguments, setupOrderType(arguments))

        // Clearing the text fires onTextChanged with an empty query, which restores the full list.
        controllSearchBtn.setOnClickListener {
            if (searchEdit.text.isNotEmpty()) {
                searchEdit.text.clear()
            }
        }

        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                val search = searchEdit.text.toString()

                if (search.isNotEmpty()) {
                    controllSearchBtn.setImageResource(R.drawable.controls_search_clear)
                } else {
                    controllSearchBtn.setImageResource(R.drawable.controls_search_black)
                }

                when {
                    // Matching ignores case and skips the id -1 entry and untitled cities. For
                    // example, the query "ka" over ["Berka", "Kalyn"] gives ["Kalyn", "Berka"].
                    // The contains check stops a prefix match from being added a second time.
                    search.length > 1 -> {
                        // titles starting with the query come first, then the other matches
                        val result = ArrayList<City>()
                        cityData?.filter { it.title?.isNotEmpty() ?: false && it.title?.startsWith(search, true) ?: false && it.id != -1 }?.let {
                            result.addAll(ArrayList(it))
                        }
                        cityData?.filter { it.title?.isNotEmpty() ?: false && it.title?.contains(search, true) ?: false && it.id != -1 }?.forEach { item ->
                            if (!result.contains(item)) {
                                result.add(item)
                            }
                        }
                        if (result.isNotEmpty()) {
                            cityRecycler.visibility = View.VISIBLE
                            requireView().noSearchResult.visibility = View.GONE
                            cityListAdapter.items = result
                        } else {
                            cityRecycler.visibility = View.GONE
                            requireView().noSearchInfo.text = getString(R.string.no_search_result)
                            requireView().noSearchResult.visibility = View.VISIBLE
                        }
                    }
                    // A single character hides the list and shows the minimum-length message. The
                    // adapter items are left unchanged.
                    search.length == 1 -> {
                        cityRecycler.visibility = View.GONE
                        requireView().noSearchInfo.text = getString(R.string.no_search_min_size)
                        requireView().noSearchResult.visibility = View.VISIBLE
                    }
                    else -> {
                        // An empty query shows all of cityData again, including the id -1 entry
                        // when it was added.
                        cityRecycler.visibility = View.VISIBLE
                        requireView().noSearchResult.visibility = View.GONE
                        cityData?.let { cityListAdapter.items = it }
                    }
                }
            }

        })

    }

    /**
     * Does nothing when the fragment has no activity. With arguments and a non-blank type, it asks
     * for the delivery cities of that type and location. Otherwise it asks for the full list.
     * showProgress is called only when arguments exist, and handleCitiesData hides it later.
     */
    private fun startSearchWithDelay(argument: Bundle?, type: String) {
        activity?.let {
            Handler().postDelayed({
                argument?.let {
                    showProgress()
                    if (type.isNotBlank()) {
                        needAllCities = false
                        citySearchViewModel.getCitiesForDelivery(type, getLocationID(it))
                    } else {
                        citySearchViewModel.getCitiesList()
                    }
                } ?: run {
                    citySearchViewModel.getCitiesList()
                }
            }, 300)
        }
    }

    /**
     * Gives the "location id" argument, or 0 when it is missing or zero. For example, 15 gives 15.
     * A non-zero value also sets startWithSearch to false.
     */
    private fun getLocationID(argument: Bundle): Int {
        var setLocationId = 0
        argument.getInt("location id", 0).takeIf { it != 0 }?.let {
            startWithSearch = false
            setLocationId = argument.getInt("location id", 0)
        }
        return setLocationId
    }

    /**
     * Gives the "delivery type" argument, or "" when it is absent. When the type is present, the
     * title comes from recognizeCode unless enumState is CITY, in which case the city label stays.
     */
    private fun setupOrderType(argument: Bundle?): String {
        var orderType: String? = null
        argument?.getString("delivery type")?.let {
            orderType = it
            requireView().barTitle.text = when (enumState) {
                SearchEnum.CITY -> getString(R.string.city_selecting_text_label)
                else -> recognizeCode(it)
            }
        }
        return orderType.orEmpty()
    }

    /**
     * Only the four listed DeliveryEnum codes get a title. Any other code gives "", which leaves
     * the bar title empty.
     */
    private fun recognizeCode(code: String): String {
        return when {
            code == DeliveryEnum.SELF.code -> getString(R.string.select_shop_text_label)
            code == DeliveryEnum.NOVA_POSHTA_SELF.code -> getString(R.string.select_pickup_place_text_label)
            code == DeliveryEnum.NOVA_POSHTA_LOCKERS.code -> getString(R.string.select_pickup_lockers_text_label)
            code == DeliveryEnum.NOVA_POSHTA_ADDRESS.code -> getString(R.string.select_pickup_street_text_label)
            else -> ""
        }
    }

    /**
     * Sorts the list in place, then pins cities and adds the id -1 entry. The order matters
     * because each insert at index 0 pushes the earlier ones down.
     */
    private fun handleCitiesData(citiesData: ArrayList<City>?) {
        val collatorUs = Collator.getInstance(Locale.US)
        collatorUs.strength = Collator.PRIMARY
        // PRIMARY strength compares base letters only, so case and accents don't change the order.
        // nullsLast places null list elements after all cities, and cities without a title after
        // the titled ones.
        citiesData?.sortWith(nullsLast(compareBy(nullsLast(collatorUs)) { it.title }))

        // pin these cities to the top; the last one moved ends up first
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 27668 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 41 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 26695 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 2 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 29581 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 32 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 28280 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 31 })
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 27193 })
        // Pinned ids that are present end up in this order: 1, 27193, 31, 28280, 32, 29581, 2,
        // 26695, 41, 27668. The rest follow in sorted order. Ids not in the list are skipped.
        addFirst(citiesData,citiesData?.firstOrNull { it.id == 1 })

        // This is inserted after pinning so that it sits above every pinned city.
        if (needAllCities) {
            citiesData?.add(0, City().apply {
                id = -1
                title = getString(R.string.all_cities)
            })
        }
        // The text watcher filters this stored list. Until it is set, filtering only sees the
        // initial empty list.
        cityData = citiesData

        citiesData?.let {
            cityListAdapter.items = it
        }
        hideProgress()
        // The progress indicator is hidden and the keyboard opened only once the list is shown.
        showKeyboard(requireView().searchEdit)

    }

    /**
     * Moves an existing element to the front and keeps the others in order. remove drops the first
     * element equal to city. A null city or a null list changes nothing.
     */
    private fun addFirst(cities: ArrayList<City>?, city: City?) {
        if (city != null) {
            cities?.remove(city)
            cities?.add(0, city)
        }
    }

    /**
     * These keys name the result extras read by the caller and the argument that sets enumState.
     */
    companion object {
        var SELECTED_CITY: String = "selected city"
        var SELECTED_CITY_NAME: String = "selected city name"
        var SEARCH_STATE: String = "search_state_enum"


    }
}
