package ua.fenrivia.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.ui.registration.RegistrationActivity

/**
 * Profile tab of a guest: login, language and the info links (FUIFragment in the layout). With a
 * session (or after a login from here) it hands over to the logged-in profile.
 */
class UnauthorizedUserProfileFragment : BaseFragmentVM() {

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    override fun layoutId(): Int = R.layout.fragment_unauthorized_user_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        if (!simpleDataStorage.sessionData.isNullOrEmpty()) {
            toAuthorized()
            return
        }
        view.findViewById<View>(R.id.loginBtn).setOnClickListener {
            startActivityForResult(Intent(context, RegistrationActivity::class.java), LOGIN_REQUEST)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK) toAuthorized()
    }

    private fun toAuthorized() {
        findNavController().navigate(R.id.action_unauthorizedUserProfileFragment_to_authorizedUserProfileFragment)
    }

    companion object {
        const val LOGIN_REQUEST = 888
    }
}
