/*
 * One page of a category listing: filters, goods, pagination and banners, each null when absent.
 */
package ua.fenrivia.data.pojo.category

import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.home.ProductListeningItem

data class GoodsDetailsData(
    val filter: List<Filter>? = null,
    val goods: List<ProductListeningItem>? = null,
    val pagination: Pagination? = null,
    val banners: List<Banners>? = null
)
