/*
 * Gives View a click setter that wraps the lambda in SafeClickListener.
 */
package ua.fenrivia.tools

import android.view.View

fun View.setClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}
