package ua.fenrivia.ui.goods.search

import android.content.Intent
import androidx.fragment.app.Fragment
import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

/**
 * Search by goods names (a pick goes back to the caller); a query handed in ("SEARCH_QUERY", a deep link) opens the
 * detailed grid search instead.
 */
class GoodsSearchActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM =
        (if (intent.hasExtra("SEARCH_QUERY")) GoodsSearchDetailedFragment() else GoodsSearchFragment())
            .apply { arguments = intent.extras }

    companion object {
        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), GoodsSearchActivity::class.java), requestCode)
        }
    }
}
