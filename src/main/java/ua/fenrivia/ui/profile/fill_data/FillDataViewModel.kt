package ua.fenrivia.ui.profile.fill_data

import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ua.fenrivia.R
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.tools.validateEmail
import ua.fenrivia.tools.validateName
import ua.fenrivia.ui.base.input.EditTextViewModel

/**
 * The profile form of FillDataFragment and MyDataFragment: four inputs, the gender choice and the
 * birthday icon; what the screen must do comes out of actionData.
 */
class FillDataViewModel : ViewModel() {

    val name = EditTextViewModel(R.string.name_text_label, InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_CLASS_TEXT)
    val surname = EditTextViewModel(R.string.surname_text_label, InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_CLASS_TEXT)
    val email = EditTextViewModel(R.string.email_text_label, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT)
    val birthday = EditTextViewModel(R.string.birth_date, InputType.TYPE_NULL, EditorInfo.IME_ACTION_DONE) {
        perform(FillDataAction.SelectBirthday)
    }

    /** "male", "female", or empty / null when not selected. */
    val gender = ObservableField<String>()
    val genderError = ObservableBoolean(false)
    val birthdayDrawable = ObservableInt(R.drawable.ic_calendar)
    val profile = ObservableField<Profile>()

    private val action = MutableLiveData<FillDataAction>()
    val actionData: LiveData<FillDataAction> = action

    fun perform(action: FillDataAction) {
        when (action) {
            FillDataAction.NotSelected -> gender.set("")
            FillDataAction.Female -> gender.set("female")
            FillDataAction.Male -> gender.set("male")
            FillDataAction.Save -> if (isValid()) this.action.value = action
            else -> this.action.value = action
        }
    }

    // Name and surname are needed; an e-mail only when one is typed.
    private fun isValid(): Boolean {
        val nameValid = name.getInputByView().validateName()
        val surnameValid = surname.getInputByView().validateName()
        val emailValid = email.getInputByView().let { it.isEmpty() || it.validateEmail() }
        name.error.set(if (nameValid) 0 else R.string.not_valid_name)
        surname.error.set(if (surnameValid) 0 else R.string.not_valid_name)
        email.error.set(if (emailValid) 0 else R.string.not_valid_email)
        return nameValid && surnameValid && emailValid
    }

    /**
     * Named instances rather than an enum: the screens' `when`s handle only the actions they care
     * about, and the bindings read them as static fields.
     */
    class FillDataAction private constructor() {
        companion object {
            @JvmField val NotSelected = FillDataAction()
            @JvmField val Female = FillDataAction()
            @JvmField val Male = FillDataAction()
            @JvmField val Save = FillDataAction()
            @JvmField val UserPolitics = FillDataAction()
            @JvmField val Skip = FillDataAction()
            @JvmField val SelectBirthday = FillDataAction()
        }
    }
}
