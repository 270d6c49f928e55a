/*
 * A rounded vertical card that lists categories up to a set number of rows and adds a control row
 * to expand to the full list or collapse back. Every row, the control included, carries its child
 * index as a tag. onClick uses that index and the child count to tell the control from category
 * rows. displayCategories resets the card and its state, and listeners hear of category taps and
 * of expanding or collapsing.
 */
package ua.fenrivia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import ua.fenrivia.R
import ua.fenrivia.data.pojo.category.CategoryData

class ExpandableCategoriesCard : LinearLayout, View.OnClickListener {

    private val categories = ArrayList<CategoryData>()
    private var maxVisibleAmount = 0
    private var categoryClickListener: CategoryClickListener? = null
    private var layoutInflater: LayoutInflater? = null
    private var currentControl: View? = null

    constructor(context: Context) : super(context) {
        setupBackground(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupBackground(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupBackground(context)
    }

    /**
     * Example: five categories with a limit of three give rows tagged 0 to 2 and a show-more
     * control tagged 3. With three or fewer categories, no control is added.
     */
    fun displayCategories(categoriesToDisplay: List<CategoryData>, maxVisibleAmount: Int, isExpand: Boolean) {
        this.maxVisibleAmount = maxVisibleAmount
        categories.clear()
        removeAllViews()
        categories.addAll(categoriesToDisplay)
        categoriesToDisplay.forEach {
            if (childCount < maxVisibleAmount) createAndFillRow(it)
        }
        if (categoriesToDisplay.size > maxVisibleAmount)  addControlRow(context.getString(R.string.show_more_text_label))
        if (isExpand) expand()
    }

    override fun onClick(v: View?) {
        val rowNumber = v?.tag as Int
        // The child count check separates the collapsed control (limit plus one children) from a
        // category row that has the same index once expanded.
        if (rowNumber == maxVisibleAmount && childCount == maxVisibleAmount + 1) {
            removeViewAt(rowNumber)
            val lastRow = categories.size

            // With five categories and a limit of three, this adds rows 3 and 4, then the hide
            // control gets tag 5, equal to the category count.
            for (i in rowNumber..lastRow) {
                if (i < categories.size) createAndFillRow(categories[i])
            }

            addControlRow(context.getString(R.string.hide_text_label))
            categoryClickListener?.isExpanded(true)

        } else if (rowNumber == categories.size) {
            // The hide control's tag equals the category count. Removing children down to the
            // limit drops it along with the extra rows, and the new show-more control again gets a
            // tag equal to the limit.
            while (childCount > maxVisibleAmount) {
                removeViewAt(childCount - 1)
            }
            addControlRow(context.getString(R.string.show_more_text_label))
            categoryClickListener?.isExpanded(false)
        } else {
            categoryClickListener?.onCategoryClick(categories[rowNumber])
        }
    }

    fun setCategoryClickListener(categoryClickListener: CategoryClickListener) {
        this.categoryClickListener = categoryClickListener
    }

    private fun createAndFillRow(data: CategoryData) {
        val view = layoutInflater?.inflate(R.layout.category_item, this, false)
        val image = view?.findViewById<ImageView>(R.id.categoryImage)
        val name = view?.findViewById<TextView>(R.id.categoryName)

        Glide.with(this)
            .load(data.image)
            .placeholder(R.drawable.placeholder_category)
            .into(image!!)
        name?.text = data.name

        view?.tag = childCount
        view?.setOnClickListener(this)
        // Hides the divider under the last row when the category count equals the limit, as no
        // control row follows it.
        if (maxVisibleAmount == categories.size && childCount == categories.size - 1) {
            view?.findViewById<View>(R.id.bottomDivider)?.visibility = View.GONE
        }
        addView(view)
    }

    private fun addControlRow(rowText: String) {
        val view = layoutInflater?.inflate(R.layout.category_item, this, false)
        val name = view?.findViewById<TextView>(R.id.categoryName)

        name?.text = rowText
        view?.findViewById<View>(R.id.bottomDivider)?.visibility = View.GONE
        view?.tag = childCount
        view?.setOnClickListener(this)
        currentControl = view
        addView(view)
    }

    private fun setupBackground(context: Context) {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.white_rounded_rectangle)
        layoutInflater = LayoutInflater.from(context)
    }

    fun expand() {
        // Runs the control's click later through the view's message queue rather than during the
        // current call.
        currentControl?.post {
            currentControl?.callOnClick()
        }
    }

    interface CategoryClickListener {
        fun onCategoryClick(categoryData: CategoryData)
        fun isExpanded(isExpanded: Boolean)
    }

}
