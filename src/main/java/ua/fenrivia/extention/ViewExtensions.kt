package ua.fenrivia.extention

import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

fun EditText?.clear() {
    this?.setText("")
}

// Dims a selection label the way the checkout shows a not yet chosen shop (alpha 0.7).
fun inactive(view: TextView?) {
    view?.alpha = 0.7f
}

fun Any?.isNotNull(): Boolean = this != null

fun TextView.setStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}
