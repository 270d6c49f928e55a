package ua.fenrivia.ui.main.shops

import android.content.Intent
import androidx.fragment.app.Fragment
import ua.fenrivia.core.BaseActivityVM

/** Checkout's shop picker: the shops screen in picking mode, limited to one city; the picked shop is the result. */
class ShopPickerActivity : BaseActivityVM() {

    override fun fragment() = ShopsFragment().apply { arguments = intent.extras }

    companion object {
        const val MODE_KEY = "mode"
        private const val MODE_PICK_SHOP = 2

        fun createIntent(fragment: Fragment, cityId: Int?): Intent =
            Intent(fragment.requireContext(), ShopPickerActivity::class.java).apply {
                putExtra(MODE_KEY, MODE_PICK_SHOP)
                cityId?.let { putExtra("city_id", it) }
            }
    }
}
