/*
 * Lets the user view and edit their own profile (name, surname, email, gender and birthday) and
 * shows the phone number formatted. On view creation it asks ProfileMeViewModel for the profile
 * and fills the fields in handleProfileMe. The accept icon validates the email and sends an
 * updated Profile, after which handleProfileUpdate records user attributes and leaves the screen.
 * The calendar field carries the birthday from loading, through the date picker, to saving.
 * FillDataViewModel holds the birthday input, its enabled flag, its icon and the gender, and its
 * SelectBirthday action chooses between the date picker and an explanatory popup.
 */
package ua.fenrivia.ui.profile.my_data

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.roundToLong
import kotlinx.android.synthetic.main.my_data_layout.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseBindingFragmentVM
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.databinding.MyDataLayoutBinding
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.ui.profile.ProfileMeViewModel
import ua.fenrivia.ui.profile.fill_data.FillDataViewModel

class MyDataFragment  : BaseBindingFragmentVM<MyDataLayoutBinding>() {

    /**
     * The JVM getter is renamed so the property's generated getter does not clash with the
     * getViewModel() override below.
     */
    @get:JvmName("fillDataViewModel")
    private val viewModel: FillDataViewModel by viewModel()
    override fun getViewModel(): FillDataViewModel  = viewModel
    private lateinit var profileMeViewModel: ProfileMeViewModel

    /**
     * Shared birthday state: handleProfileMe sets it from the stored value or the latest allowed
     * date, the picker overwrites it, and onRightControleClick formats it for saving.
     */
    var calendar: Calendar = Calendar.getInstance()

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage
    @Inject
    lateinit var statisticsTool: StatisticsTool

    override fun layoutId(): Int  = R.layout.my_data_layout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        barTitle.text = getString(R.string.my_data_text_label)
        backClickArea.setOnClickListener {
            activity?.onBackPressed()
        }
        rightControlIcon.setImageResource(R.drawable.controls_accept)
        rightControlClickArea.setOnClickListener {
            // The progress shown here is hidden either by handleProfileUpdate or by
            // onRightControleClick when the email is rejected.
            showProgress()
            onRightControleClick()
        }
        profileMeViewModel = ViewModelProviders.of(
                this, viewModelFactory
        ).get(ProfileMeViewModel::class.java)
        observe(profileMeViewModel.profileMeLifeData, ::handleProfileMe)
        observe(profileMeViewModel.profileUpdateLifeData, ::handleProfileUpdate)
        failure(profileMeViewModel.failure, ::handleFailureData)


