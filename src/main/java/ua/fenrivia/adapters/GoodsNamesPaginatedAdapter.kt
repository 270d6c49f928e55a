/*
 * Shows product names as a paginated list, with a separate view type for a progress footer row.
 * setData replaces the list on page 1 and appends on any other page. Each row's view type comes
 * from the item's itemType.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.home.AdapterBaseItem
import ua.fenrivia.data.pojo.home.ProductListeningItem
import java.util.LinkedList

class GoodsNamesPaginatedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are typed by itemType; only the footer type is handled separately, and every other type
     * is treated as a product when bound.
     */
    private var items = LinkedList<AdapterBaseItem>()
    private var onItemClickInterface: OnItemClickInterface? = null

    var paginationProgressView: View? = null

    interface OnItemClickInterface {
        fun onItemClick(listeningItem: ProductListeningItem)
    }

    fun setOnItemClickInterface(onItemClickInterface: OnItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The inflated footer is kept in paginationProgressView so callers can reach the
            // progress view once it is created.
            PAGINATION_PROGRESS_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.pagination_progress_item_layout, parent, false)
                paginationProgressView = view
                FooterHolder(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.goods_names_list_item, parent, false)
                GoodsNamesPaginatedViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            PAGINATION_PROGRESS_TYPE_ITEM -> {
                // The progress footer has nothing to bind
            }
            else -> {
                // Any position that is not the footer is cast to ProductListeningItem, so adding
                // another item type would throw at bind time.
                holder as GoodsNamesPaginatedViewHolder
                val item = items[position] as ProductListeningItem
                holder.itemView.setOnClickListener {
                    onItemClickInterface?.onItemClick(item)
                }
                holder.name.text = item.name
            }
        }
    }

    fun setData(products: List<ProductListeningItem>, pageNumber: Int) {
        if (pageNumber == 1) {
            // A new list is built rather than cleared, so page 1 drops all earlier rows. Any other
            // page number, including 0 or a repeated page, appends again, and an empty products
            // list still triggers a full redraw.
            items = LinkedList()
        }
        items.addAll(products)
        notifyDataSetChanged()
    }

    inner class GoodsNamesPaginatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
    }

    inner class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val PAGINATION_PROGRESS_TYPE_ITEM = 56
        const val GOODS_PAGE_SIZE = 20
    }
}
