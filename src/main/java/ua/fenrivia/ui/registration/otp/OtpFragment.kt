/*
 * This screen checks the SMS code for a phone number and lets the user ask for a new code after a
 * countdown. Typing six digits sends the code through OtpViewModel, and handleOtpCheck then picks
 * the next screen. The resend button gets a Firebase App Check token and asks PhoneViewModel for a
 * fresh code. handleOtpRequest then replaces token and isAuth and restarts the countdown. The
 * countdown's end time is kept in timerResend, so onResume can continue it with the time that is
 * left.
 */
package ua.fenrivia.ui.registration.otp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.appcheck.FirebaseAppCheck
import java.util.Date
import org.koin.ext.getFullName
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.core.FragmentActivity
import ua.fenrivia.core.FragmentEnum
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.OtpRequest
import ua.fenrivia.extention.clear
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.interactor.PhoneUseCase
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.cart.checkout.CheckoutActivity
import ua.fenrivia.ui.registration.PhoneViewModel

class OtpFragment : BaseFragmentVM() {

    private lateinit var phoneViewModel: PhoneViewModel
    private lateinit var otpViewModel: OtpViewModel

    private lateinit var phone: String
    /**
     * Starts as the value from the arguments and is replaced by each successful resend, so a
     * verification always uses the latest token.
     */
    private lateinit var token: String
    /**
     * Passed with every verification and replaced by userExist from a resend response.
     */
    private var isAuth = false


    /**
     * The running countdown, if any; startTimer cancels it before making a new one, so only one
     * ticks at a time.
     */
    private var timer: CountDownTimer? = null
    /**
     * The time in epoch millis when the resend button should appear again; -1 until the first
     * countdown starts.
     */
    private var timerResend: Long = -1


    override fun layoutId(): Int = R.layout.otp_layout

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.getApplicationComponent()?.inject(this)

        phoneViewModel = ViewModelProviders.of(this, viewModelFactory).get(PhoneViewModel::class.java)
        // Observers are attached before any request is sent, so no response or failure is missed.
        observe(phoneViewModel.otpRequestLifeData, ::handleOtpRequest)
        failure(phoneViewModel.failure, ::handleFailureData)

        otpViewModel = ViewModelProviders.of(this, viewModelFactory).get(OtpViewModel::class.java)
        observe(otpViewModel.showUserFormLifeData, ::handleOtpCheck)
        failure(otpViewModel.failure, ::handleFailureData)

        // Arguments must be present: phone and token are lateinit and are read by the text watcher
        // and by resend.
        arguments?.let {
            phone = it.getString(PHONE_STRING, "")
            token = it.getString(TOKEN_STRING, "")
            isAuth = it.getBoolean(IS_AUTH_STRING, false)
            requireView().findViewById<TextView>(R.id.otpInfoText).text = getString(R.string.otp_phone_info_text_label) + phone
        }

