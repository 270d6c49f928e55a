/*
 * Collects a name, an email and an optional phone, checks them when the continue button is
 * pressed, and on success moves the host activity's ViewPager to its second page and passes the
 * values to TellAboutPresentActivity.setData. onViewCreated injects dependencies and then wires
 * all field listeners in setupEt. userInfoContinueBtnClick reads the fields and sets an error on
 * each one that fails. It only navigates when all three checks pass and the arguments bundle is
 * present. The phone error look is set and cleared by showPhoneError and hidePhoneError, which
 * share the selectedPhone and unselectedPhone underline views with the focus listener.
 */
package ua.fenrivia.ui.product.present

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.fragment_tell_about_presenter_first.*
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.tools.PhoneValidatorUtil
import ua.fenrivia.tools.editTextFilter
import ua.fenrivia.tools.isPhoneValid
import ua.fenrivia.tools.setupCapitalizeForEt
import ua.fenrivia.tools.validateEmail
import ua.fenrivia.tools.validateName

class TellAboutPresentWhomFragment : BaseFragmentVM() {
    override fun layoutId(): Int = R.layout.fragment_tell_about_presenter_first
    /**
     * Last normalized phone: spaces are stripped and, if anything is left, R.string.phone_mask is
     * put in front. An empty field stays an empty string, and that is what reaches setData.
     */
    private var phone: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        setupEt()
    }

    private fun setupEt() {
        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clears the name error on any edit, so an error set by a failed continue click
                // goes away as soon as the user types.
                nameTextIl.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Replaces the field's whole filter array, leaving editTextFilter as the only filter.
        nameEditText.filters = arrayOf<InputFilter>(editTextFilter)

        PhoneValidatorUtil().maskPhoneInEditText(phoneEditText, object : PhoneValidatorUtil.SimpleTextWatcher() {
            override fun onTextChanged(newText: String) {
                // The mask prefix is dimmed to 0.6 alpha while the field is empty and shown at
                // full opacity once text is entered.
                if (phoneEditText.text.isEmpty()) {
                    phoneMask.alpha = 0.6f
                } else {
                    phoneMask.alpha = 1f
                }
            }
        })

        // Focus switches which underline view is visible. Gaining focus repaints selectedPhone
        // charcoal grey and losing it repaints unselectedPhone white_four, which overwrites the
        // error colour showPhoneError left on that view.
        phoneEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                selectedPhone.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.charcoal_grey
                    )
                )
                selectedPhone.visibility = View.VISIBLE
                unselectedPhone.visibility = View.GONE
            } else {
                unselectedPhone.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white_four
                    )
                )
                selectedPhone.visibility = View.GONE
                unselectedPhone.visibility = View.VISIBLE
            }
        }

        // Always enabled; the fields are only validated inside userInfoContinueBtnClick.
        userInfoContinueBtn.isEnabled = true
        userInfoContinueBtn.setMenuClickListener {
            userInfoContinueBtnClick()
        }

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                emailTextIl.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        setupCapitalizeForEt(nameEditText)
        HintSlideFontsTools.generateCustomHintTypeface(nameEditText, nameTextIl, context)
        HintSlideFontsTools.generateCustomHintTypeface(emailEditText, emailTextIl, context)
    }

    fun userInfoContinueBtnClick() {
        // The also block sets the error text as a side effect before the result is used. An empty
        // email gets email_cant_be_empty and any other failing value gets not_valid_email.
        val isEmailValid = if (!validateEmail(emailEditText.text.toString()).also {
                if (!it) {
                    val email = emailEditText.text.toString()
                    emailTextIl.error =
                        if (email.isEmpty()) getString(R.string.email_cant_be_empty) else getString(R.string.not_valid_email)
                }
            }) {
            false
        } else true
        val isFirstNameValid = if (!validateName(nameEditText.text.toString()).also {
                if (!it) {
                    nameTextIl.isErrorEnabled = true
                    nameTextIl.error = getString(R.string.empty_name_error)
                }
            }) {
            false
        } else true
        // For example, "12 345 67 89" becomes "123456789" before the prefix is added and
        // validated.
        phone = phoneEditText.text.toString().replace(" ", "")
        // An empty phone counts as valid, so the phone is optional; only non-empty input is
        // checked, together with its prefix.
        val isPhoneValid: Boolean = if (phone.isNotEmpty()) {
            phone = getString(R.string.phone_mask) + phone
            if (!isPhoneValid(phone).also {
                    if (!it) {
                        // This red is replaced at once by showPhoneError, which paints
                        // selectedPhone in the email field's error colour.
                        selectedPhone.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                android.R.color.holo_red_light
                            )
                        )
                        val errorForUser = getString(R.string.invalid_phone_error)
                        showPhoneError(errorForUser)
                    } else {
                        hidePhoneError()
                    }
                }) {
                false
            } else true
        } else true

        // Bundle getters return the given defaults for missing keys, so these are null only when
        // there is no arguments bundle. The check below therefore just requires that arguments
        // exist.
        val productId = arguments?.getInt("product id", -1)
        val productImg = arguments?.getString("product img", "")

        if (isEmailValid && isFirstNameValid && isPhoneValid) {
            if (productId != null && productImg != null) {
                // Animates to page index 1, underlines the tvFromWhom tab with ic_bottom_line and
                // clears tvWhom's drawables. These ids must exist in the host activity's layout.
                requireActivity().findViewById<ViewPager>(R.id.viewPager)
                    .setCurrentItem(1, true)
                requireActivity().findViewById<TextView>(R.id.tvFromWhom)
                    .setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.ic_bottom_line
                    )
                requireActivity().findViewById<TextView>(R.id.tvWhom)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                (requireActivity() as TellAboutPresentActivity).setData(
                    nameEditText.text.toString(),
                    emailEditText.text.toString(),
                    phone
                )
            }
        }
    }

    private fun showPhoneError(errorText: String) {
        // Reuses the email layout's current error text colour, so the phone error matches the
        // other field errors.
        val errorColor = emailTextIl.errorCurrentTextColors
        phoneInputTitle.alpha = 1f
        phoneInputTitle.setTextColor(errorColor)
        unselectedPhone.setBackgroundColor(errorColor)
        selectedPhone.setBackgroundColor(errorColor)
        phoneInputError.text = errorText
        phoneInputError.setTextColor(errorColor)
    }

    private fun hidePhoneError() {
        // Restores black for the title and both underlines, puts the title back at 0.45 alpha and
        // empties the error text.
        val errorColor = ContextCompat.getColor(requireContext(), R.color.black)
        phoneInputTitle.apply {
            alpha = 0.45f
            setTextColor(errorColor)
        }
        unselectedPhone.setBackgroundColor(errorColor)
        selectedPhone.setBackgroundColor(errorColor)
        phoneInputError.text = ""
    }
}
