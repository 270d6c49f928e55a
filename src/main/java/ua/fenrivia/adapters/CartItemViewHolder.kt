/*
 * Fills one data-bound cart row from a CartItem and connects its clicks to an
 * OnCartItemClickInterface. bind sets the binding variable first, then adjusts views by hand, and
 * ends with executePendingBindings so layout expressions apply right away instead of on the next
 * frame. The insurance controls flip observable flags on the CartItem itself and then report all
 * four insurance flags to the callback. That makes the item the state shared by the layout and the
 * listener.
 */
package ua.fenrivia.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ua.fenrivia.R
import ua.fenrivia.data.pojo.cart.CartItem
import ua.fenrivia.databinding.CartItem2Binding
import ua.fenrivia.tools.PriceFormatTools
import ua.fenrivia.tools.setClickListener

class CartItemViewHolder(private val binding: CartItem2Binding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        cart: CartItem,
        position: Int,
        creditAvailable: Boolean,
        onItemClickInterface: OnCartItemClickInterface?
    ) {
        binding.item = cart
        Glide.with(binding.cartImg).load(cart.image).placeholder(
            R.drawable.placeholder_listning
        ).into(binding.cartImg)
        binding.name.text = cart.name
        // A non-numeric size throws here; a size of "0" hides the size block.
        if (cart.size != null && cart.size!!.isNotEmpty() && cart.size!!.toDouble() != 0.0) {
            binding.sizeBlock.visibility = View.VISIBLE
            binding.size.text = cart.size
        } else {
            binding.sizeBlock.visibility = View.GONE
        }
        // Whole units by integer division, e.g. 4550 becomes 45.
        binding.price.text = PriceFormatTools.formatPrice(cart.price.current / 100)
        if (cart.price.old == 0 || cart.price.old == cart.price.current) {
            binding.oldPriceBlock.visibility = View.INVISIBLE
        } else {
            binding.oldPriceBlock.visibility = View.VISIBLE
        }
        binding.oldPrice.text = PriceFormatTools.formatPrice(cart.price.old / 100)
        // The header and the credit warning appear only on the first row; creditAvailable affects
        // no other row.
        if (position == 0) {
            binding.header.visibility = View.VISIBLE

            if (!creditAvailable){
                binding.tvCredit.visibility = View.VISIBLE
            } else {
                binding.tvCredit.visibility = View.GONE
            }
        } else {
            binding.header.visibility = View.GONE
            binding.tvCredit.visibility = View.GONE
        }

        binding.deleteBtn.setClickListener { v ->
            if (onItemClickInterface != null) onItemClickInterface.onItemClick(v, cart)
        }
        binding.rlMainCard.setOnClickListener { v ->
            onItemClickInterface?.onItemClick(v, cart)
        }
        // When both insurances are unavailable, the section keeps whatever open state it already
        // has.
        binding.clState.setOnClickListener {
            // Toggle the insurance section unless both insurances are unavailable
            if (!(cart.insuranceLossNotAvailable.get() && cart.insuranceReturnShippingNotAvailable.get())) {
                cart.insurancesOpen.set(!cart.insurancesOpen.get())
            }
        }
        // The flag is flipped before the callback, so the listener gets the new state; e.g. loss
        // going from false to true sends insuranceLossEnabled true, with the other three flags
        // unchanged.
        binding.cbInsuranceLoss.setOnClickListener { v ->
            cart.insuranceLossEnabled.set(!cart.insuranceLossEnabled.get())
            onItemClickInterface?.changeInsurancesEnabled(
                cart,
                cart.insuranceLossNotAvailable.get(), cart.insuranceLossEnabled.get(),
                cart.insuranceReturnShippingNotAvailable.get(), cart.insuranceReturnShippingEnabled.get()
            )
        }
        // The info dialog opens only for an insurance that is available; otherwise the tap does
        // nothing.
        binding.ivInsuranceLoss.setOnClickListener { v ->
            if (!cart.insuranceLossNotAvailable.get()) onItemClickInterface?.showCustomDialog(
                R.string.insurance_loss_title, R.string.insurance_loss_description
            )
        }
        binding.cbInsuranceReturnShipping.setOnClickListener { v ->
            cart.insuranceReturnShippingEnabled.set(!cart.insuranceReturnShippingEnabled.get())
            onItemClickInterface?.changeInsurancesEnabled(
                cart,
                cart.insuranceLossNotAvailable.get(), cart.insuranceLossEnabled.get(),
                cart.insuranceReturnShippingNotAvailable.get(), cart.insuranceReturnShippingEnabled.get()
            )
        }
        binding.ivInsuranceReturnShipping.setOnClickListener { v ->
            if (!cart.insuranceReturnShippingNotAvailable.get()) onItemClickInterface?.showCustomDialog(
                R.string.insurance_return_shipping_title, R.string.insurance_return_shipping_description
            )
        }
        binding.executePendingBindings()
    }
}
