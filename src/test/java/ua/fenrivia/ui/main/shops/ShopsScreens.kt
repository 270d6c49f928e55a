/*
 * Test helpers that lay out a RecyclerView to read its rows, and that find fragments at any depth
 * of an activity's fragment tree.
 */
package ua.fenrivia.ui.main.shops

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.texts

/** The texts of a recycler's rows as laid out, each row's visible texts joined. */
fun RecyclerView.rowTexts(): List<String> {
    // An exact size of 1080 by 20000 pixels makes the recycler lay out rows without a window; rows
    // below that height are not read.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    return (0 until childCount).map { texts(getChildAt(it)).joinToString(" ") }
}

fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

inline fun <reified F : Fragment> Activity.fragment(): F? =
    (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.all().filterIsInstance<F>().firstOrNull()
