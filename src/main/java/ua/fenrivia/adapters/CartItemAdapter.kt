/*
 * Adapts a fixed ArrayList of CartItem into data-bound cart_item_2 rows, and CartItemViewHolder
 * does the per-row binding. The adapter computes the credit flag only when row 0 is bound, then
 * hands it to the holder together with the item, position and click callback. Neither the list nor
 * the credit inputs have setters that notify, so the owner must call the notify methods after
 * changing them.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import ua.fenrivia.R
import ua.fenrivia.data.pojo.cart.CartItem
import ua.fenrivia.data.pojo.credit.CreditStorage
import ua.fenrivia.data.pojo.insurances.InsurancesStorage
import ua.fenrivia.databinding.CartItem2Binding

class CartItemAdapter(
    val items: ArrayList<CartItem>,
    val onItemClickInterface: OnCartItemClickInterface
) : RecyclerView.Adapter<CartItemViewHolder>() {

    var listOfInsurancesStorage: ArrayList<InsurancesStorage> = ArrayList()
    var listOfCreditStorageId: ArrayList<CreditStorage> = ArrayList()
    var addedDefectiveProduct: Boolean = false
    var creditAvailable: Boolean = true

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val binding = DataBindingUtil.inflate<CartItem2Binding>(
            LayoutInflater.from(parent.context),
            R.layout.cart_item_2,
            parent,
            false
        )
        return CartItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {

        if (position == 0){
            // Credit is unavailable when a defective product is combined with other items
            // and a PrivatBank or monobank credit is selected
            creditAvailable = !(items.size > 1
                    && addedDefectiveProduct
                    && listOfCreditStorageId.isNotEmpty()
                    && (listOfCreditStorageId.firstOrNull { it.creditCode.equals("credit_privat_bank")} != null
                    || listOfCreditStorageId.firstOrNull { it.creditCode.equals("monobank")} != null))
        }

        // Rows other than 0 ignore the flag in bind, so a value left over from an earlier row-0
        // bind has no effect on them.
        holder.bind(items[position], position, creditAvailable, onItemClickInterface)
    }
}
