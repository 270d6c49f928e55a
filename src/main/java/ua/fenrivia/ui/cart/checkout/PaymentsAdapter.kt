/*
 * Click and text listeners are attached once per holder and read the holder's currently bound item
 * when they fire, so a recycled row acts on the item it shows now; binding only swaps that item
 * in.
 */
package ua.fenrivia.ui.cart.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.data.pojo.payment.PaymentsItem
import ua.fenrivia.databinding.PaymentListItemBinding

/**
 * Payment rows: a tap on the row chooses the payment, the month control picks one of the credit's
 * months, and the card field keeps the card digits on the item.
 */
class PaymentsAdapter(
    private val items: ArrayList<PaymentsItem>,
    private val listener: OnPaymentsViewClickListener
) : RecyclerView.Adapter<PaymentsAdapter.PaymentViewHolder>() {

    class PaymentViewHolder(val binding: PaymentListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val holder = PaymentViewHolder(PaymentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.clMain.setOnClickListener { holder.binding.item?.let(listener::onClickMain) }
        holder.binding.llcMonth.setOnClickListener { view ->
            val item = holder.binding.item ?: return@setOnClickListener
            PopupMenu(view.context, view).apply {
                item.credit?.listOfAvailableMonths?.forEach { menu.add(it.toString()) }
                // The month is parsed back from the menu title: months 3, 6 and 12 appear as "3",
                // "6" and "12", and choosing "6" passes 6. Without a credit, the menu is empty.
                setOnMenuItemClickListener { listener.onChangeCurrentMonth(item, it.title.toString().toInt()); true }
            }.show()
        }
        /**
         * Each edit stores the text in the item's cardValue and clears its cardError, so a shown
         * card error goes away once the user types.
         */
        holder.binding.cardEditText.doAfterTextChanged { text ->
            holder.binding.item?.let {
                it.cardValue.set(text?.toString())
                it.cardError.set(false)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        holder.binding.item = items[position]
        // Applies the new item at once rather than on the next frame, so a reused row does not
        // briefly show the previous item.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
