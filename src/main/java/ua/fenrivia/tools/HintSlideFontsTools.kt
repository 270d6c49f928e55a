package ua.fenrivia.tools

import android.content.Context
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

object HintSlideFontsTools {

    /** The floating hint of the layout takes the typeface of the text typed in its field. */
    fun generateCustomHintTypeface(editText: EditText, textInputLayout: TextInputLayout, context: Context?) {
        textInputLayout.typeface = editText.typeface
    }

    fun setupCapitalizeForEt(editText: EditText) = ua.fenrivia.tools.setupCapitalizeForEt(editText)
}