        getViewModel().actionData.observe(viewLifecycleOwner, Observer {
            when (it) {
                FillDataViewModel.FillDataAction.SelectBirthday -> {
                    // The birthday is disabled once a stored birthday has been loaded, so a saved
                    // date cannot be changed through the picker and the popup is shown instead.
                    when(getViewModel().birthday.enabled.get()){
                        true -> materialSelectDate()
                        false -> showPopupWindow()
                    }
                }
            }
        })
        emailEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Any error left from a failed save is cleared as soon as the user edits the
                // email.
                emailTextIl.error = null
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        setupCapitalizeForEt(nameEditText)
        setupCapitalizeForEt(surnameEditText)
        setupEditTexts()
        // Progress stays visible until handleProfileMe receives the profile.
        showProgress()
        profileMeViewModel.getProfileMe()
    }



    internal fun handleProfileUpdate(profile: Profile?) {
        // Null fields become empty strings, so statistics always receive six non-null values.
        val phoneNumber = profile?.telephoneNumber?: ""
        val email = profile?.email?: ""
        val name = profile?.name?: ""
        val surname = profile?.surname?: ""
        val language = simpleDataStorage.currentLanguage
        val userId = simpleDataStorage.userId?:""

        statisticsTool.setUserAttributes(
            phoneNumber, email, name, surname,  language, userId
        )

        hideProgress()
        // Leaves the screen only after a successful update has been delivered.
        activity?.onBackPressed()
    }

    private fun onRightControleClick() {
        val email = emailEditText.text.toString()

        var isEmailValid = true

        // An empty email is not validated and is saved as an empty string.
        if (email.isNotEmpty()) {
            val expression =
                "^[-!#$%&'*+\\/0-9=?A-Z^_a-z{|}~](\\.?[-!#$%&'*+\\/0-9=?A-Z^_a-z`{|}~])*@[a-zA-Z0-9](-*\\.?[a-zA-Z0-9])*\\.[a-zA-Z](-?[a-zA-Z0-9])+\$"
            val emailPattern = Pattern.compile(expression)
            val emailMatcher = emailPattern.matcher(email)
            if (!emailMatcher.matches() || email.length > 254) {
                emailTextIl.error = getString(R.string.not_valid_email)
                isEmailValid = false
            }else{
                if (email.isNotEmpty()){
                    // local part and domain part have their own length limits
                    val splitEmail = email.split("@".toRegex()).dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()
                    // A single '@' must split the address into a local part of at most 64
                    // characters and a domain of at most 63, so a local part of 65 characters is
                    // rejected even when the pattern matches.
                    if (splitEmail.size < 2
                        || splitEmail[0].length > 64 || splitEmail[1].length > 63
                    ) {
                        emailTextIl.error = getString(R.string.not_valid_email)
                        isEmailValid = false
                    }
                }
            }
        }

        if (isEmailValid) {
            // Patronymic and passport code are sent as null; only the edited fields and gender
            // carry values.
            val profile = Profile(
                null,
                name = nameEditText.text.toString(),
                surname = surnameEditText.text.toString(),
                patronymic = null,
                email = email,
                // Sent only once a date is shown: stored or picked, never the picker's default.
                birthday = if (viewModel.birthday.getInputByView().isNotEmpty()) SimpleDateFormat("yyyy-MM-dd").format(calendar.time) else null,
                passportCode = null,
                gender = viewModel.gender.get()
            )
            // The progress started on the click stays up until the update result arrives.
            profileMeViewModel.updateProfile(profile)
        }else{
            hideProgress()
        }
    }
    private fun setupEditTexts() {

        // Each field is passed together with its input layout and context to HintSlideFontsTools.
        HintSlideFontsTools.generateCustomHintTypeface(
            nameEditText, nameTextIl, context
        )

        HintSlideFontsTools.generateCustomHintTypeface(
            surnameEditText, surnameTextIl, context
        )

        HintSlideFontsTools.generateCustomHintTypeface(
            phoneEditText, phoneTextIl, context
        )
        HintSlideFontsTools.generateCustomHintTypeface(
            emailEditText, emailTextIl, context
        )

    }
    private val editTextFilter: InputFilter
        get() = object : InputFilter {

            private fun isCharAllowed(c: Char): Boolean {
                val ps =
                    Pattern.compile("^[a-zA-Zа-яА-яёЁЇїІіЄєҐґ]+$")
                val ms = ps.matcher(c.toString())
                return ms.matches()
            }

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                var toAppend = true
                val builder = StringBuilder(end - start)

                for (i in start until end) {
                    val c = source[i]
                    if (isCharAllowed(c)) builder.append(c)
                    else toAppend = false
                }

                if (toAppend) return null
                if (source is Spanned) {
                    val sp = SpannableString(builder)
                    TextUtils.copySpansFrom(source, start, builder.length, null, sp, 0)
                    return sp
                } else {
                    return builder
                }
            }
        }

    private fun setupCapitalizeForEt(edt_text: EditText) {


        edt_text.addTextChangedListener(object : TextWatcher {
            // End of the most recently inserted text, recorded in onTextChanged and used to put
            // the cursor back after the text is replaced.
            var mStart: Int = 0


            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mStart = start + count

            }

            override fun afterTextChanged(s: Editable) {
                var resultString = s.toString()
                // capitalize the first letter of the last word
                if (resultString.isNotEmpty() && resultString.length >= 1) {
                    // With a space present, only the text after the last space is changed; for
                    // example "ivan pet" becomes "ivan Pet". Text ending in a space is kept as it
                    // is.
                    if(resultString.length > 1 && resultString.contains(" ")){
                        val endSpacePartOne = resultString.substring(0,resultString.lastIndexOf(" ")+1)
                        if(endSpacePartOne.length == resultString.length){
                            resultString = endSpacePartOne
                        }else {
                            val endSpacePartTwo =
                                resultString.substring(resultString.lastIndexOf(" ") + 1)
                            val endSpace = endSpacePartTwo.substring(0, 1).toUpperCase() +
                                    endSpacePartTwo.substring(1)
                            resultString = endSpacePartOne + endSpace
                        }
                    }else {
                        // Without a space, the first character of the whole text is upper-cased,
                        // so "ivan" becomes "Ivan".
                        resultString = resultString.substring(0, 1).toUpperCase() +
                                resultString.substring(1)
                    }

                }

                // The comparison stops the recursion: setText runs this watcher again,
                // upper-casing yields the same string, and no further setText follows.
                if (resultString != edt_text.text.toString()) {
                    // setText below re-runs onTextChanged, which moves mStart to the text's end.
                    val cursor = mStart

                    // restores the cursor position once the new text is set
                    edt_text.addTextChangedListener(
                        object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }

                            override fun onTextChanged(
                                s: CharSequence,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                            }

                            override fun afterTextChanged(s: Editable) {
                                edt_text.setSelection(cursor)
                                // Removing itself keeps the cursor restore to a single use, so
                                // later edits are not moved.
                                edt_text.removeTextChangedListener(this)
                            }
                        })


                    edt_text.setText(resultString)


                }
            }
        })
    }

    /**
     * Expects at least ten characters and groups them as 3, 2, 3, 2 and the rest; for example
     * "380501234567" becomes "+380 50 123 45 67". Shorter input makes substring throw.
     */
    private fun formatPhoneNumber(notFormated: String): String{
        val countryCode = notFormated.substring(0, 3)
        val operatorCode = notFormated.substring(3, 5)
        val firstNumbers = notFormated.substring(5, 8)
        val middleNumbers = notFormated.substring(8, 10)
        val lastNumbers = notFormated.substring(10)
        return "+$countryCode $operatorCode $firstNumbers $middleNumbers $lastNumbers"
    }

    internal fun handleProfileMe(profile: Profile?) {
        profile?.run {
            nameEditText.setText(name)
            surnameEditText.setText(surname)
            // A null phone number sets null text instead of calling the formatter.
            phoneEditText.setText(telephoneNumber?.let { formatPhoneNumber(it) })
            emailEditText.setText(email)
            if (birthday.isNullOrEmpty()) {
                // Without a stored birthday the calendar starts at the latest allowed date and the
                // birthday stays editable through the picker.
                calendar.time = Date(getCalendarMaxDate())
                viewModel.birthdayDrawable.set(R.drawable.ic_calendar)
            }else{
                // Parsing with a ParsePosition returns null on unparseable text instead of
                // throwing, which leads to the else branch below.
                val date = SimpleDateFormat("yyyy-MM-dd").parse(birthday, ParsePosition(0))
                if(date != null) {
                    calendar.time = date
                    // Shown as day, full month name in the device locale and year, for example "5
                    // March 1990" under an English locale.
                    viewModel.birthday.setInput("${calendar.get(Calendar.DAY_OF_MONTH)} ${
                        calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
                    } ${calendar.get(Calendar.YEAR)}")
                    viewModel.birthday.enabled.set(false)
                    viewModel.birthdayDrawable.set(R.drawable.ic_info)

                }
                else {
                    calendar.time = Date(getCalendarMaxDate())
                    viewModel.birthdayDrawable.set(R.drawable.ic_calendar)
                }
            }

            viewModel.gender.set(gender)
        }
        hideProgress()
        // After loading, focus goes to the name field with the cursor placed after its text.
        showKeyboard(nameEditText)
        val nameLength = nameEditText.text.length
        if (nameLength > 0)
            nameEditText.setSelection(nameLength)
    }

    private fun materialSelectDate() {
        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker
            .Builder
            .datePicker()
            .setTitleText(R.string.birth_date)
        val constraintsBuilder = CalendarConstraints.Builder()
        // A calendar time before the epoch opens the picker at the epoch instead.
        constraintsBuilder.setOpenAt(if(calendar.timeInMillis < 0)0L else calendar.timeInMillis)
        // The earliest selectable date is 100 times 31557600000 ms before now, and the latest
        // comes from getCalendarMaxDate.
        val minDateLong = (System.currentTimeMillis() - 31557600000.0 * 100.0).roundToLong()
        constraintsBuilder.setStart(minDateLong)

        constraintsBuilder.setEnd(getCalendarMaxDate())

        builder.setCalendarConstraints(constraintsBuilder.build())
        // The picker works in UTC days: the calendar's local day is handed over as that day in UTC.
        builder.setSelection(calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis))

        val picker = builder.build()
        picker.addOnPositiveButtonClickListener {
            // The selection is UTC midnight of the picked day; the calendar takes that day's local midnight.
            calendar.timeInMillis = it - calendar.timeZone.getOffset(it)
            // Writing the input makes the birthday non-empty, so the next save sends this date.
            viewModel.birthday.setInput("${calendar.get(Calendar.DAY_OF_MONTH)} ${
                calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            } ${calendar.get(Calendar.YEAR)}")
        }
        picker.show(childFragmentManager, picker.toString())
    }

    /**
     * The latest allowed birthday lies ten times 31557600000 ms before the current time; it serves
     * both as the picker's end bound and as the default calendar time.
     */
    private fun getCalendarMaxDate() = (System.currentTimeMillis() - 31557600000.0 * 10.0).toLong()

    private fun showPopupWindow(){
        // The active icon marks the popup as open, and the dismiss listener restores the plain
        // info icon.
        viewModel.birthdayDrawable.set(R.drawable.ic_info_active)
        val context: Context = binding.ivBirthday.context
        val popupView = LayoutInflater.from(context).inflate(
            R.layout.popup_birthday_layout, null
        )
        // The window fills the width, wraps its content and is created focusable.
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setOnDismissListener {
            viewModel.birthdayDrawable.set(R.drawable.ic_info)
        }
        popupWindow.showAsDropDown(binding.ivBirthday)
        popupView.findViewById<TextView>(R.id.tvButtonText).text = getText(R.string.birthday_description)

    }
}
