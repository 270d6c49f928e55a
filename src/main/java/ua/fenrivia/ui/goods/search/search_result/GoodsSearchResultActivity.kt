/*
 * Hosts the search result fragment and passes this activity's extras to it as arguments.
 */
package ua.fenrivia.ui.goods.search.search_result

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class GoodsSearchResultActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM = GoodsSearchResultFragment().apply { arguments = intent.extras }
}
