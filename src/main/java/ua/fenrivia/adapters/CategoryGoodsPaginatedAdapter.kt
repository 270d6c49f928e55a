/*
 * Builds the flat row list for a paginated two-column goods grid, with an optional filter header
 * on top. setData decides whether a page replaces or extends the list. processInputData packs
 * products two per row and slips a banner in after every three rows. The header view type is
 * created here, and every other type is handed to the GridItemsRecyclerAdapter parent, which holds
 * items and onItemClickInterface.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.adapters.items.HeaderAndFooterItem
import ua.fenrivia.data.pojo.home.AdapterBaseItem
import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.home.DoubleProductListeningItem
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.tools.setClickListener

class CategoryGoodsPaginatedAdapter : GridItemsRecyclerAdapter() {

    var paginationProgressView: View? = null

    private var needHeader: Boolean = true
    /**
     * Call this before setData for page 1, because the header is only added while that list is
     * rebuilt.
     */
    fun setNeedHeader(need: Boolean) { needHeader = need }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            HEADER_FILTER_TYPE_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.goods_header_item_layout, parent, false)
                HeaderHolder(view)
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }

    fun setData(products: List<ProductListeningItem>?, bannersList: List<Banners>?, pageNumber: Int) {
        if (!products.isNullOrEmpty()) {
            when (pageNumber) {
                -1, 1 -> {
                    items.clear()
                    if (needHeader && pageNumber != -1) {
                        items.add(HeaderAndFooterItem(HEADER_FILTER_TYPE_ITEM))
                    }
                    items.addAll(processInputData(products, bannersList))
                }
                else -> {
                    if (items.isNotEmpty()) {
                        items.addAll(processInputData(products, bannersList))
                    }
                }
            }
        }
        // Runs even when products is null or empty, so the list is redrawn unchanged.
        notifyDataSetChanged()
    }

    private fun processInputData(
        products: List<ProductListeningItem>,
        bannersList: List<Banners>?
    ): MutableList<AdapterBaseItem> {
        val result = mutableListOf<AdapterBaseItem>()
        var bannerPos = 0
        var i = 0
        while (i < products.size) {
            // i steps by two per row, so this fires at i = 6, 12 and so on. With 14 products the
            // rows start at 0, 2, 4, then banner 0, rows 6, 8, 10, then banner 1, then row 12; a
            // banner slot with no banner left is skipped.
            if (i != 0 && i % 6 == 0) {
                if (bannersList != null && bannersList.size > bannerPos) {
                    result.add(bannersList[bannerPos])
                    bannerPos++
                }
            }
            result.add(DoubleProductListeningItem().apply {
                left = products[i]
                // An odd last product gets a row with no right item; the extra i++ skips the
                // product already placed on the right.
                if (i + 1 < products.size) {
                    right = products[i + 1]
                    i++
                }
            })
            i++
        }
        return result
    }

    inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerIcon: View = view.findViewById<LinearLayout>(R.id.sortBtn)
        val headerTitle: TextView = view.findViewById(R.id.headerTitle)

        init {
            val headerContainer: LinearLayout = view.findViewById(R.id.headerContainer)
            // Tapping the header reports the fixed arguments 0, 0, true to the listener held by
            // the parent class.
            headerContainer.setClickListener {
                onItemClickInterface?.onItemClick(0, 0, true)
            }
        }
    }

    companion object {
        const val HEADER_FILTER_TYPE_ITEM = 55
    }
}
