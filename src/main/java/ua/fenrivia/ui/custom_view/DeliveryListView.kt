/*
 * Builds a vertical accordion of delivery options, where each DeliveryInfo becomes a header row
 * followed by a body that holds an address form or a location picker. addFields builds the rows
 * and collapses each body at once after layout. A click on a closed header opens its body through
 * expand, which also collapses the block that was opened before it, tracked in lastExpanded and
 * lastSelected. The opened block's fields are then cleared and the host is notified through
 * DeliveryListControlInterface, which also receives city and shop clicks and text edits. Each
 * body's target height is kept in its tag and has to match the height its block was inflated with.
 */
package ua.fenrivia.ui.custom_view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import ua.fenrivia.R
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.extention.clear
import ua.fenrivia.extention.inactive
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem

class DeliveryListView : LinearLayout {

    var controlInterface: DeliveryListControlInterface? = null

    /**
     * Info of the block the user opened last; it stays null until the first header click, and
     * addFields does not reset it.
     */
    var currentItem: DeliveryInfo? = null

    /**
     * Body and selector of the block opened last; expand uses them to collapse that block when
     * another one opens, and addFields resets them because the old views are removed.
     */
    private var lastExpanded: View? = null
    private var lastSelected: View? = null

    /**
     * Serves both as the animation length for a header click and as the delay before that header
     * accepts clicks again.
     */
    val EXPAND_DURATION_MILLS = 500

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Headers and bodies are stacked in the order they are added, so each body sits directly under
     * its header.
     */
    private fun init() {
        orientation = VERTICAL
    }

