/*
 * Binds ProductDetailsFragment.handleAssociatedProducts to a receiver as a (GoodsDetailsData) ->
 * Unit. The name and signature strings describe that method, and invoke casts the receiver before
 * forwarding each value.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.pojo.category.GoodsDetailsData

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class AssociatedProductsHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleAssociatedProducts", "handleAssociatedProducts(Lua/fenrivia/data/pojo/category/GoodsDetailsData;)V", 0), Function1<GoodsDetailsData, Unit> {
    override fun invoke(data: GoodsDetailsData) {
        (receiver as ProductDetailsFragment).handleAssociatedProducts(data)
    }

}
