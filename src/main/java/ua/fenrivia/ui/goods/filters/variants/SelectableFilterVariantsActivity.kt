/*
 * Shows one filter's variants for ticking and returns the edited filter to whoever started this
 * screen.
 */
package ua.fenrivia.ui.goods.filters.variants

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.adapters.SelectableFilterVariantsAdapter
import ua.fenrivia.core.BaseActivity
import ua.fenrivia.data.pojo.filter.Filter

/**
 * The variants of one filter ("variants_list") to tick; "apply" hands the edited filter back.
 */
class SelectableFilterVariantsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_selectable_filter_variants

    override fun initView() {
        // The non-null cast throws if the "variants_list" extra is missing or is not a Filter.
        val filter = intent.getSerializableExtra("variants_list") as Filter
        findViewById<TextView>(R.id.barTitle).text = filter.title
        // Back finishes without setting a result, so the caller receives RESULT_CANCELED.
        findViewById<View>(R.id.backClickArea).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.variantsList).adapter =
            SelectableFilterVariantsAdapter().apply { setVariantsData(filter.variants) }
        findViewById<View>(R.id.applyBtn).setOnClickListener {
            // The result reuses the "variants_list" key, so the caller reads the filter back under
            // the same name it sent.
            setResult(Activity.RESULT_OK, Intent().putExtra("variants_list", filter))
            finish()
        }
    }
}
