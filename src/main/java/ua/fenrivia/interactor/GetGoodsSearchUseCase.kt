/*
 * Use case that searches goods by passing a text and a page number to repository.getGoodsByQ,
 * returning GoodsDetailsData or Failure.
 */
package ua.fenrivia.interactor

import javax.inject.Inject
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.functional.Either

class GetGoodsSearchUseCase @Inject constructor(private val repository: ZolotoRepository) :
    UseCase<GoodsDetailsData, GetGoodsSearchUseCase.Params>() {

    override suspend fun run(params: Params): Either<Failure, GoodsDetailsData> =
        repository.getGoodsByQ(params.searchText, params.page)

    /**
     * The page is sent as given; no range check happens here.
     */
    data class Params(val searchText: String, val page: Int)
}
