/*
 * Callbacks for cart items: a click on a view of an item, a request to show a dialog given two
 * resource ids, and a change to the item's insurance flags.
 */
package ua.fenrivia.adapters

import android.view.View
import ua.fenrivia.data.pojo.cart.CartItem

interface OnCartItemClickInterface {
    fun onItemClick(clickView: View, cart: CartItem)
    fun showCustomDialog(titleResId: Int, descriptionResId: Int)
    fun changeInsurancesEnabled(cart: CartItem, insuranceLossNotAvailable: Boolean, insuranceLossEnabled: Boolean, insuranceReturnShippingNotAvailable: Boolean, insuranceReturnShippingEnabled: Boolean)
}
