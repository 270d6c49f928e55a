/*
 * Shows a filter's variants as a horizontal list of toggleable text chips and reports each toggle
 * to a listener. Every constructor inflates the layout and wires the adapter through initView, so
 * setFilterVariants can then copy the server variants into filterItems, the list the inner adapter
 * reads directly. A click on an active chip flips that variant's status in place, rebinds only
 * that row and passes the variant with the filter's title to the registered OnFilterChangeAction.
 * Binding maps active to enabled state and opacity, and status to selected state and typeface.
 */
package ua.fenrivia.ui.view.filters

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ua.fenrivia.R
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.data.pojo.filter.FilterVariant

class SelectableFilterView : RelativeLayout {

    /**
     * Optional: with no listener set, clicks still toggle variants but are not reported.
     */
    private var onFilterChangeAction: OnFilterChangeAction? = null
    private lateinit var filterItemsListAdapter: FilterItemsListAdapter
    /**
     * Shared with the adapter, which takes its size and items straight from this list, so contents
     * are replaced in place and the adapter notified afterwards.
     */
    private var filterItems: MutableList<FilterVariant> = mutableListOf()
    /**
     * Holds the filter's title; it stays null until setFilterVariants runs and is passed as is to
     * the listener.
     */
    private var filterId: String? = null

    private lateinit var unselectedTypeface: Typeface
    private lateinit var selectedTypeface: Typeface

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }


    fun setFilterName(name: String) {
        findViewById<TextView>(R.id.filterName).text = name
    }

    /**
     * Variants must be non-null or the !! throws. An empty list returns early, leaving chips from
     * an earlier call on screen; a non-empty one replaces every item and redraws the whole list.
     */
    fun setFilterVariants(filterData: Filter) {
        filterId = filterData.title
        val serverVariants = filterData.variants!!
        if (serverVariants.isNotEmpty()) {
            filterItems.clear()
            filterItems.addAll(serverVariants)
            filterItemsListAdapter.notifyDataSetChanged()
        }
    }

    fun setOnFilterChangeListener(onFilterChangeAction: OnFilterChangeAction) {
        this.onFilterChangeAction = onFilterChangeAction
    }

    /**
     * Runs from every constructor before any other method can be called, assigning the lateinit
     * typefaces and adapter; a null context or a missing font makes the non-null asserts throw
     * here.
     */
    private fun initView(context: Context?) {
        View.inflate(context, R.layout.selectable_type_filter_view_layout, this)
        unselectedTypeface = ResourcesCompat.getFont(context!!, R.font.fs_opensans_regular)!!
        selectedTypeface = ResourcesCompat.getFont(context, R.font.fs_opensans_semi_bold)!!

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.filterScroller).layoutManager = layoutManager
        filterItemsListAdapter = FilterItemsListAdapter()
        findViewById<RecyclerView>(R.id.filterScroller).adapter = filterItemsListAdapter
    }

    /**
     * Toggling mutates the shared FilterVariant object, so the listener already sees the new
     * status; inactive variants ignore clicks, matching their disabled, faded look.
     */
    private fun onItemClicked(itemPosition: Int) {
        val item = filterItems[itemPosition]
        if (item.active) {
            item.status = !item.status
            filterItemsListAdapter.notifyItemChanged(itemPosition)
            onFilterChangeAction?.onFilterChanged(item, filterId)
        }
    }

    interface OnFilterChangeAction {
        fun onFilterChanged(filterVariant: FilterVariant, filterId: String?)
    }

    inner class FilterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var itemLayout: LinearLayout? = view as LinearLayout
        var item: TextView? = itemLayout?.findViewById(R.id.filterItemText)

        init {
            view.setOnClickListener {
                // A holder not laid out since the variants were replaced has no position yet.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClicked(adapterPosition)
            }
        }
    }

    inner class FilterItemsListAdapter : RecyclerView.Adapter<FilterItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.selectable_filter_item_layout, parent, false)
            return FilterItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return filterItems.size
        }

        /**
         * Both branches set both margins because holders are recycled: a holder first bound at
         * position 0 and reused at position 3 would otherwise keep the dp_25 start margin.
         */
        override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
            // The first item gets a wider leading margin
            if(position == 0){
                val sideMargins = context.resources.getDimensionPixelSize(R.dimen.dp_25)
                val middleMargin = context.resources.getDimensionPixelSize(R.dimen.dp_4)
                val params = holder.item?.layoutParams
                if (params != null) {
                    (params as LinearLayout.LayoutParams).also {
                        it.marginStart = sideMargins
                        it.marginEnd = middleMargin
                        holder.item?.layoutParams = it
                    }
                }
            }else {
                val margins = context.resources.getDimensionPixelSize(R.dimen.dp_4)
                val params = holder.item?.layoutParams
                if (params != null) {
                    (params as LinearLayout.LayoutParams).also {
                        it.marginStart = margins
                        it.marginEnd = margins
                        holder.item?.layoutParams = it
                    }
                }
            }
            // For example an active, unselected variant is drawn enabled, in the regular font at
            // full opacity, while an inactive one is disabled at 0.4 alpha whatever its status.
            val variant = filterItems[position]
            holder.item?.isEnabled = variant.active
            holder.item?.isSelected = variant.status
            if(variant.status){
                holder.item?.typeface = selectedTypeface
            }else{
                holder.item?.typeface = unselectedTypeface
            }
            if(variant.active){
                holder.item?.alpha = 1.0f
            }else{
                holder.item?.alpha = 0.4f
            }
            holder.item?.text = variant.value
        }

    }
}
