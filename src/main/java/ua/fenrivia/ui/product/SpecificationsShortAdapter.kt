/*
 * Shows a list of SpecificationsShortItem in a RecyclerView, with one data-bound
 * specifications_short_item row per entry. The row count and content come straight from the list
 * passed in.
 */
package ua.fenrivia.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.products.SpecificationsShortItem
import ua.fenrivia.databinding.SpecificationsShortItemBinding

class SpecificationsShortAdapter(private val items: ArrayList<SpecificationsShortItem>): RecyclerView.Adapter<SpecificationsShortViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecificationsShortViewHolder {
        val binding: SpecificationsShortItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.specifications_short_item, parent, false)
        return SpecificationsShortViewHolder(binding)
    }

    /**
     * position indexes the list directly, so the list must not shrink without the adapter being
     * notified.
     */
    override fun onBindViewHolder(holder: SpecificationsShortViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
