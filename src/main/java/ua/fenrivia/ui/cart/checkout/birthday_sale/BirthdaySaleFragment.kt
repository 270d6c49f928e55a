/*
 * Lets the user pick a birth date and saves it to their profile. onViewCreated wires the profile
 * view model's observers, starts the shared calendar at the latest allowed date and requests the
 * profile. When the profile arrives, handleProfileData enables the save button. materialSelectDate
 * opens a date picker limited to a window of past dates, then writes the chosen day both into the
 * calendar and, as readable text, into the birthday field. Saving formats the calendar as a
 * year-month-day string and sends an updated profile. handleProfileUpdate then closes the
 * activity.
 */
package ua.fenrivia.ui.cart.checkout.birthday_sale

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToLong
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.profile.ProfileMeViewModel

class BirthdaySaleFragment : BaseFragmentVM() {

    // In UTC, as the date picker gives its selection as UTC midnight of the picked day.
    var calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        // The spinner stays up until the profile has loaded.
        showProgress()

        requireView().findViewById<TextView>(R.id.barTitle).text = getString(R.string.get_gift)
        requireView().findViewById<View>(R.id.backClickArea).setOnClickListener {
            activity?.onBackPressed()
        }

        val profileMeViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProfileMeViewModel::class.java)

        observe(this, profileMeViewModel.profileUpdateLifeData, this::handleProfileUpdate)

        observe(this, profileMeViewModel.profileMeLifeData, this::handleProfileData)

        failure(this, profileMeViewModel.failure, this::handleFailureData)

        // The save handler reads this lateinit field; reading it before this assignment would
        // throw UninitializedPropertyAccessException.
        this.profileMeViewModel = profileMeViewModel

        HintSlideFontsTools.generateCustomHintTypeface(
            requireView().findViewById<EditText>(R.id.birthdayEditText),
            requireView().findViewById<TextInputLayout>(R.id.birthdayTextIl),
            context
        )

        // The picker opens at and preselects this value until the user picks a date.
        calendar.time = Date(getCalendarMaxDate())

        requireView().findViewById<View>(R.id.birthday_block).setOnClickListener {
            materialSelectDate()
        }

        profileMeViewModel.getProfileMe()
    }

    private lateinit var profileMeViewModel: ProfileMeViewModel

    override fun layoutId(): Int = R.layout.fragment_bithday_sale

    private fun handleProfileData(profile: Profile?) {
        hideProgress()

        // The save handler is attached only after the profile loads, so the update copies the
        // loaded fields. The screen closes in handleProfileUpdate, once the server has taken it.
        requireView().findViewById<TextView>(R.id.btnSave).setClickListener {
            // An empty field sends an empty birth string. Otherwise the UTC calendar fields are
            // zero-padded: picking 5 March 1990 gives month index 2, hence "03", and day "05", so
            // "1990-03-05".
            val selectDate = if (requireView().findViewById<EditText>(R.id.birthdayEditText).text.isNotEmpty()) {
                calendar.run {
                    val mounth = (get(Calendar.MONTH) + 1).toString().let {
                        if (it.length == 1) "0$it"
                        else it
                    }

                    val day = get(Calendar.DAY_OF_MONTH).toString().let {
                        if (it.length == 1) "0$it"
                        else it
                    }

                    return@run "${get(Calendar.YEAR)}-$mounth-$day"
                }
            } else ""

            showProgress()

            // If the loaded profile is null, name, surname and email become empty strings, and the
            // other copied fields stay null.
            profileMeViewModel.updateProfile(
                Profile(
                    id = profile?.id,
                    name = profile?.name ?: "",
                    surname = profile?.surname ?: "",
                    telephoneNumber = profile?.telephoneNumber,
                    email = profile?.email ?: "",
                    birth = selectDate,
                    discountCard = profile?.discountCard,
                    gender = profile?.gender
                )
            )
        }
    }

    private fun handleProfileUpdate(profile: Profile?) {
        hideProgress()

        // RESULT_OK tells the calling activity that the birth date was saved.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun materialSelectDate() {
        val builder = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.birth_date)

        val calendarConstraints = CalendarConstraints.Builder()

        calendar.timeInMillis.let {
            // Negative millis, meaning dates before 1970, are replaced by 0, so in that case the
            // picker opens at January 1970.
            calendarConstraints.setOpenAt(if (it < 0) 0 else it)
        }

        // Earliest selectable date: about 100 years back
        val calendarMin = (System.currentTimeMillis() - 3.15576E12).roundToLong()
        // Both bounds count in 365.25-day years of 3.15576E10 ms each, subtracted from the current
        // time: 100 years for the start and 10 for the end.
        val calendarMax = getCalendarMaxDate()

        calendarConstraints.setEnd(calendarMax)
        calendarConstraints.setStart(calendarMin)

        builder.setCalendarConstraints(calendarConstraints.build())
        builder.setSelection(calendar.timeInMillis)

        val datePicker = builder.build()

        datePicker.addOnPositiveButtonClickListener {
            // The picker returns UTC midnight of the chosen day. The calendar is also in UTC, so
            // the day fields read below match the day the user tapped.
            calendar.timeInMillis = it

            val selectDate = calendar.run {
                val day = get(Calendar.DAY_OF_MONTH)
                val year = get(Calendar.YEAR)
                // This text is for display only. The save handler rebuilds the date from the
                // calendar and checks only that this field is non-empty.
                val mounth = getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())

                return@run "$day $mounth $year"
            }

            requireView().findViewById<EditText>(R.id.birthdayEditText).setText(selectDate)
        }

        // The picker's own toString value serves as its fragment tag.
        datePicker.show(childFragmentManager, datePicker.toString())
    }

    // Latest selectable date: about 10 years back
    private fun getCalendarMaxDate(): Long =
        (System.currentTimeMillis() - 3.15576E11).toLong()
}
