package ua.fenrivia.ui.favorite

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class FavoriteActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM = FavoriteFragment()
}
