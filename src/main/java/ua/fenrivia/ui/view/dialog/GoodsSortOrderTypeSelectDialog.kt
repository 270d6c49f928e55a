/*
 * Shows a bottom sheet with five goods sort options and reports the option the user taps.
 * setupDialog reads the current choice from the fragment arguments, inflates the layout, wires a
 * click handler for each option row and then highlights the current choice. Each handler
 * highlights its row, stores the code in sortType, notifies the listener set through
 * setOnSortTypeClickListener and dismisses the sheet. selectSortType is the one place that turns a
 * code into selected state and text colour for all five rows, so both the initial highlight and
 * every click go through it.
 */
package ua.fenrivia.ui.view.dialog

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ua.fenrivia.R

class GoodsSortOrderTypeSelectDialog : RoundedCornersBottomSheetDialog() {

    companion object {

        /**
         * Integer sort codes 1 to 5. The listener receives these codes, callers put them under
         * GOODS_SORT_TYPE, and selectSortType recognises only these five values.
         */
        const val GOODS_SORT_TYPE_BY_POPULARITY = 1
        const val GOODS_SORT_TYPE_BY_CHEAP = 2
        const val GOODS_SORT_TYPE_BY_EXPENSIVE = 3
        const val GOODS_SORT_TYPE_BY_NEW_HIGH = 4
        const val GOODS_SORT_TYPE_BY_SALE_HIGH = 5

        /**
         * String names for sort modes kept alongside the integer codes; nothing in this class
         * converts between the two sets.
         */
        const val SORT_TYPE_NAME_DEFAULT = "default"
        const val SORT_TYPE_NAME_NEW_HIGH = "new_high"
        const val SORT_TYPE_NAME_PRICE_LOW = "price_low"
        const val SORT_TYPE_NAME_PRICE_HIGHT = "price_high"
        const val SORT_TYPE_NAME_SALE_HIGH = "sale_high"

        /**
         * Arguments key that holds the current sort code as an Int; setupDialog reads it once.
         */
        const val GOODS_SORT_TYPE = "sort_type"

    }

    /**
     * Receiver of the chosen code. While it is null, a tap still highlights the row and dismisses
     * the sheet but reports nothing.
     */
    private var sortTypeClickListener: SortTypeClickListener? = null
    /**
     * Last known sort code, or -1 when no code was passed in and nothing has been tapped yet.
     */
    private var sortType = -1

    /**
     * Builds the sheet content by hand and attaches it with dialog.setContentView. The order is:
     * read the stored choice, wire the handlers, attach the view, then highlight.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // A missing arguments bundle and a missing key both give -1; for example, with no
        // arguments every row starts unhighlighted.
        sortType = arguments?.getInt(GOODS_SORT_TYPE, -1) ?: -1


        // Inflated with a null parent, so the view gets its layout params only when it is set as
        // the dialog content below.
        val view = View.inflate(context, R.layout.goods_sort_order_selection_layout, null)
        view.findViewById<View>(R.id.closeControl).setOnClickListener { dismiss() }
        // All five handlers follow the same order: highlight the row, update sortType, notify the
        // listener, then dismiss. The listener therefore runs while the sheet is still showing.
        view.findViewById<FrameLayout>(R.id.sortTypePopular).setOnClickListener {
            selectSortType(view, GOODS_SORT_TYPE_BY_POPULARITY)
            sortType = GOODS_SORT_TYPE_BY_POPULARITY
            sortTypeClickListener?.onSortTypeSelected(sortType)
            dismiss()
        }
        view.findViewById<FrameLayout>(R.id.sortTypeCheap).setOnClickListener {
            selectSortType(view, GOODS_SORT_TYPE_BY_CHEAP)
            sortType = GOODS_SORT_TYPE_BY_CHEAP
            sortTypeClickListener?.onSortTypeSelected(sortType)
            dismiss()
        }
        view.findViewById<FrameLayout>(R.id.sortTypeExpensive).setOnClickListener {
            selectSortType(view, GOODS_SORT_TYPE_BY_EXPENSIVE)
            sortType = GOODS_SORT_TYPE_BY_EXPENSIVE
            sortTypeClickListener?.onSortTypeSelected(sortType)
            dismiss()
        }
        view.findViewById<FrameLayout>(R.id.sortTypeNewHigh).setOnClickListener {
            selectSortType(view, GOODS_SORT_TYPE_BY_NEW_HIGH)
            sortType = GOODS_SORT_TYPE_BY_NEW_HIGH
            sortTypeClickListener?.onSortTypeSelected(sortType)
            dismiss()
        }
        view.findViewById<FrameLayout>(R.id.sortTypeSaleHigh).setOnClickListener {
            selectSortType(view, GOODS_SORT_TYPE_BY_SALE_HIGH)
            sortType = GOODS_SORT_TYPE_BY_SALE_HIGH
            sortTypeClickListener?.onSortTypeSelected(sortType)
            dismiss()
        }
        dialog.setContentView(view)

        // Restores the highlight for a preselected code; for example, sort_type 3 in the arguments
        // marks the expensive row. -1 skips this step, and any other unknown value falls through
        // selectSortType without changing the views.
        if (sortType != -1) {
            selectSortType(view, sortType)
        }
    }

    /**
     * Must be set before the user taps for the selection to be reported; a later call replaces the
     * previous listener.
     */
    fun setOnSortTypeClickListener(listener: SortTypeClickListener) {
        sortTypeClickListener = listener
    }

