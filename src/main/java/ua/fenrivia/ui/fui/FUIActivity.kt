/*
 * Hosts the screen by supplying a new FUIFragment from fragment().
 */
package ua.fenrivia.ui.fui

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class FUIActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM {
        return FUIFragment()
    }
}
