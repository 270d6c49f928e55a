/*
 * Lets handleProductAddingToCart on a ProductDetailsFragment be passed as a (CartData) -> Unit.
 * invoke forwards the argument unchanged, and a receiver that is null or of another type fails the
 * cast there.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.pojo.cart.CartData

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class CartAddingHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleProductAddingToCart", "handleProductAddingToCart(Lua/fenrivia/data/pojo/cart/CartData;)V", 0), Function1<CartData, Unit> {
    override fun invoke(cartData: CartData) {
        (receiver as ProductDetailsFragment).handleProductAddingToCart(cartData)
    }

}
