package ua.fenrivia.ui.custom_view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The product card's scroller (the binding's `scrollView`); the photo pager scrolls inside it. */
class ScrollViewWithTouchHoleForProductCard(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs)
