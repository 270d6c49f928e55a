/*
 * Hosts OtpFragment and hands it the launching intent's extras as its arguments.
 */
package ua.fenrivia.ui.registration.otp

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class OtpActivity : BaseActivityVM(){
    override fun fragment(): BaseFragmentVM = OtpFragment().apply {
        arguments = intent.extras
    }
}
