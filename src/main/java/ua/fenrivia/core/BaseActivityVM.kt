/*
 * Sets activity_base as the layout and places the subclass's fragment in R.id.baseFragment.
 */
package ua.fenrivia.core

import android.os.Bundle

import ua.fenrivia.R

/**
 * An activity that hosts one screen fragment in R.id.baseFragment.
 */
abstract class BaseActivityVM : LogOutHandlingActivity() {

    abstract fun fragment(): BaseFragmentVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Skipped on recreation, because the fragment manager restores the previous fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.baseFragment, fragment()).commit()
        }
    }
}
