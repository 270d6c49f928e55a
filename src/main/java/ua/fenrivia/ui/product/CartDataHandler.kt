/*
 * Wraps ProductDetailsFragment.handleCartData as a (CartData) -> Unit. It takes the same CartData
 * type as the adding-to-cart wrapper but targets a different method, so the two are not
 * interchangeable.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.pojo.cart.CartData

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class CartDataHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleCartData", "handleCartData(Lua/fenrivia/data/pojo/cart/CartData;)V", 0), Function1<CartData, Unit> {
    override fun invoke(cartData: CartData) {
        (receiver as ProductDetailsFragment).handleCartData(cartData)
    }

}
