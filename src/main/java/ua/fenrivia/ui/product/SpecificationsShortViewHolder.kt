/*
 * Binds one SpecificationsShortItem into a short-specifications row and flushes the binding at
 * once, so a recycled row shows the new item before it is drawn.
 */
package ua.fenrivia.ui.product

import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.data.pojo.products.SpecificationsShortItem
import ua.fenrivia.databinding.SpecificationsShortItemBinding

class SpecificationsShortViewHolder(private val binding: SpecificationsShortItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: SpecificationsShortItem) {
        binding.item = item
        binding.executePendingBindings()
    }
}
