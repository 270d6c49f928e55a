package ua.fenrivia.ui.base.input

import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.android.material.textfield.TextInputLayout

/**
 * State of one input field (layout input_edit_text): hint, keyboard, end icon, text, error and
 * the one-shot focus and cursor commands.
 */
open class EditTextViewModel(
    @StringRes val hint: Int = 0,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val imeOptions: Int = EditorInfo.IME_ACTION_NEXT,
    val endIconMode: Int = TextInputLayout.END_ICON_NONE,
    val actionListener: TextView.OnEditorActionListener? = null,
    private val onClickAction: (() -> Unit)? = null
) {
    val endIconDrawable = ObservableInt(0)
    val input = ObservableField("")
    val requestFocus = ObservableField<RequestFocus>()
    val moveCursorToEnd = ObservableField<MoveCursorToEnd>()
    val error = ObservableInt(0)
    val enabled = ObservableBoolean(true)

    fun onClick() {
        onClickAction?.invoke()
    }

    // Typing again clears the error shown for the field.
    fun onFocused() {
        error.set(0)
    }

    fun onFocusLost() {}

    fun getInputByView(): String = input.get() ?: ""

    fun setInput(value: String) {
        input.set(value)
        moveCursorToEnd.set(MoveCursorToEnd())
    }
}
