/*
 * Turns ProductDetailsFragment.handleProductDetails into a (ProductDetailsData) -> Unit tied to
 * the receiver given at construction. The receiver is stored untyped and is checked only by the
 * cast inside invoke.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.pojo.products.ProductDetailsData

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class ProductDetailsDataHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleProductDetails", "handleProductDetails(Lua/fenrivia/data/pojo/products/ProductDetailsData;)V", 0), Function1<ProductDetailsData, Unit> {
    override fun invoke(data: ProductDetailsData) {
        (receiver as ProductDetailsFragment).handleProductDetails(data)
    }

}
