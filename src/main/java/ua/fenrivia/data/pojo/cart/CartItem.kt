/*
 * Turns cart lines into items for data binding. Each CartItem keeps its insurance state in
 * observables: the offers, which insurances are switched on, which have no offer, and whether the
 * section is open. mapToCartItem keeps the order of the lines and restores the switches from
 * stored selections.
 */
package ua.fenrivia.data.pojo.cart

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import ua.fenrivia.data.pojo.home.Price
import ua.fenrivia.data.pojo.insurances.InsurancesStorage
import ua.fenrivia.data.pojo.products.Insurances

class CartItem(
    val id: Int,
    val sku: String?,
    val name: String?,
    val image: String?,
    val size: String?,
    val price: Price,
    val parent_product: ParentProduct,
    val insurances: Insurances?
) {
    /**
     * Starts with the line's offers, which may be null.
     */
    val insurancesValue = ObservableField<Insurances>(insurances)
    val insuranceLossEnabled = ObservableBoolean(false)
    /**
     * Fixed at construction: true when the line carries no loss offer.
     */
    val insuranceLossNotAvailable = ObservableBoolean(insurances?.insuranceLoss == null)
    val insuranceReturnShippingEnabled = ObservableBoolean(false)
    val insuranceReturnShippingNotAvailable = ObservableBoolean(insurances?.insuranceReturnShipping == null)
    val insurancesOpen = ObservableBoolean(false)
}

// Insurances chosen earlier for a product are switched on again from the stored selection.
fun List<Cart>.mapToCartItem(storage: List<InsurancesStorage>?): List<CartItem> = map { cart ->
    CartItem(
        cart.id,
        cart.sku,
        cart.name,
        cart.image,
        cart.size,
        cart.price,
        cart.parent_product,
        cart.insurances
    ).apply {
        // Matching uses cart.id, and lastOrNull makes the newest entry win. With null storage, or
        // no entry for the line, both switches stay false.
        storage?.lastOrNull { it.productId == cart.id }?.let { stored ->
            insuranceLossEnabled.set(stored.loss && cart.insurances?.insuranceLoss != null)
            // A stored true only counts if an offer exists. For example, returnShipping true with
            // no offer still gives false.
            insuranceReturnShippingEnabled.set(
                stored.returnShipping && cart.insurances?.insuranceReturnShipping != null
            )
        }
    }
}
