/*
 * Hosts ProductDetailsFragment and passes the launching intent's extras to it unchanged as its
 * arguments.
 */
package ua.fenrivia.ui.product

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class ProductDetailsActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM {
        val fragment = ProductDetailsFragment()
        fragment.arguments = intent.extras
        return fragment
    }

}
