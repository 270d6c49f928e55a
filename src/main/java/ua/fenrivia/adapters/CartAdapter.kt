/*
 * Binds a list of Cart entries into cart_item rows, showing image, name, an optional size, current
 * and old price, and a header plus a credit warning on the first row only. A new list goes in
 * through the items setter, which rebinds every row. The credit inputs listOfCreditStorageId and
 * addedDefectiveProduct trigger no rebind on their own, so they must be set before items is
 * assigned or before some other rebind. Row clicks and delete-button clicks both go to the same
 * OnItemClickInterface callback, along with the bound Cart.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ua.fenrivia.R
import ua.fenrivia.data.pojo.cart.Cart
import ua.fenrivia.data.pojo.credit.CreditStorage
import ua.fenrivia.tools.PriceFormatTools
import ua.fenrivia.tools.setClickListener

class CartAdapter(onItemClickInterface: OnItemClickInterface) :
    RecyclerView.Adapter<CartAdapter.CartViewHolder>() {

    /**
     * Nullable so setOnItemClickInterface can replace it later; the click lambdas read this
     * property when a click happens, so a replacement also reaches rows that are already bound.
     */
    private var onItemClickInterface: OnItemClickInterface? = onItemClickInterface

    var items: List<Cart> = listOf()
        set(value) {
            field = value
            // Rebinding every row also binds row 0 again, which recomputes creditAvailable from
            // the current credit inputs.
            notifyDataSetChanged()
        }

    var listOfCreditStorageId: ArrayList<CreditStorage> = ArrayList()
    var addedDefectiveProduct: Boolean = false
    /**
     * Written only while row 0 is bound, so it reflects the inputs as they were at that bind; it
     * stays true until the first bind.
     */
    var creditAvailable: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.cart_item,
            parent, false
        )
        return CartViewHolder(view)
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val cart: Cart = items.get(position)

        Glide.with(holder.img).load(cart.image).placeholder(
            R.drawable.placeholder_listning
        ).into(holder.img)

        holder.name.text = cart.name

        if (cart.size != null && cart.size!!.isNotEmpty() && cart.size!!.toDouble() != 0.0) {
            holder.sizeBlock.visibility = View.VISIBLE
            holder.size.text = cart.size
        } else {
            holder.sizeBlock.visibility = View.GONE
        }

        // Integer division to whole units before formatting, e.g. 12999 becomes 129.
        holder.price.text = PriceFormatTools.formatPrice(cart.price.current / 100)

        // INVISIBLE keeps the block's layout space, unlike GONE; the old price text below is
        // filled in either way.
        if (cart.price.old == 0 || cart.price.old == cart.price.current) {
            holder.old_price_block.visibility = View.INVISIBLE
        } else {
            holder.old_price_block.visibility = View.VISIBLE
        }
        holder.oldPrice.text = PriceFormatTools.formatPrice(cart.price.old / 100)

        // Recycled holders move between positions, so both branches must reset visibility on every
        // bind.
        if (position == 0) {
            holder.header.visibility = View.VISIBLE
        } else {
            holder.header.visibility = View.GONE
        }

        if (position == 0){
            // Credit is unavailable when a defective product is combined with other items
            // and a PrivatBank or monobank credit is selected
            creditAvailable = !(items.size > 1
                    && addedDefectiveProduct
                    && listOfCreditStorageId.isNotEmpty()
                    && (listOfCreditStorageId.firstOrNull { it.creditCode.equals("credit_privat_bank")} != null
                    || listOfCreditStorageId.firstOrNull { it.creditCode.equals("monobank")} != null))

            // e.g. two items, addedDefectiveProduct true and a storage entry whose creditCode is
            // "monobank" give creditAvailable false, so the warning shows on the first row.
            if (!creditAvailable){
                holder.tv_credit.visibility = View.VISIBLE
            } else {
                holder.tv_credit.visibility = View.GONE
            }
        } else {
            holder.tv_credit.visibility = View.GONE
        }

        // Listeners are reassigned on every bind so each one captures the Cart this recycled
        // holder now shows; the callback tells delete and row clicks apart only by the View it
        // receives.
        holder.deleteBtn.setClickListener { v ->
            if (onItemClickInterface != null) onItemClickInterface!!.onItemClick(v, cart)
        }

        holder.itemView.setOnClickListener { v ->
            if (onItemClickInterface != null) onItemClickInterface!!.onItemClick(v, cart)
        }
    }

    fun setOnItemClickInterface(onItemClickInterface: OnItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up each child view once per holder, so onBindViewHolder does no findViewById calls.
     */
    inner class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: TextView  = itemView.findViewById(R.id.header)
        val tv_credit: TextView  = itemView.findViewById(R.id.tv_credit)

        val  name: TextView = itemView.findViewById(R.id.name)
        val price: TextView = itemView.findViewById(R.id.price)
        val size: TextView = itemView.findViewById(R.id.size)
        val oldPrice: TextView = itemView.findViewById(R.id.old_price)
        val img: ImageView = itemView.findViewById(R.id.cartImg)
        val deleteBtn: View = itemView.findViewById<RelativeLayout>(R.id.deleteBtn)
        val sizeBlock: View = itemView.findViewById<LinearLayout>(R.id.sizeBlock)
        val old_price_block: LinearLayout = itemView.findViewById(R.id.old_price_block)

    }

    interface OnItemClickInterface {
        fun onItemClick(clickView: View, cart: Cart)
    }
}
