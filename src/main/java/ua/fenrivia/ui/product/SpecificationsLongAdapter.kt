/*
 * Shows a list of Properties in a RecyclerView, with one data-bound specifications_long_item row
 * per entry. The row count and content come straight from the list passed in.
 */
package ua.fenrivia.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.products.Properties
import ua.fenrivia.databinding.SpecificationsLongItemBinding

class SpecificationsLongAdapter(private val items: ArrayList<Properties>): RecyclerView.Adapter<SpecificationsLongViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecificationsLongViewHolder {
        val binding: SpecificationsLongItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.specifications_long_item, parent, false)
        return SpecificationsLongViewHolder(binding)
    }

    /**
     * position indexes the list directly, so the list must not shrink without the adapter being
     * notified.
     */
    override fun onBindViewHolder(holder: SpecificationsLongViewHolder, position: Int) {
        holder.bind(items[position])
    }

}
