/*
 * Binds one Properties item into a long-specifications row and flushes the binding at once, so a
 * recycled row shows the new item before it is drawn.
 */
package ua.fenrivia.ui.product

import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.data.pojo.products.Properties
import ua.fenrivia.databinding.SpecificationsLongItemBinding

class SpecificationsLongViewHolder(private val binding: SpecificationsLongItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: Properties) {
        binding.item = item
        binding.executePendingBindings()
    }
}
