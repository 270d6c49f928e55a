/*
 * Lists filter variants as rows whose indicator mirrors each variant's status flag, and a tap on a
 * row toggles that flag. setVariantsData copies the given variants into the adapter's own list and
 * redraws it. A click flips status on the shared FilterVariant object itself, so anyone holding
 * the same objects sees the change, and then only that row is rebound.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.filter.FilterVariant

class SelectableFilterVariantsAdapter(): RecyclerView.Adapter<SelectableFilterVariantsAdapter.VariantItemViewHolder>() {
    private val variantsList = ArrayList<FilterVariant>()
    
    inner class VariantItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val variantName: TextView = itemView.findViewById(R.id.filterVariants)
        val selectionIndicator: ImageView = itemView.findViewById(R.id.arrowImage)
        val bottomLine: View = itemView.findViewById(R.id.bottomLine)

        init {
            // The position is read when the click happens, so it matches the row's current place
            // even after the list has changed.
            itemView.setOnClickListener {
                onItemClick(adapterPosition)
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantItemViewHolder {
        return VariantItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.filter_variant_item_layout, parent, false))
    }
    
    override fun getItemCount(): Int {
        return variantsList.size
    }
    
    override fun onBindViewHolder(holder: VariantItemViewHolder, position: Int) {
        val item = variantsList[position]
        // A variant with status true shows a selected indicator, and false shows it unselected.
        holder.selectionIndicator.isSelected = item.status
        holder.variantName.text = item.value
    }
    
    fun setVariantsData(variantsData: List<FilterVariant>) {
        // Only the list is copied, so later changes to the caller's list do not add or remove
        // rows, but the variant objects themselves are shared.
        variantsList.clear()
        variantsList.addAll(variantsData)
        notifyDataSetChanged()
    }

    private fun onItemClick(itemPosition: Int) {
        variantsList[itemPosition].status = !variantsList[itemPosition].status
        notifyItemChanged(itemPosition)
    }
}
