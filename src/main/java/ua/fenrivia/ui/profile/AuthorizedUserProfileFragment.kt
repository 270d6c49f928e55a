/*
 * Reads the stored session first and leaves for the guest profile when there is none. Otherwise it
 * attaches the info links, subscribes to ProfileMeViewModel and requests the profile, and
 * handleProfileMe hides the progress when the data arrive. Logout goes through a bottom sheet that
 * calls back onLogout, which clears the session and navigates to the guest screen.
 */
package ua.fenrivia.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import org.koin.ext.getFullName
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.core.FragmentActivity
import ua.fenrivia.core.FragmentEnum
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.ui.view.dialog.LogoutBottomSheetDialogFragment

/**
 * Profile tab of a logged-in user: name and phone from the server, my data, logout, language and
 * the info links (FUIFragment). Without a session it hands over to the guest profile.
 */
class AuthorizedUserProfileFragment : BaseFragmentVM(), LogoutBottomSheetDialogFragment.DialogClickListener {

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    override fun layoutId(): Int = R.layout.fragment_authorized_user_profile

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the session check, which reads simpleDataStorage.
        appComponent.inject(this)
        if (simpleDataStorage.sessionData.isNullOrEmpty()) {
            findNavController().navigate(R.id.action_authorizedUserProfileFragment_to_unauthorizedUserProfileFragment)
            // Returning here sets up no view model, listeners or request on a screen that is being
            // left.
            return
        }
        showInfoLinks()
        val profileMeViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProfileMeViewModel::class.java)
        observe(profileMeViewModel.profileMeLifeData, ::handleProfileMe)
        failure(profileMeViewModel.failure, ::handleFailureData)

        view.findViewById<View>(R.id.myDataItem).setOnClickListener {
            startActivity(Intent(context, FragmentActivity::class.java).apply {
                putExtra(FragmentEnum::class.getFullName(), FragmentEnum.MyData.ordinal)
            })
        }
        view.findViewById<View>(R.id.logoutItem).setOnClickListener {
            LogoutBottomSheetDialogFragment().apply { setClickListener(this@AuthorizedUserProfileFragment) }
                .show(childFragmentManager, LogoutBottomSheetDialogFragment.LOG_OUT__DIALOG_TAG)
        }
        showProgress()
        profileMeViewModel.getProfileMe()
    }

    private fun handleProfileMe(profile: Profile?) {
        hideProgress()
        requireView().findViewById<TextView>(R.id.tvProfileName).text =
            listOfNotNull(profile?.name, profile?.surname).joinToString(" ")
        // A plus is prefixed to the stored number, so 380671234567 shows as +380671234567; a null
        // number leaves the text empty.
        requireView().findViewById<TextView>(R.id.tvProfilePhone).text = profile?.telephoneNumber?.let { "+$it" }
    }

    /**
     * The dialog is looked up by the tag it was shown with, and the safe cast skips the dismiss if
     * it is already gone.
     */
    override fun onLogout() {
        (childFragmentManager.findFragmentByTag(LogoutBottomSheetDialogFragment.LOG_OUT__DIALOG_TAG)
                as? LogoutBottomSheetDialogFragment)?.dismiss()
        // The session is cleared before navigating, so the guest screen's onResume check finds no
        // session and does not send the user back.
        simpleDataStorage.sessionData = null
        findNavController().navigate(R.id.action_authorizedUserProfileFragment_to_unauthorizedUserProfileFragment)
    }
}
