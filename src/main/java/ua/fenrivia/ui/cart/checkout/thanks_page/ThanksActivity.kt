package ua.fenrivia.ui.cart.checkout.thanks_page

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.ui.cart.checkout.CheckoutFragment

/**
 * Hosts the thanks page; leaving it answers 103 (the checkout's GO_TO_MAIN_RESULT), which the checkout passes on to the
 * main screen.
 */
class ThanksActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM = ThanksFragment().also { it.arguments = intent.extras }

    override fun onBackPressed() {
        setResult(CheckoutFragment.GO_TO_MAIN_RESULT)
        finish()
    }
}
