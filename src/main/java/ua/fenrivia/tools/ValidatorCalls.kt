package ua.fenrivia.tools

import android.text.InputFilter
import android.view.View

// Plain-call forms of the Validator.kt / ViewExtensions.kt functions, as some callers use them.

fun validateEmail(text: String?): Boolean = text.validateEmail()

fun validateName(text: String?): Boolean = text.validateName()

fun isPhoneValid(text: String?): Boolean = text.isPhoneValid()

val editTextFilter: InputFilter
    get() = getEditTextFilter()

fun setClickListener(view: View, onSafeClick: (View) -> Unit) = view.setClickListener(onSafeClick)
