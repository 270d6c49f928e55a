/*
 * Hosts the goods filter fragment and hands it this activity's extras as arguments.
 */
package ua.fenrivia.ui.goods.filters

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class GoodsFilterActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM = GoodsFilterFragment().apply { arguments = intent.extras }
}
