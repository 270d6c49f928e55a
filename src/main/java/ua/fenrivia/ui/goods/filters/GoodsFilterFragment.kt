/*
 * Builds a goods filter screen from filter data held in GoodsFilterViewModel and reports the
 * chosen filters back to the hosting activity. Filter data is drawn into filtersContainer as
 * price-range views, five fixed selectable groups and a list of other multi-choice rows. Each
 * change collapses the bottom sheet and asks the view model to apply the filters. The result
 * expands the sheet with a goods count and redraws the filters from the returned list.
 * Multi-choice rows open SelectableFilterVariantsActivity, whose result is merged back in
 * onActivityResult, and tapping the expanded sheet saves the filter states and may finish the
 * activity.
 */
package ua.fenrivia.ui.goods.filters

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.data.pojo.filter.FilterVariant
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.goods.filters.variants.SelectableFilterVariantsActivity
import ua.fenrivia.ui.view.filters.PriceRangeFilterView
import ua.fenrivia.ui.view.filters.SelectableFilterView

class GoodsFilterFragment : BaseFragmentVM() {

    companion object {
        /**
         * Request code for SelectableFilterVariantsActivity; onActivityResult only handles results
         * carrying this code.
         */
        const val SELECT_FILTER_VARIANTS_CODE = 0x3FF
        const val FILTER_TYPE_RANGE = "range"
        const val FILTER_TYPE_SELECT = "select"
        /**
         * Key of the boolean extra put into the RESULT_OK Intent when saving succeeds.
         */
        const val FILTER_WERE_PROCEED = "filter were proceed"
    }

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var goodsFilterViewModel: GoodsFilterViewModel

    @Inject
    lateinit var statisticsTool: StatisticsTool

    /**
     * Goods count from the latest apply result; saving is ignored while it is zero.
     */
    private var totalGoodsCounter: Int = 0
    /**
     * Select-type filters shown as tappable rows, rebuilt on every redraw.
     */
    private val multipleChoiceFilters = LinkedList<Filter>()
    /**
     * Variant lists for multi-choice filters. Unlike the other collections it is not cleared on
     * redraw, so entries persist across rebuilds.
     */
    private val multipleFiltersVariants = HashMap<Filter, List<FilterVariant>>()
    /**
     * Maps each multi-choice row view to its Filter so the shared click handler can find which
     * filter was tapped.
     */
    private val filter2ViewBindings = HashMap<View, Filter>()
    /**
     * While true, the next processFiltersData call also requests a count. It starts true and is
     * re-armed by the clear button.
     */
    private var firstBottomSheetBehaviorShowing = true
    private var searchString: String? = null
    private var categoryId: Int = 0
    /**
     * Sent back as FILTER_WERE_PROCEED. The clear button sets it false, and any later change sets
     * it back to true.
     */
    private var filterWereProceed = true

    // Grouped with a comma on every device, so the replacements below space the digits out.
    private val amountFormat = DecimalFormat("###,###.##", DecimalFormatSymbols(Locale.US))

    override fun layoutId(): Int {
        return R.layout.goods_filter_screen_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)


        // Each view-model stream is routed to one handler: filter lists redraw the filters, apply
        // results show the count, save results may close the screen, and failures go to
        // handleFailureData.
        goodsFilterViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(GoodsFilterViewModel::class.java)

