package ua.fenrivia.ui.goods.filters

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.interactor.GetCategoryGoodsUseCase
import ua.fenrivia.interactor.GetGoodsFiltersUseCase
import ua.fenrivia.interactor.SaveGoodsFiltersUseCase
import ua.fenrivia.interactor.UseCase
import ua.fenrivia.ui.goods.putFilters

/**
 * The filter screen's data: the filters (keyed by title) start from the saved ones; each change asks the server how
 * many goods fit, and its answer becomes the current filters; "show" saves them for the goods lists.
 */
class GoodsFilterViewModel @Inject constructor(
    private val getGoodsFiltersUseCase: GetGoodsFiltersUseCase,
    private val getCategoryGoodsUseCase: GetCategoryGoodsUseCase,
    private val saveGoodsFiltersUseCase: SaveGoodsFiltersUseCase
) : BaseViewModel() {

    val filtersData = MutableLiveData<Map<String, Filter>>()
    val filterResultData = MutableLiveData<GoodsDetailsData>()
    val filterSavingResult = MutableLiveData<String>()

    /** Changes applied on this screen. */
    var count = 0

    /** reset: every choice cleared, prices back to the whole range. */
    fun getFiltersData(reset: Boolean) {
        getGoodsFiltersUseCase(UseCase.None()) {
            it.either(::handleFailure) { filters ->
                if (reset) filters.forEach { filter ->
                    filter.minPrice = filter.min
                    filter.maxPrice = filter.max
                    filter.variants.forEach { variant -> variant.status = false }
                }
                filtersData.value = filters.associateByTo(LinkedHashMap()) { filter -> filter.title }
            }
        }
    }

    fun getFilterFromDatasetByTitle(title: String): Filter? = filtersData.value?.get(title)

    fun applyFilters(filters: Map<String, Filter>?, categoryId: Int, searchString: String?) {
        val params = mutableMapOf<String, Any>("page" to 1)
        if (searchString != null) params["searchText"] = searchString else params["categoryId"] = categoryId
        params.putFilters(filters?.values.orEmpty())
        getCategoryGoodsUseCase(GetCategoryGoodsUseCase.Params(params, false)) {
            it.either(::handleFailure) { data ->
                data.filter?.let { filters -> filtersData.value = filters.associateByTo(LinkedHashMap()) { filter -> filter.title } }
                filterResultData.value = data
            }
        }
    }

    fun saveFilterStates() {
        saveGoodsFiltersUseCase(filtersData.value?.values?.toList().orEmpty()) {
            it.either(::handleFailure) { result -> filterSavingResult.value = result }
        }
    }
}
