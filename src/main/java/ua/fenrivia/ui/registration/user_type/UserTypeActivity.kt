/*
 * Hosts a UserTypeFragment, handing it this activity's intent extras as the fragment's arguments.
 */
package ua.fenrivia.ui.registration.user_type

import ua.fenrivia.core.BaseActivityVM
import ua.fenrivia.core.BaseFragmentVM

class UserTypeActivity : BaseActivityVM() {
    override fun fragment(): BaseFragmentVM {
        val fragment = UserTypeFragment()
        fragment.arguments = intent.extras
        return fragment
    }
}
