/*
 * Hosts one CheckoutFragment built with the launching intent's extras and passes Back presses to
 * it.
 */
package ua.fenrivia.ui.cart.checkout

import ua.fenrivia.R
import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class CheckoutActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM {
        val fr = CheckoutFragment()
        fr.arguments = intent.extras
        return fr
    }

    override fun onBackPressed() {
        // Super is not called, so the fragment alone decides what Back does.
        val fr = supportFragmentManager.findFragmentById(R.id.baseFragment) as BaseFragmentVM
        fr.onBackPressed()
    }
}
