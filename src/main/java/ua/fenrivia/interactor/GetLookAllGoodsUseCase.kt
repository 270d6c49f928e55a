/*
 * Use case that passes its String param to repository.getLookAllGoods as is and returns the
 * GoodsDetailsData or Failure that call produces.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetLookAllGoodsUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<GoodsDetailsData, String>() {

    override suspend fun run(params: String): Either<Failure, GoodsDetailsData> =
        repository.getLookAllGoods(params)
}
