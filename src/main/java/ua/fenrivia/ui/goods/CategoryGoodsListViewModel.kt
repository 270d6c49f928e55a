package ua.fenrivia.ui.goods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.interactor.ClearActualFiltersUseCase
import ua.fenrivia.interactor.GetCategoryGoodsUseCase
import ua.fenrivia.interactor.GetGoodsFiltersUseCase
import ua.fenrivia.interactor.GetLookAllGoodsUseCase
import ua.fenrivia.interactor.UseCase

/**
 * Puts the chosen filters into a goods request: a range as [min, max] (kopecks), a select filter as the server ids
 * of its chosen variants.
 */
internal fun MutableMap<String, Any>.putFilters(filters: Collection<Filter>) {
    filters.forEach { filter ->
        val id = filter.id
        if (id.isNullOrEmpty()) return@forEach
        if (filter.type == "range") {
            this[id] = listOf(filter.minPrice, filter.maxPrice)
        } else {
            val chosen = filter.variants.filter { it.status }.map { it.id }
            if (chosen.isNotEmpty()) this[id] = chosen
        }
    }
}

/**
 * Goods of a category, a search or a "look all" list, page by page, in a sort order and with the saved filters.
 * Screens use both the property and the getter/setter forms, hence the JVM names.
 */
class CategoryGoodsListViewModel @Inject constructor(
    private val getCategoryGoodsUseCase: GetCategoryGoodsUseCase,
    private val clearActualFiltersUseCase: ClearActualFiltersUseCase,
    private val getGoodsFiltersUseCase: GetGoodsFiltersUseCase,
    private val getLookAllGoodsUseCase: GetLookAllGoodsUseCase
) : BaseViewModel() {

    @get:JvmName("filtersLiveData")
    val filtersData = MutableLiveData<MutableMap<String, Filter>>()
    val goodsData = MutableLiveData<GoodsDetailsData>()
    private val isClear = MutableLiveData<Boolean>()

    /** The last page loaded: 0 before the first, -1 for a look-all list (one page, no header). */
    @get:JvmName("currentPageValue")
    @set:JvmName("currentPageValue")
    var currentPage = 0

    /** 1..5 as GoodsSortOrderTypeSelectDialog numbers them. */
    @get:JvmName("sortTypeCodeValue")
    @set:JvmName("sortTypeCodeValue")
    var sortTypeCode = 1

    fun getFiltersData() = filtersData
    fun getCurrentPage() = currentPage
    fun setCurrentPage(page: Int) { currentPage = page }
    fun getSortTypeCode() = sortTypeCode
    fun setSortTypeCode(code: Int) { sortTypeCode = code }
    fun isClearMutableLiveData(): LiveData<Boolean> = isClear

    fun resetPagination() {
        currentPage = 0
    }

    /** The next page of a category in a sort order; category 0 is a search for the second argument. */
    fun getGoodsList(categoryId: Int, sortType: String?) {
        val params = mutableMapOf<String, Any>("page" to currentPage + 1)
        if (categoryId == 0) {
            params["searchText"] = sortType ?: ""
        } else {
            params["categoryId"] = categoryId
            sortType?.let { params["sort"] = it }
        }
        loadGoods(params, currentPage == 0)
    }

    fun getFilteredGoodsList(categoryId: Int, sortType: String?, searchQuery: String?) {
        val params = mutableMapOf<String, Any>("page" to currentPage + 1)
        searchQuery?.let { params["searchText"] = it }
        if (categoryId != 0) params["categoryId"] = categoryId
        sortType?.let { params["sort"] = it }
        params.putFilters(filtersData.value?.values.orEmpty())
        loadGoods(params, false)
    }

    fun getGoodsListAll(lookAllType: String) {
        getLookAllGoodsUseCase(lookAllType) {
            it.either(::handleFailure) { data ->
                currentPage = -1
                goodsData.value = data
            }
        }
    }

    /** The filters saved by the filter screen; their arrival makes the screens fetch the filtered list. */
    fun fetchUpdatedFilters() {
        getGoodsFiltersUseCase(UseCase.None()) {
            it.either(::handleFailure) { filters ->
                filtersData.value = filters.associateByTo(LinkedHashMap()) { filter -> filter.id ?: filter.title }
            }
        }
    }

    fun clearActualFilter() {
        clearActualFiltersUseCase(true) { it.either(::handleFailure) { cleared -> isClear.value = cleared } }
    }

    private fun loadGoods(params: Map<String, Any>, filterUpdate: Boolean) {
        getCategoryGoodsUseCase(GetCategoryGoodsUseCase.Params(params, filterUpdate)) {
            it.either(::handleFailure) { data ->
                currentPage = data.pagination?.currentPage ?: (currentPage + 1)
                goodsData.value = data
            }
        }
    }
}
