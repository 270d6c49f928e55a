package ua.fenrivia.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.ui.fui.FUIFragment
import ua.fenrivia.ui.registration.RegistrationActivity

/**
 * Profile tab of a guest: login, language and the info links (FUIFragment). With a
 * session it hands over to the logged-in profile.
 */
class UnauthorizedUserProfileFragment : BaseFragmentVM() {

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    override fun layoutId(): Int = R.layout.fragment_unauthorized_user_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)
        // With a session onResume hands over at once: no info links to load for this screen.
        if (simpleDataStorage.sessionData.isNullOrEmpty()) showInfoLinks()
        view.findViewById<View>(R.id.loginBtn).setOnClickListener {
            startActivity(Intent(context, RegistrationActivity::class.java))
        }
    }

    // Back from the login here, or logged in on another tab meanwhile.
    override fun onResume() {
        super.onResume()
        if (!simpleDataStorage.sessionData.isNullOrEmpty()) {
            findNavController().navigate(R.id.action_unauthorizedUserProfileFragment_to_authorizedUserProfileFragment)
        }
    }
}

/**
 * Puts the info links and contacts (FUIFragment) under a profile screen; only once the screen
 * stays, as FUIFragment starts loading the contacts at once.
 */
fun Fragment.showInfoLinks() {
    if (childFragmentManager.findFragmentById(R.id.fuiContainer) == null) {
        childFragmentManager.beginTransaction().replace(R.id.fuiContainer, FUIFragment()).commit()
    }
}