        requireView().findViewById<EditText>(R.id.otpEt).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit hides a shown error again. When the field is cleared for a resend, this
            // also runs with an empty value and sends nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                requireView().findViewById<TextView>(R.id.otpErrorText).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.otpInfoText).visibility = View.VISIBLE
                val otpValue = requireView().findViewById<EditText>(R.id.otpEt).text.toString()
                // A complete 6-digit code is sent for verification right away
                if (otpValue.length == 6){
                    showProgress()
                    otpViewModel.requestOpt(token, converPhoneForServer(phone), otpValue, isAuth)
                }
            }


        })


        requireView().findViewById<ImageView>(R.id.backNavigationIcon).setBackgroundResource(R.drawable.ic_back_white_arrow)
        requireView().findViewById<View>(R.id.backClickArea).setOnClickListener { activity?.finish() }
        requireView().findViewById<TextView>(R.id.barTitle).text = getString(R.string.enter_code_from_sms)

        requireView().findViewById<TextView>(R.id.sendOtherCodeBtn).setOnClickListener {
            requireView().findViewById<EditText>(R.id.otpEt).clear()
            showProgress()
            // false means a cached App Check token may be reused; only a success goes on to
            // request a new SMS code.
            FirebaseAppCheck.getInstance()
                .getAppCheckToken(false)
                .addOnSuccessListener { result -> requestOpt(result.token) }
                .addOnFailureListener{ hideProgress() }
        }

        val editText = requireView().findViewById<EditText>(R.id.otpEt)
        showKeyboard(editText)
        // Sets timerResend before onResume runs, so onResume resumes this countdown rather than
        // showing the resend button.
        startTimerFromBegin()
    }

    /**
     * The App Check token goes into the request params; the response arrives in handleOtpRequest.
     */
    private fun requestOpt(token: String = "") {
        val convertedPhone = converPhoneForServer(phone)
        phoneViewModel.requestOpt(PhoneUseCase.PhoneUseCaseParams(token, convertedPhone))
    }

    // Server expects the full number with the "380" prefix and no spaces
    private fun converPhoneForServer(phone: String) = "380" + phone.replace(" ", "")

    /**
     * Called with the verification result; the branches are checked in order, and the first one
     * that matches decides where the user goes next.
     */
    internal fun handleOtpCheck(showUserForm: Boolean?) {
        hideProgress()
        if (showUserForm == true){
            val intent = Intent(context, FragmentActivity::class.java)
            // The target screen is passed as the FillData ordinal under the full class name of
            // FragmentEnum.
            intent.putExtra(FragmentEnum::class.getFullName(), FragmentEnum.FillData.ordinal)

            startActivity(intent)
            // Set before finish so the caller receives it.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else if (
            arguments?.getBoolean("authorization fail", false) != null &&
            arguments?.getBoolean("authorization fail", false) == true
        ){
            val intent = Intent(context, MainActivity::class.java)
            arguments?.let { intent.putExtras(it)}
            startActivity(intent)
            activity?.finish()
        } else if (requireActivity().intent.getBooleanExtra("is_from_checkout", false)){
            val intent = Intent(activity, CheckoutActivity::class.java)
            val count = requireActivity().intent.extras?.getInt("count_of_goods")
            val insurances = requireActivity().intent.extras?.getInt("count_of_insurances")
            val isCredit = requireActivity().intent.extras?.getBoolean("is_credit")
            // Unlike count and insurances above, these three values are read with a cast to Int,
            // so they must be present as Int extras.
            val price = requireActivity().intent.extras!!["price"] as Int
            val totalPrice = requireActivity().intent.extras!!["total price"] as Int
            val creditPrice = requireActivity().intent.extras!!["price value"] as Int

            arguments?.let { intent.putExtras(it)}
            intent.putExtra("count_of_goods", count)
            intent.putExtra("count_of_insurances", insurances)
            intent.putExtra("is_credit", isCredit)
            intent.putExtra("price", price)
            intent.putExtra("total price", totalPrice)
            intent.putExtra("price value", creditPrice)
            // The checkout is started from the activity with request code 103, and the activity
            // then returns RESULT_OK to its own caller.
            activity?.startActivityForResult(intent, 103)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        } else {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    internal fun handleOtpRequest(otpRequest: OtpRequest?) {
        hideProgress()
        // A null response changes nothing except hiding the progress.
        otpRequest?.let {
            token = it.authToken
            isAuth = it.userExist
            startTimerFromBegin()
        }
    }

    private fun startTimerFromBegin() {
        startTimer(
            TIMER_LENGTH_IN_MILLS.toInt(),
            getString(R.string.timer_pre_time),
            getString(R.string.min),
            getString(R.string.sec)
        )
    }

    /**
     * Network failures and server errors with code 403 or 429 go to the base handler. Any other
     * server error with a message counts as a wrong code, so the error text replaces the info text
     * until the next edit.
     */
    override fun handleFailureData(failure: Failure) {
        when(failure){
            is Failure.NetworkConnection -> super.handleFailureData(failure)
            is Failure.ServerErrorWithMessage ->
                if (failure.code == 403 || failure.code == 429) super.handleFailureData(failure)
                else {
                    hideProgress()
                    requireView().findViewById<TextView>(R.id.otpErrorText).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.otpInfoText).visibility = View.GONE
                }
            else -> {}
        }
    }

    companion object {
        /**
         * Bundle keys under which the caller passes phone, token and isAuth.
         */
        const val PHONE_STRING = "phone string"
        const val TOKEN_STRING = "token string"
        const val IS_AUTH_STRING = "is auth string"
        /**
         * The resend button stays hidden for one minute after each countdown starts.
         */
        const val TIMER_LENGTH_IN_MILLS = 60_000L
        const val TIMER_MINS = 1L
        const val TIMER_SECONDS_IN_MINUTE = 60L
        const val TIMER_MILLS_IN_SECOND = 1000L
    }




    override fun onResume() {
        super.onResume()
        // Resume the resend countdown if it has not yet expired
        if (timerResend - Date().time > 0) {
            requireView().findViewById<TextView>(R.id.sendOtherCodeBtn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.timerTv).visibility = View.VISIBLE
            startTimer(
                (timerResend - Date().time).toInt(),
                getString(R.string.timer_pre_time),
                getString(R.string.min),
                getString(R.string.sec)
            )
        } else {
            requireView().findViewById<TextView>(R.id.sendOtherCodeBtn).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.timerTv).visibility = View.GONE
            // Once the deadline has passed, the resend button is shown and any countdown is
            // cancelled.
            stopTimer()
        }
    }

    // A tick after this would ask for the destroyed view; onResume starts the countdown again.
    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
    }

    /**
     * Called on every tick with the text to show.
     */
    fun setTimer(time: String) {
        requireView().findViewById<TextView>(R.id.timerTv)?.text = time
    }

    /**
     * Called at the end of the countdown, and also from onTick when less than a second is left.
     */
    fun finishTimer() {
        requireView().findViewById<TextView>(R.id.sendOtherCodeBtn)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.timerTv)?.visibility = View.GONE
    }

    private fun startTimer(
        timerDuration: Int,
        pretime: String,
        min: String,
        sec: String) {
        // A duration of zero or less leaves the views and any running countdown as they are.
        if (timerDuration > 0) {
            requireView().findViewById<TextView>(R.id.sendOtherCodeBtn).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.timerTv).visibility = View.VISIBLE
            stopTimer()
            // The deadline is stored as an absolute time so it stays correct across pause and
            // resume.
            timerResend = Date().time + timerDuration
            // Ticks every 1000 ms until timerDuration has passed.
            timer = object : CountDownTimer(timerDuration.toLong(), TIMER_MILLS_IN_SECOND) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 65400 ms left gives seconds 65, minutes 1 and secondsLeft 5. The
                    // padding step makes "05", and the step further below trims it back to "5", so
                    // the text is pretime + "1" + min + "5" + sec.
                    val seconds = millisUntilFinished / 1000
                    val minutes = seconds / TIMER_SECONDS_IN_MINUTE
                    val secondsLeft = seconds % TIMER_SECONDS_IN_MINUTE
                    var secondsLeftString = secondsLeft.toString()

                    if (secondsLeftString.length == 1)
                        secondsLeftString = "0$secondsLeftString"

                    var remainingTime = ""
                    if (minutes > 0)
                        remainingTime = minutes.toString() + min

                    // Whole minutes show no seconds part. For example, 60000 ms left gives only
                    // "1" + min.
                    if (secondsLeft > 0) {
                        if (secondsLeft < 10 && secondsLeftString.length == 2)
                            secondsLeftString = secondsLeftString.substring(1)

                        remainingTime += secondsLeftString + sec
                    }
                    // Under one second left both parts are empty, so the resend button is shown
                    // and the text is just pretime.
                    if (remainingTime.isEmpty())
                        finishTimer()
                    setTimer(pretime + remainingTime)
                }

                override fun onFinish() {
                    finishTimer()
                }
            }
            timer?.start()
        }
    }

    private fun stopTimer() {
        timer?.cancel()
    }


}
