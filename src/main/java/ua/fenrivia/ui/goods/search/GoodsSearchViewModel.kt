/*
 * Fetches goods search results one page at a time and publishes each page through LiveData.
 */
package ua.fenrivia.ui.goods.search

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.interactor.GetGoodsSearchUseCase

/**
 * Goods names found for a text, page by page (currentPage 0 starts again).
 */
class GoodsSearchViewModel @Inject constructor(
    private val getGoodsSearchUseCase: GetGoodsSearchUseCase
) : BaseViewModel() {

    val goodsDetailsLifeData = MutableLiveData<GoodsDetailsData>()
    var currentPage = 0

    fun getGoodsData(query: String) {
        getGoodsSearchUseCase(GetGoodsSearchUseCase.Params(query, currentPage + 1)) {
            // On success currentPage takes the server's page number, or advances by one without
            // pagination; e.g. from 2 it requests page 3 and becomes 3.
            it.either(::handleFailure) { data ->
                currentPage = data.pagination?.currentPage ?: (currentPage + 1)
                goodsDetailsLifeData.value = data
            }
        }
    }
}
