/*
 * Use case that passes a query map and a filterUpdate flag to repository.getCategoryGoods and
 * returns GoodsDetailsData or Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetCategoryGoodsUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<GoodsDetailsData, GetCategoryGoodsUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, GoodsDetailsData> =
        repository.getCategoryGoods(params.map, params.filterUpdate)

    /**
     * The map's values are typed Any, so the repository receives them with no conversion here.
     */
    data class Params(val map: Map<String, Any>, val filterUpdate: Boolean)
}