    /**
     * Replaces the whole list on every call. The interface is stored in controlInterface, but the
     * click handler calls hideKeyboard on this parameter directly.
     */
    fun addFields(data: List<DeliveryInfo>, deliveryListControlInterface: DeliveryListControlInterface) {
        removeAllViews()
        controlInterface = deliveryListControlInterface
        lastExpanded = null
        lastSelected = null
        for (info in data) {
            val relLayoutParam = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val lLayoutParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val headerItemView = View.inflate(context, R.layout.delivery_list_header_item, null)
            headerItemView.findViewById<TextView>(R.id.name).text = info.title
            headerItemView.findViewById<TextView>(R.id.description).text = info.description
            val bodyLinearLayout = LinearLayout(context)
            bodyLinearLayout.orientation = VERTICAL
            val item: DeliveryListItem
            // Branch order matters, because the home-and-room variant is a location with a
            // specific code and must be tested before the plain location case. Any other type hits
            // continue before its views are added, so it gets no header.
            if (ADDRESS == info.type) {
                item = createAddressBlock(bodyLinearLayout, info)
            } else if (LOCATION == info.type && DeliveryEnum.NOVA_POSHTA_ADDRESS.code == info.code) {
                item = createLocationBlockWithHomeAndRoom(bodyLinearLayout, info)
            } else if (LOCATION == info.type) {
                item = createLocationBlock(bodyLinearLayout, info)
            } else continue
            addView(headerItemView, relLayoutParam)
            addView(bodyLinearLayout, lLayoutParam)

            // The tag holds the full height the body expands to
            bodyLinearLayout.post {
                // This runs after layout, so the body already has a real height. The value must
                // equal the height the matching create method gave the block. The body starts
                // VISIBLE, so the expand call below collapses it to 0 with zero duration and
                // leaves it INVISIBLE, and passing true keeps it out of lastExpanded.
                bodyLinearLayout.tag = if (LOCATION == info.type && DeliveryEnum.NOVA_POSHTA_ADDRESS.code == info.code) {
                    resources.getDimensionPixelOffset(R.dimen.big_image_block_height)
                } else {
                    resources.getDimensionPixelOffset(R.dimen.delivery_slide_size)
                }
                expand(bodyLinearLayout, 0, headerItemView.findViewById(R.id.selector), true)
            }

            headerItemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Only a closed body reacts, so clicking the header of the open block does
                    // nothing, and a block closes only when another one opens.
                    if (bodyLinearLayout.visibility == View.INVISIBLE) {
                        // Removing the listener blocks repeated clicks while the animation runs.
                        headerItemView.setOnClickListener(null)
                        deliveryListControlInterface.hideKeyboard()
                        expand(bodyLinearLayout, EXPAND_DURATION_MILLS, headerItemView.findViewById(R.id.selector), false)
                        // closeBlock is applied to the block being opened, so its fields are empty
                        // each time it is chosen.
                        closeBlock(item)
                        controlInterface?.onDeliveryTypeChange(item)
                        currentItem = info
                        controlInterface?.proceedCurrentDeliveryItem(item)
                        // Re-enable clicks once the expand animation has finished
                        headerItemView.postDelayed({ headerItemView.setOnClickListener(this) }, EXPAND_DURATION_MILLS.toLong())
                    }
                }
            })
        }
    }

    /**
     * Sets the city and shop text views inactive and empties the three edit texts. The address
     * block supplies only edit texts, the plain location block only text views, and the
     * home-and-room block both text views plus home and room fields.
     */
    internal fun closeBlock(currentDeliveryItem: DeliveryListItem) {
        inactive(currentDeliveryItem.cityTv)
        inactive(currentDeliveryItem.shopTv)
        currentDeliveryItem.homeEt.clear()
        currentDeliveryItem.roomEt.clear()
        currentDeliveryItem.streedEt.clear()
    }

    private fun createAddressBlock(linearLayout: LinearLayout, item: DeliveryInfo): DeliveryListItem {
        val layoutParam = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.delivery_slide_size))
        val view = View.inflate(context, R.layout.address_block_item, null)
        HintSlideFontsTools.generateCustomHintTypeface(view.findViewById(R.id.streetEditText), view.findViewById(R.id.streetTextIl), context)
        HintSlideFontsTools.generateCustomHintTypeface(view.findViewById(R.id.homeEditText), view.findViewById(R.id.homeTextIl), context)
        HintSlideFontsTools.generateCustomHintTypeface(view.findViewById(R.id.roomEditText), view.findViewById(R.id.roomTextIl), context)
        // Keeps the street name capitalized while preserving the cursor position
        view.findViewById<EditText>(R.id.streetEditText).addTextChangedListener(object : TextWatcher {
            // Cursor position that the pending change will leave.
            var mStart: Int = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Typing one character at the end of "ab" gives start 2 and after 1, so 3.
                // Deleting the last character of "abc" gives start 2 and after 0, so 2.
                mStart = start + after
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // setText would call this watcher again and recurse, so it is removed first and
                // added back at the end.
                view.findViewById<EditText>(R.id.streetEditText).removeTextChangedListener(this)
                // capitalize changes only the first character, so "main st" becomes "Main st".
                // setText moves the cursor, which is why the saved mStart is restored next.
                view.findViewById<EditText>(R.id.streetEditText).setText(view.findViewById<EditText>(R.id.streetEditText).text.toString().capitalize())
                view.findViewById<EditText>(R.id.streetEditText).setSelection(mStart)
                view.findViewById<EditText>(R.id.streetEditText).addTextChangedListener(this)
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        linearLayout.addView(view, layoutParam)
        // One watcher is shared by all three fields, so an edit in any of them reports
        // onTextWatcherTrigger.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                controlInterface?.onTextWatcherTrigger()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        view.findViewById<EditText>(R.id.streetEditText).addTextChangedListener(textWatcher)
        view.findViewById<EditText>(R.id.homeEditText).addTextChangedListener(textWatcher)
        view.findViewById<EditText>(R.id.roomEditText).addTextChangedListener(textWatcher)
        // The address block has no city or shop views, so those slots are null.
        return DeliveryListItem(item, null, null, 0, 0,
                view.findViewById(R.id.streetEditText),
                view.findViewById(R.id.homeEditText),
                view.findViewById(R.id.roomEditText))
    }

    private fun createLocationBlockWithHomeAndRoom(linearLayout: LinearLayout, item: DeliveryInfo): DeliveryListItem {
        // This height has to equal the big_image_block_height value that addFields stores in the
        // tag, or the open animation stops at a size different from the content.
        val layoutParam = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.big_image_block_height))
        val view = View.inflate(context, R.layout.location_block_with_home_and_room_item, null)
        HintSlideFontsTools.generateCustomHintTypeface(view.findViewById(R.id.homeEditText1), view.findViewById(R.id.homeTextIl1), context)
        HintSlideFontsTools.generateCustomHintTypeface(view.findViewById(R.id.roomEditText1), view.findViewById(R.id.roomTextIl1), context)
        view.findViewById<RelativeLayout>(R.id.selectCityBtn1).setOnClickListener { controlInterface?.onCityClick() }
        view.findViewById<RelativeLayout>(R.id.selectShopBtn1).setOnClickListener { controlInterface?.onShopClick() }
        linearLayout.addView(view, layoutParam)
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                controlInterface?.onTextWatcherTrigger()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        view.findViewById<EditText>(R.id.homeEditText1).addTextChangedListener(textWatcher)
        view.findViewById<EditText>(R.id.roomEditText1).addTextChangedListener(textWatcher)
        // This variant has no street field, so that slot is null, while the home and room fields
        // are passed in for closeBlock to clear.
        return DeliveryListItem(item, view.findViewById(R.id.selectShopTv1), view.findViewById(R.id.selectCityTv1),
                0, 0, null, view.findViewById(R.id.homeEditText1), view.findViewById(R.id.roomEditText1))
    }

    /**
     * The plain location block has only city and shop pickers and no edit texts, so no text
     * changes are reported for it.
     */
    private fun createLocationBlock(linearLayout: LinearLayout, item: DeliveryInfo): DeliveryListItem {
        val height = resources.getDimensionPixelOffset(R.dimen.delivery_slide_size)
        val layoutParam = LayoutParams(LayoutParams.MATCH_PARENT, height)
        val view = View.inflate(context, R.layout.location_block_item, null)
        view.findViewById<RelativeLayout>(R.id.selectCityBtn).setOnClickListener { controlInterface?.onCityClick() }
        view.findViewById<RelativeLayout>(R.id.selectShopBtn).setOnClickListener { controlInterface?.onShopClick() }
        linearLayout.addView(view, layoutParam)
        return DeliveryListItem(item, view.findViewById(R.id.selectShopTv), view.findViewById(R.id.selectCityTv),
                0, 0, null, null, null)
    }

    /**
     * The direction comes from visibility. A body that is not VISIBLE opens from its current
     * height to the Int in its tag, which must already be set. A VISIBLE body closes to 0. For
     * example, a closed body with tag 300 animates from 0 to 300 over the given duration.
     */
    internal fun expand(v: View, duration: Int, selector: View?, reexpand: Boolean) {
        val expand = v.visibility != View.VISIBLE
        val height = v.height
        val to = if (expand) {
            selector?.setBackgroundResource(R.drawable.bluegreen_circle_6dp)
            v.tag as Int
        } else {
            selector?.setBackgroundResource(R.drawable.white_five_circle)
            0
        }
        val valueAnimator = ValueAnimator.ofInt(height, to)
        // On each frame the animated value is written into the layout height and a new layout is
        // requested.
        valueAnimator.addUpdateListener { animation ->
            val layoutParams = v.layoutParams
            val value = animation.animatedValue as Int
            layoutParams.height = value
            v.requestLayout()
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Opening makes the body visible at the start so it shows while it grows.
                if (expand) v.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Closing hides the body only at the end, so the click handler treats a block as
                // closed only after its collapse has finished.
                if (!expand) v.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = duration.toLong()
        valueAnimator.start()
        // Only opens from a click (reexpand false) update the bookkeeping. The recursive collapse
        // passes true so it does not overwrite lastExpanded with the block being closed.
        if (!reexpand) {
            // Collapse the previously expanded block
            if (lastExpanded != null && lastExpanded != v) expand(lastExpanded!!, duration, lastSelected, true)
            lastExpanded = v
            lastSelected = selector
        }
    }

    /**
     * Implemented by the host. When a block is opened it receives hideKeyboard, then
     * onDeliveryTypeChange, then proceedCurrentDeliveryItem, and it also receives city and shop
     * picker clicks and edit notifications.
     */
    interface DeliveryListControlInterface {
        fun proceedCurrentDeliveryItem(currentDeliveryItem: DeliveryListItem)
        fun onCityClick()
        fun onShopClick()
        fun onTextWatcherTrigger()
        fun hideKeyboard()
        fun onDeliveryTypeChange(currentDeliveryItem: DeliveryListItem)
    }

    companion object {
        /**
         * Compared with DeliveryInfo.type in addFields to choose the kind of block.
         */
        val LOCATION = "location"
        val ADDRESS = "address"
    }
}
