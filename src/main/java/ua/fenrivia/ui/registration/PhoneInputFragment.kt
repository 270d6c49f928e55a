/*
 * The masked input enables the get-code button only while the number with +380 is valid. Pressing
 * the button fetches a Firebase App Check token and passes it, with the digits, to PhoneViewModel.
 * The returned OtpRequest opens OtpActivity for a result, carrying the caller's extras, the phone,
 * the server's token and the user-exists flag. An OK result from that screen is passed up, and the
 * host activity closes.
 */
package ua.fenrivia.ui.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.appcheck.FirebaseAppCheck
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.OtpRequest
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.interactor.PhoneUseCase
import ua.fenrivia.tools.PhoneValidatorUtil
import ua.fenrivia.tools.isPhoneValid
import ua.fenrivia.ui.registration.otp.OtpActivity
import ua.fenrivia.ui.registration.otp.OtpFragment

/** Takes the phone ("XX XXX XX XX" after +380), asks the server for a one-time code, then opens OtpActivity. */
class PhoneInputFragment : BaseFragmentVM() {

    private lateinit var phoneViewModel: PhoneViewModel

    override fun layoutId(): Int = R.layout.phone_input_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appComponent.inject(this)

        phoneViewModel = ViewModelProviders.of(this, viewModelFactory).get(PhoneViewModel::class.java)
        observe(phoneViewModel.otpRequestLifeData, ::handleOtpRequest)
        failure(phoneViewModel.failure, ::handleFailureData)

        view.findViewById<TextView>(R.id.barTitle).text = getString(R.string.login_register)
        view.findViewById<View>(R.id.backClickArea).setOnClickListener { activity?.finish() }

        val phoneEditText = view.findViewById<EditText>(R.id.phoneEditText)
        val getCodeBtn = view.findViewById<TextView>(R.id.getCodeBtn)
        // The button starts disabled because the mask watcher only reacts to edits, and an empty
        // field must not allow a request.
        getCodeBtn.isEnabled = false
        PhoneValidatorUtil().maskPhoneInEditText(phoneEditText, object : PhoneValidatorUtil.SimpleTextWatcher() {
            override fun onTextChanged(newText: String) {
                // The field holds only the part after the country code, so "+380" is put in front
                // for the check.
                getCodeBtn.isEnabled = isPhoneValid("+380$newText")
            }
        })
        getCodeBtn.setOnClickListener {
            hideKeyboard()
            showProgress()
            // getAppCheckToken(false) reuses a cached token while it is still valid instead of
            // forcing a refresh; if it fails, the progress is hidden and nothing is sent.
            FirebaseAppCheck.getInstance()
                .getAppCheckToken(false)
                .addOnSuccessListener { result ->
                    phoneViewModel.requestOpt(PhoneUseCase.PhoneUseCaseParams(result.token, "380" + phone().replace(" ", "")))
                }
                .addOnFailureListener { hideProgress() }
        }
        showKeyboard(phoneEditText)
    }

    private fun phone() = requireView().findViewById<EditText>(R.id.phoneEditText).text.toString()

    private fun handleOtpRequest(otpRequest: OtpRequest?) {
        hideProgress()
        // Progress is hidden first, so a null value still clears it before returning.
        otpRequest ?: return
        val intent = Intent(context, OtpActivity::class.java)
        // The caller's extras (checkout data, "authorization fail") go on to the code screen.
        arguments?.let { intent.putExtras(it) }
        // The phone is passed on as typed, with the mask spaces, unlike the number sent in the
        // request.
        intent.putExtra(OtpFragment.PHONE_STRING, phone())
        intent.putExtra(OtpFragment.TOKEN_STRING, otpRequest.authToken)
        intent.putExtra(OtpFragment.IS_AUTH_STRING, otpRequest.userExist)
        startActivityForResult(intent, OTP_REQUEST)
    }

    /**
     * Only an accepted code returns RESULT_OK; the host then reports OK to its own caller and
     * closes, while a cancelled code screen leaves the phone input open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OTP_REQUEST && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    companion object {
        const val OTP_REQUEST = 777
    }
}
