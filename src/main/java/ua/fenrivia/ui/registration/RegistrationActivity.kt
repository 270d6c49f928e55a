package ua.fenrivia.ui.registration

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

/**
 * Login by phone: hosts PhoneInputFragment with the caller's extras and returns RESULT_OK once the
 * one-time code was accepted.
 */
class RegistrationActivity : BaseActivityVM() {
    override fun fragment(): BaseFragmentVM = PhoneInputFragment().apply {
        arguments = intent.extras
    }
}