    /**
     * Sets isSelected to true on the row matching sortType and to false on the other four. It
     * colours that row's text white and the rest charcoal_grey; for example, code 2 selects
     * sortTypeCheap and whitens sortTypeCheapText. Codes outside 1 to 5 match no branch and leave
     * the views as they were.
     */
    private fun selectSortType(root: View, sortType: Int) {
        when (sortType) {
            GOODS_SORT_TYPE_BY_POPULARITY -> {
                root.findViewById<FrameLayout>(R.id.sortTypePopular).isSelected = true
                root.findViewById<FrameLayout>(R.id.sortTypeCheap).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeExpensive).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeNewHigh).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeSaleHigh).isSelected = false

                // Resolving colours needs a Context. When context is null, only the selected flags
                // change and the text colours keep their previous values; the other four branches
                // follow the same rule.
                context?.let { context ->
                    root.findViewById<TextView>(R.id.sortTypePopularText).setTextColor(ContextCompat.getColor(context, R.color.white))
                    root.findViewById<TextView>(R.id.sortTypeCheapText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeExpensiveText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeNewHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeSaleHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                }
            }
            GOODS_SORT_TYPE_BY_CHEAP -> {
                root.findViewById<FrameLayout>(R.id.sortTypePopular).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeCheap).isSelected = true
                root.findViewById<FrameLayout>(R.id.sortTypeExpensive).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeNewHigh).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeSaleHigh).isSelected = false

                context?.let { context ->
                    root.findViewById<TextView>(R.id.sortTypePopularText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeCheapText).setTextColor(ContextCompat.getColor(context, R.color.white))
                    root.findViewById<TextView>(R.id.sortTypeExpensiveText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeNewHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeSaleHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                }
            }
            GOODS_SORT_TYPE_BY_EXPENSIVE -> {
                root.findViewById<FrameLayout>(R.id.sortTypePopular).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeCheap).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeExpensive).isSelected = true
                root.findViewById<FrameLayout>(R.id.sortTypeNewHigh).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeSaleHigh).isSelected = false

                context?.let { context ->
                    root.findViewById<TextView>(R.id.sortTypePopularText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeCheapText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeExpensiveText).setTextColor(ContextCompat.getColor(context, R.color.white))
                    root.findViewById<TextView>(R.id.sortTypeNewHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeSaleHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                }
            }
            GOODS_SORT_TYPE_BY_NEW_HIGH -> {
                root.findViewById<FrameLayout>(R.id.sortTypePopular).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeCheap).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeExpensive).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeNewHigh).isSelected = true
                root.findViewById<FrameLayout>(R.id.sortTypeSaleHigh).isSelected = false

                context?.let { context ->
                    root.findViewById<TextView>(R.id.sortTypePopularText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeCheapText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeExpensiveText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeNewHighText).setTextColor(ContextCompat.getColor(context, R.color.white))
                    root.findViewById<TextView>(R.id.sortTypeSaleHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                }
            }
            GOODS_SORT_TYPE_BY_SALE_HIGH -> {
                root.findViewById<FrameLayout>(R.id.sortTypePopular).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeCheap).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeExpensive).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeNewHigh).isSelected = false
                root.findViewById<FrameLayout>(R.id.sortTypeSaleHigh).isSelected = true

                context?.let { context ->
                    root.findViewById<TextView>(R.id.sortTypePopularText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeCheapText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeExpensiveText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeNewHighText).setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    root.findViewById<TextView>(R.id.sortTypeSaleHighText).setTextColor(ContextCompat.getColor(context, R.color.white))
                }
            }
        }
    }

    /**
     * Callback for a tapped option; type is one of the GOODS_SORT_TYPE_BY_* codes.
     */
    interface SortTypeClickListener {
        fun onSortTypeSelected(type: Int)
    }
}