        goodsFilterViewModel.apply {
            observe(filtersData, ::processFiltersData)
            observe(filterResultData, ::showFilteringResultDialog)
            observe(filterSavingResult, ::processFilterSavingData)
            failure(failure, ::handleFailureData)
        }
    }

    /**
     * Reads the category id, external id and search text from the arguments, then draws the
     * filters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.searchResultsRootView))
        categoryId = arguments?.getInt("for_category_id") ?: 0
        statisticsTool.productCategoryViewed(arguments?.getInt("for_category_external_id", 0))
        searchString = arguments?.getString("search q", null)

        setupActionBar()

        goodsFilterViewModel.apply {
            // Filter data the view model already holds is redrawn directly instead of being
            // reloaded. Otherwise it is requested with false, while the clear button passes true.
            if (filtersData.value != null) {
                processFiltersData(filtersData.value)
            } else {
                showProgress()
                getFiltersData(false)
            }
        }

        // Saving starts only when the sheet is expanded, meaning an apply result has arrived since
        // the last change. The statistics event fires on every tap.
        requireView().findViewById<RelativeLayout>(R.id.searchResultsRootView).setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                showProgress()
                goodsFilterViewModel.saveFilterStates()
            }
            statisticsTool.onSearchFilterDone()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Expects the returned Intent to carry a Filter under "variants_list", the same key
        // selectFilterVariants writes. The non-null cast and the !! calls throw if it is missing.
        if (requestCode == SELECT_FILTER_VARIANTS_CODE && resultCode == Activity.RESULT_OK) {

            val toUpdate = data?.getSerializableExtra("variants_list") as Filter
            multipleFiltersVariants[toUpdate] = toUpdate.variants!!
            // The edited variants are copied onto the view model's filter with the same title,
            // which must exist because of the !!. The whole data set is then reapplied, so the row
            // label is refreshed by the redraw that follows the result.
            if(goodsFilterViewModel.filtersData.value != null) {
                val filterToUpdate = goodsFilterViewModel.getFilterFromDatasetByTitle(toUpdate.title)!!
                filterToUpdate.variants = toUpdate.variants
                applyFiltersData(goodsFilterViewModel.filtersData.value)
            }
        }
    }

    /**
     * Both actions go through the actionBar view: the close icon cancels and finishes the
     * activity, and the clear icon reloads the filters.
     */
    private fun setupActionBar() {

        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<ImageView>(R.id.backNavigationIcon)
            .setBackgroundResource(R.drawable.ic_close_white)
        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<View>(R.id.backClickArea)
            .setOnClickListener {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            }

        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<ImageView>(R.id.rightControlIcon)
            .setBackgroundResource(R.drawable.ic_filter_clear)
        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<View>(R.id.rightControlClickArea)
            .setOnClickListener {
                // Clearing re-arms firstBottomSheetBehaviorShowing so that the reloaded data
                // triggers a fresh count request in processFiltersData.
                filterWereProceed = false
                showProgress()
                firstBottomSheetBehaviorShowing = true
                goodsFilterViewModel.getFiltersData(true)
            }

        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<TextView>(R.id.barTitle)
            .text = getString(R.string.filter_screen_title)
    }

    /**
     * Handles an apply result by showing the count, expanding the sheet and redrawing the filters
     * from the returned list.
     */
    internal fun showFilteringResultDialog(goodsDetailsData: GoodsDetailsData?) {
        hideProgress()

        // The !! requires the result to carry a pagination total; goodsDetailsData.filter below
        // must also be non-null.
        totalGoodsCounter = goodsDetailsData?.pagination?.total!!
        // The count is spaced out for display. A ".00" is dropped while the dot can only be a
        // decimal point; then 12345, formatted as "12,345", becomes "12.345", and finally
        // "12 345". Every occurrence of the raw digits in the plural
        // string is then swapped for the spaced form.
        val amountOfFoundGoods = amountFormat.format(totalGoodsCounter).replace(".00", "").replace(",", ".").replace('.', ' ')
        requireView().findViewById<TextView>(R.id.amountTV).text = resources
            .getQuantityString(R.plurals.decoration_plural, totalGoodsCounter, totalGoodsCounter)
            .replace(totalGoodsCounter.toString(), amountOfFoundGoods)

        // Expanding the sheet is what lets a tap on searchResultsRootView start saving.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The returned filters are re-keyed by title in response order. Because
        // firstBottomSheetBehaviorShowing is false by now, the redraw does not trigger another
        // apply, which avoids a request loop.
        val updatedFiltersData = LinkedHashMap<String, Filter>()
        for (filter in goodsDetailsData.filter!!) {
            updatedFiltersData[filter.title] = filter
        }
        processFiltersData(updatedFiltersData)
    }

    /**
     * Finishing only happens when the last count was above zero and the result equals "success".
     * With a zero count, a save result only hides the progress indicator.
     */
    internal fun processFilterSavingData(result: String?) {
        hideProgress()

        if (totalGoodsCounter > 0) {
            if ("success" == result) {
                val resultData = Intent().apply {
                    putExtra(FILTER_WERE_PROCEED, filterWereProceed)
                }
                activity?.setResult(Activity.RESULT_OK, resultData)
                activity?.finish()

            } else {
                Toast.makeText(context, "Something goes wrong...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Rebuilds the filter views only for non-empty data. It clears the container and the row
     * bindings, but keeps multipleFiltersVariants.
     */
    internal fun processFiltersData(filtersData: Map<String, Filter>?) {

        if(!filtersData.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.filtersContainer).removeAllViews()
            multipleChoiceFilters.clear()
            filter2ViewBindings.clear()

            var currentFilterView: View

            //draw price filters layout

            val priceFilters: Collection<Filter> = filtersData.values.filter { it.type == FILTER_TYPE_RANGE }
            for (filter in priceFilters) {
                currentFilterView = PriceRangeFilterView(requireContext())
                val viewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                requireView().findViewById<LinearLayout>(R.id.filtersContainer).addView(currentFilterView, viewLayoutParams)

                // Only the filter with id "price" gets ", " and the R.string.hrn text appended to
                // its title.
                val title = if (filter.id == "price") String.format("%s, %s", filter.title, getString(R.string.hrn)) else filter.title
                (currentFilterView as PriceRangeFilterView).setFilterName(title)

                // The bounds are divided by 100 with integer division, so a min of 150099 is shown
                // as 1500.
                currentFilterView.setPriceRange(Pair(filter.min / 100, filter.max / 100))
                currentFilterView.setCurrentPrice(Pair(filter.minPrice / 100, filter.maxPrice / 100))

                // Slider changes are written straight into the same Filter object, and the whole
                // map is reapplied.
                currentFilterView.setPriceRangeChangeListener(object : PriceRangeFilterView.OnPriceRangeChangeListener {
                    override fun onPriceRangeChanged(value: Pair<Int, Int>) {

                        filter.maxPrice = value.second
                        filter.minPrice = value.first

                        applyFiltersData(filtersData)
                    }
                })
            }

            // Five groups are added in fixed order. Each group takes the first filter matching
            // either of its ids ("vstavka" has only one), and a group with no match is skipped.
            addSelectableFilterView(
                filtersData.values.firstOrNull {
                    it.id == "vid_metala" || it.id == "vyd_metalu"
                }, filtersData
            )

            addSelectableFilterView(
                filtersData.values.firstOrNull {
                    it.id == "color_metal" || it.id == "kolir_metalu"
                }, filtersData
            )

            addSelectableFilterView(
                filtersData.values.firstOrNull{ it.id == "vstavka" }, filtersData
            )

            addSelectableFilterView(
                filtersData.values.firstOrNull {
                    it.id == "color_vstavka" || it.id == "kolir_vstavky"
                }, filtersData
            )

            addSelectableFilterView(
                filtersData.values.firstOrNull {
                    it.id == "size" || it.id == "rozmir"
                }, filtersData
            )

            // Select filters whose id is one of the nine above are already drawn as groups, so
            // only the remaining ones become rows; the id list must stay in step with the five
            // calls above.
            val multipleChoiceFiltersData = filtersData.values.filter { it.type == FILTER_TYPE_SELECT }
            for (filter in multipleChoiceFiltersData) {
                val isFilterRepresented: Boolean =
                    (filter.id == "vid_metala") ||
                        filter.id == "vyd_metalu" ||
                        filter.id == "color_metal" ||
                        filter.id == "kolir_metalu" ||
                        filter.id == "vstavka" ||
                        filter.id == "color_vstavka" ||
                        filter.id == "kolir_vstavky" ||
                        filter.id == "size" ||
                        filter.id == "rozmir"

                if (!isFilterRepresented) {
                    // If any variant has status true, the filter's full variant list is stored.
                    // The repeated assignment for each further selected variant has the same
                    // effect.
                    filter.variants?.forEach {
                        if (it.status) {
                            multipleFiltersVariants[filter] = filter.variants ?: emptyList()
                        }
                    }

                    multipleChoiceFilters.add(filter)
                }
            }

            // The 32dp spacer before the rows is only added when at least one row exists.
            if (multipleChoiceFilters.size > 0) {

                val resultVariants = StringBuilder()

                val sep = View(context)
                val viewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.dp_32))
                requireView().findViewById<LinearLayout>(R.id.filtersContainer).addView(sep, viewLayoutParams)

                for (filter in multipleChoiceFilters) {

                    currentFilterView = layoutInflater.inflate(R.layout.selectable_filter_multiple_item_layout, null)
                    val filterViewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    requireView().findViewById<LinearLayout>(R.id.filtersContainer)
                        .addView(currentFilterView, filterViewLayoutParams)

                    // A row with stored variants shows its selected values joined with ", ", with
                    // the title in filterName.
                    if (multipleFiltersVariants.containsKey(filter)) {

                        val variants: Iterable<FilterVariant>? = multipleFiltersVariants[filter]

                        resultVariants.setLength(0)
                        for (fv in variants!!) {
                            if (fv.status) {
                                resultVariants.append(fv.value)
                                resultVariants.append(", ")
                            }
                        }

                        if (resultVariants.isNotEmpty()) {

                            // Drops the trailing ", ", so "A, B, " becomes "A, B".
                            resultVariants.deleteCharAt(resultVariants.length - 1)
                            resultVariants.deleteCharAt(resultVariants.length - 1)

                            currentFilterView.findViewById<TextView>(R.id.filterVariants).text = resultVariants.toString()
                            currentFilterView.findViewById<TextView>(R.id.filterName).text = filter.title
                        } else {
                            // With nothing selected, the title goes into the variants field and
                            // the name field is left blank.
                            currentFilterView.findViewById<TextView>(R.id.filterVariants).text = filter.title
                            currentFilterView.findViewById<TextView>(R.id.filterName).text = ""
                        }
                    } else {
                        currentFilterView.findViewById<TextView>(R.id.filterVariants).text = filter.title
                        currentFilterView.findViewById<TextView>(R.id.filterName).text = ""
                    }

                    currentFilterView.setOnClickListener { clickedFilterView -> selectFilterVariants(clickedFilterView) }

                    filter2ViewBindings[currentFilterView] = filter
                }
            }

            //add end bottom spacer

            val sep = View(context)
            val viewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.dp_32))
            requireView().findViewById<LinearLayout>(R.id.filtersContainer).addView(sep, viewLayoutParams)
        }

        //add hr
        val hr = View(context)
        hr.setBackgroundResource(R.color.divider_color)
        val hrParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.dp_1))
        requireView().findViewById<LinearLayout>(R.id.filtersContainer).addView(hr, hrParams)

        // Only the first draw, or the first draw after clearing, requests a count. Redraws caused
        // by results skip this step.
        if (firstBottomSheetBehaviorShowing) {
            firstBottomSheetBehaviorShowing = false
            showProgress()
            goodsFilterViewModel.applyFilters(filtersData, categoryId, searchString)
        }
    }

    /**
     * Adds a selectable group view for a filter that may be null; null is ignored. Changes are
     * written back into filterChain before reapplying.
     */
    private fun addSelectableFilterView(filter: Filter?, filterChain: Map<String, Filter>) {
        if (filter != null) {

            val selectableFilterView = SelectableFilterView(context)
            val viewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            requireView().findViewById<LinearLayout>(R.id.filtersContainer).addView(selectableFilterView, viewLayoutParams)

            selectableFilterView.setFilterName(filter.title)
            selectableFilterView.setFilterVariants(filter)

            selectableFilterView.setOnFilterChangeListener(object :
                SelectableFilterView.OnFilterChangeAction {
                override fun onFilterChanged(changedValue: FilterVariant, filterId: String?) {

                    // The changed filter is looked up by the id the view reports, and the variant
                    // by its value. If either lookup fails, nothing is updated, but the filters
                    // are still reapplied.
                    val changedFilter = filterChain[filterId]
                    if (changedFilter != null) {
                        val revisedFilterVariant = changedFilter.variants!!.firstOrNull {
                            it.value == changedValue.value
                        }
                        revisedFilterVariant?.status = changedValue.status
                    }

                    applyFiltersData(filterChain)
                }
            })
        }
    }

    /**
     * Sends the current filters to the view model for a count. Collapsing the sheet blocks saving
     * until the next result expands it again, and any change marks the filters as proceeded.
     */
    internal fun applyFiltersData(filterChain: Map<String, Filter>?) {
        showProgress()
        filterWereProceed = true
        goodsFilterViewModel.count++
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        goodsFilterViewModel.applyFilters(filterChain, categoryId, searchString)
    }


    /**
     * The tapped row's Filter is found through filter2ViewBindings and passed to the variants
     * activity under "variants_list". The same key is read back in onActivityResult.
     */
    private fun selectFilterVariants(filterView: View) {

        val selectedFilter = filter2ViewBindings[filterView]

        val activityIntent = Intent(context, SelectableFilterVariantsActivity::class.java)
        activityIntent.putExtra("variants_list", selectedFilter)
        startActivityForResult(activityIntent, SELECT_FILTER_VARIANTS_CODE)
    }
}
