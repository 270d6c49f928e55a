package ua.fenrivia.extention

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ua.fenrivia.R

fun EditText?.clear() {
    this?.setText("")
}

// Dims a selection label the way the checkout shows a not yet chosen shop (alpha 0.7, black_50).
fun inactive(view: TextView?) {
    view ?: return
    view.alpha = 0.7f
    view.setTextColor(ContextCompat.getColor(view.context, R.color.black_50))
}

fun Any?.isNotNull(): Boolean = this != null

fun TextView.setStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}
