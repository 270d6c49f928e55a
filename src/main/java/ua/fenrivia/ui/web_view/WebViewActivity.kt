/*
 * Hosts a WebViewFragment that receives the launching intent's extras as its arguments, and calls
 * LocaleHelper.wrapLanguage after the base onCreate.
 */
package ua.fenrivia.ui.web_view

import android.os.Bundle

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.tools.LocaleHelper

class WebViewActivity : BaseActivityVM() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.wrapLanguage(this)
    }

    override fun fragment(): BaseFragmentVM {
        return WebViewFragment().apply {
            arguments = intent.extras
        }
    }
}
