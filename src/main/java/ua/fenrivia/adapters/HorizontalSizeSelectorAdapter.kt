/*
 * Shows variant sizes as a horizontal row of chips and keeps one selected index. setItems replaces
 * the list and redraws it. onBindViewHolder fills each chip, shows the leading gap only on the
 * first chip and the trailing gap only on the last, and highlights the chip whose position matches
 * currentSelectionPosition. Tapping the text moves the highlight and then reports the variant
 * through OnItemClickInterface, while setSelection moves it without a callback.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.products.Variants

class HorizontalSizeSelectorAdapter(private var onItemClickInterface: OnItemClickInterface) : RecyclerView.Adapter<HorizontalSizeSelectorAdapter.HorizontalSizeSelectorViewHolder>() {
    private var items = emptyList<Variants>()    
    /**
     * Index into items that starts at 0, so the first chip is highlighted until a tap or
     * setSelection changes it.
     */
    private var currentSelectionPosition = 0

    fun setItems(items: List<Variants>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItems(): List<Variants> {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalSizeSelectorViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return HorizontalSizeSelectorViewHolder(inflater.inflate(R.layout.selectable_size_item, parent, false))
    }

    override fun onBindViewHolder(holder: HorizontalSizeSelectorViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item?.size?.title.toString()
        // A tap on the row outside the text only reports the variant and leaves the highlight
        // where it was.
        holder.itemView.setOnClickListener {
            if(item != null) {
                onItemClickInterface?.onItemClick(item, position)
            }
        }
        if (position == 0) {
            holder.firstGap.visibility = View.VISIBLE
        } else {
            holder.firstGap.visibility = View.GONE
        }

        if (position == items.size - 1) {
            holder.lastGap.visibility = View.VISIBLE
        } else {
            holder.lastGap.visibility = View.GONE
        }

        holder.text.setOnClickListener {
            // For example, with chip 0 selected and a tap on chip 2, rows 0 and 2 are both
            // rebound, so 0 loses the selected state and 2 gains it; the callback still gets the
            // position captured when the row was bound.
            val prevSelectedPos = currentSelectionPosition
            currentSelectionPosition = holder.adapterPosition
            notifyItemChanged(prevSelectedPos)
            notifyItemChanged(currentSelectionPosition)
            if(item != null) {
                onItemClickInterface?.onItemClick(item, position)
            }
        }

        // The current adapterPosition is used rather than the bound position, so the highlight
        // follows the row's present place in the list.
        holder.text.isSelected = holder.adapterPosition == currentSelectionPosition
    }

    fun setSelection(position: Int) {
        val prevSelectedPos = currentSelectionPosition
        currentSelectionPosition = position
        notifyItemChanged(prevSelectedPos)
        notifyItemChanged(currentSelectionPosition)

    }

    /**
     * Returns the first variant whose current price equals the argument, or null; a null argument
     * matches a variant whose price or current value is null.
     */
    fun findItemsWithPriceCurrent(priceCurrent: Int?): Variants? {
        return items.firstOrNull { it.price?.current == priceCurrent }
    }

    fun getSelectedVariant(): Variants {
        // Throws IndexOutOfBoundsException when the stored index falls outside items, for example
        // while the list is empty.
        return items[currentSelectionPosition]
    }

    fun getSelectedPosition(): Int {
        return currentSelectionPosition
    }

    fun setOnItemClickInterface(onItemClickInterface: OnItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface
    }

    interface OnItemClickInterface {
        fun onItemClick(variants: Variants, position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class HorizontalSizeSelectorViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        val text = itemView.findViewById<TextView>(R.id.itemText)
        val firstGap = itemView.findViewById<View>(R.id.firstGap)
        val lastGap = itemView.findViewById<View>(R.id.lastGap)
    }
}
