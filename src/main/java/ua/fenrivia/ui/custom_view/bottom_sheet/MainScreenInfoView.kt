package ua.fenrivia.ui.custom_view.bottom_sheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ua.fenrivia.R

/**
 * Info card over the main screen: a title and up to two buttons. An empty bottom text hides the
 * bottom button.
 */
class MainScreenInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        inflate(context, R.layout.view_main_screen_info, this)
    }

    fun setTitle(title: String): MainScreenInfoView {
        findViewById<TextView>(R.id.infoTitle).text = title
        return this
    }

    fun setTopButtonText(text: String, onClick: () -> Unit): MainScreenInfoView {
        findViewById<TextView>(R.id.infoTopBtn).text = text
        findViewById<TextView>(R.id.infoTopBtn).setOnClickListener { onClick() }
        return this
    }

    fun setBottomButtonText(text: String, onClick: (() -> Unit)? = null): MainScreenInfoView {
        val button = findViewById<TextView>(R.id.infoBottomBtn)
        button.text = text
        button.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        button.setOnClickListener { onClick?.invoke() }
        return this
    }
}
