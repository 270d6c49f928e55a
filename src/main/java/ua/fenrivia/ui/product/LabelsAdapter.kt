/*
 * Shows product labels in a RecyclerView through data binding. Each row inflates label_list_item,
 * and bind sets the label as the binding's item.
 */
package ua.fenrivia.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.databinding.LabelListItemBinding

/**
 * The list is used as given, and both the count and the rows read straight from it.
 */
class LabelsAdapter(private val items: ArrayList<ProductListeningItem.Label>) : RecyclerView.Adapter<LabelsAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<LabelListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.label_list_item, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ViewHolder(private val binding: LabelListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductListeningItem.Label) {
            binding.item = item
            // Applies the binding now, so a recycled row shows the new label at once instead of
            // keeping the old one until the next frame.
            binding.executePendingBindings()
        }
    }
}
