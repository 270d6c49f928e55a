/*
 * Checks the sender fields, then builds one TellAboutPresentData from them and from the recipient
 * fields held on the host activity, and hands it to TellAboutPresentViewModel. Errors are shown on
 * each field's TextInputLayout, and nothing is sent until all three fields pass and a recipient
 * name is set. When the view model posts presentSent, the progress is hidden, a toast is shown and
 * the whole activity closes. Failures go to the base class's handleFailureData.
 */
package ua.fenrivia.ui.product.present

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputLayout
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.TellAboutPresentData
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.tools.isPhoneValid
import ua.fenrivia.tools.validateEmail
import ua.fenrivia.tools.validateName

/** Page 2: the sender (name required, email and phone checked when given); sends the present with page 1's recipient. */
class TellAboutPresentFromFragment : BaseFragmentVM() {

    private lateinit var viewModel: TellAboutPresentViewModel

    override fun layoutId(): Int = R.layout.fragment_tell_about_present_from

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        // The view model is scoped to this fragment, and both observers are registered before the
        // send button can be pressed.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TellAboutPresentViewModel::class.java).apply {
            observe(presentSent) { handlePresentSent() }
            failure(failure, ::handleFailureData)
        }
        view.findViewById<View>(R.id.fromSendBtn).setOnClickListener { send(view) }
    }

    private fun send(view: View) {
        val name = view.findViewById<EditText>(R.id.fromNameEditText).text.toString()
        val email = view.findViewById<EditText>(R.id.fromEmailEditText).text.toString()
        // Spaces are stripped before checking and sending, so a masked entry such as "67 123 45
        // 67" is checked as "671234567".
        val phone = view.findViewById<EditText>(R.id.fromPhoneEditText).text.toString().replace(" ", "")
        val nameOk = validateName(name)
        // Empty optional fields count as valid, and ifEmpty below sends them as null.
        val emailOk = email.isEmpty() || validateEmail(email)
        val phoneOk = phone.isEmpty() || isPhoneValid(phone)
        // All three errors are set or cleared before the early return, so each press refreshes
        // every field's message.
        view.findViewById<TextInputLayout>(R.id.fromNameTextIl).error = if (nameOk) null else getString(R.string.empty_name_error)
        view.findViewById<TextInputLayout>(R.id.fromEmailTextIl).error = if (emailOk) null else getString(R.string.not_valid_email)
        view.findViewById<TextInputLayout>(R.id.fromPhoneTextIl).error = if (phoneOk) null else getString(R.string.invalid_phone_error)
        // This page must be hosted by TellAboutPresentActivity, whose recipient fields are filled
        // through its setData.
        val host = activity as TellAboutPresentActivity
        // An empty recipient name stops the send, and the press then only shows the field errors.
        if (!nameOk || !emailOk || !phoneOk || host.recipientName.isEmpty()) return
        showProgress()
        viewModel.tellAboutPresent(TellAboutPresentData(
            productId = arguments?.getInt("product id", -1) ?: -1,
            productImg = arguments?.getString("product img"),
            recipientName = host.recipientName,
            recipientEmail = host.recipientEmail,
            recipientPhone = host.recipientPhone.ifEmpty { null },
            senderName = name,
            senderEmail = email.ifEmpty { null },
            senderPhone = phone.ifEmpty { null }
        ))
    }

    private fun handlePresentSent() {
        hideProgress()
        Toast.makeText(requireContext(), R.string.product_present_sent, Toast.LENGTH_SHORT).show()
        activity?.finish()
    }
}
