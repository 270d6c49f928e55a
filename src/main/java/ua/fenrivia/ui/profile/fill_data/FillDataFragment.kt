/*
 * Shows a form for completing the user's profile. When the view is created it injects
 * dependencies, loads the current profile through ProfileMeViewModel and copies its values into
 * the FillDataViewModel fields. Button events arrive on actionData as FillDataAction values. Save
 * copies the loaded profile with the edited fields and sends it for update; the update result logs
 * statistics, leaves the screen and opens a confirmation screen. The shared calendar field holds
 * the birthday: it is set from the profile or a default, changed by the date picker and formatted
 * on Save. A stored birthday locks the field, so tapping it shows an explanatory popup instead of
 * the picker.
 */
package ua.fenrivia.ui.profile.fill_data

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.ext.getFullName
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseBindingFragmentVM
import ua.fenrivia.core.FragmentActivity
import ua.fenrivia.core.FragmentEnum
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.databinding.FragmentFillDataBinding
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.profile.ProfileMeViewModel
import ua.fenrivia.ui.web_view.WebViewActivity

class FillDataFragment : BaseBindingFragmentVM<FragmentFillDataBinding>() {

    /**
     * Both injected fields are filled by the inject call in onViewCreated; reading them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var statisticsTool: StatisticsTool

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    /**
     * The property getter and the getViewModel() override would both compile to getViewModel() on
     * the JVM, so the getter is renamed to avoid the clash.
     */
    @get:JvmName("fillDataViewModel")
    private val viewModel: FillDataViewModel by viewModel()
    override fun getViewModel() = viewModel

    private lateinit var profileMeViewModel: ProfileMeViewModel
    /**
     * The only working copy of the birthday. It is read by the picker and by Save, so every
     * birthday change must go through it.
     */
    private var calendar: Calendar = Calendar.getInstance()

    override fun layoutId() = R.layout.fragment_fill_data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        statisticsTool.onOpenAnketaAuth()

        val model = ViewModelProviders.of(
            this,
            viewModelFactory
        )[ProfileMeViewModel::class.java]

        // These observers are registered before getProfileMe is requested at the end of this
        // method.
        observe(model.profileMeLifeData, ::handleProfileMe)
        observe(model.profileUpdateLifeData, ::handleProfileUpdate)
        failure(model.failure, ::handleFailureData)
        profileMeViewModel = model

        viewModel.actionData.observe(viewLifecycleOwner) { action ->
            when (action) {
                FillDataViewModel.FillDataAction.SelectBirthday -> {
                    // The birthday field is disabled once a stored birthday has been parsed, so
                    // the picker opens only while the birthday is still editable.
                    if (viewModel.birthday.enabled.get())
                        materialSelectDate()
                    else
                        showPopupWindow()
                }
                FillDataViewModel.FillDataAction.Save -> {
                    // If no profile has been loaded, the chain stops here: nothing is sent and no
                    // progress is shown. The birthday is sent only when the field has text,
                    // formatted from calendar; for example, 5 March 1990 becomes "1990-03-05".
                    viewModel.profile.get()?.copy(
                        null,
                        name = viewModel.name.getInputByView(),
                        surname = viewModel.surname.getInputByView(),
                        email = viewModel.email.getInputByView(),
                        birthday = if (viewModel.birthday.getInputByView().isNotEmpty()) SimpleDateFormat("yyyy-MM-dd").format(calendar.time) else null,
                        gender = viewModel.gender.get()
                    )?.let {
                        // The progress indicator is hidden again in handleProfileUpdate.
                        showProgress()
                        profileMeViewModel.updateProfile(it)
                    }
                }
                FillDataViewModel.FillDataAction.UserPolitics -> {
                    startActivity(Intent(context, WebViewActivity::class.java).apply {
                        putExtra("url string", getString(R.string.soglashenie_url))
                    })
                }
                FillDataViewModel.FillDataAction.Skip -> {
                    // Leaves the screen without saving anything.
                    statisticsTool.onCloseAnketaAuth()
                    activity?.onBackPressed()
                }
            }
        }

        // Hidden again in handleProfileMe once the profile arrives.
        showProgress()
        profileMeViewModel.getProfileMe()
    }

    /**
     * A null profile is still stored, but no field is touched, so calendar keeps its current
     * value.
     */
    private fun handleProfileMe(profile: Profile?) {
        viewModel.profile.set(profile)
        profile?.also {
            it.name?.also { name ->
                viewModel.name.setInput(name)
            }
            it.surname?.also { surname ->
                viewModel.surname.setInput(surname)
            }
            it.email?.also { email ->
                viewModel.email.setInput(email)
            }
            it.birthday.let { birthday ->
                if (birthday.isNullOrEmpty()){
                    // With no stored birthday the calendar starts at the latest allowed date, so
                    // the picker opens there; Save sends no birthday until the user picks one.
                    calendar.time = Date(getCalendarMaxDate())
                    viewModel.birthdayDrawable.set(R.drawable.ic_calendar)
                }else
                    SimpleDateFormat("yyyy-MM-dd").parse(birthday, ParsePosition(0))?.also { dateBirthday ->
                        calendar.time = dateBirthday
                        viewModel.birthday.setInput(
                            "${calendar.get(Calendar.DAY_OF_MONTH)} " +
                                    "${
                                        calendar.getDisplayName(
                                            Calendar.MONTH,
                                            Calendar.LONG_FORMAT,
                                            Locale.getDefault()
                                        )
                                    } " +
                                    calendar.get(Calendar.YEAR).toString()
                        )
                        // Locks the stored birthday; taps then open the popup instead of the
                        // picker.
                        viewModel.birthday.enabled.set(false)
                        viewModel.birthdayDrawable.set(R.drawable.ic_info)
                    } ?: apply {
                        calendar.time = Date(getCalendarMaxDate())
                        viewModel.birthdayDrawable.set(R.drawable.ic_calendar)
                    }
            }
            it.gender?.also { gender ->
                viewModel.gender.set(gender)
            }
        }
        hideProgress()
    }

    private fun handleProfileUpdate(profile: Profile?) {
        statisticsTool.onSaveAnketaAuth()
        // Null profile values are reported as empty strings.
        statisticsTool.setUserAttributes(
            profile?.telephoneNumber ?: "",
            profile?.email ?: "",
            profile?.name ?: "",
            profile?.surname ?: "",
            simpleDataStorage.currentLanguage,
            simpleDataStorage.userId ?: ""
        )

        hideProgress()
        activity?.onBackPressed()
        // The target screen is selected by the FineDataSaved ordinal passed under the FragmentEnum
        // class name.
        startActivity(Intent(context, FragmentActivity::class.java).apply {
            putExtra(
                FragmentEnum::class.getFullName(), FragmentEnum.FineDataSaved.ordinal
            )
        })
    }

    private fun materialSelectDate(){
        val builder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.birth_date)
        val constraintsBuilder: CalendarConstraints.Builder = CalendarConstraints.Builder()
        // earliest selectable date: about 100 years ago
        val startTime = System.currentTimeMillis() - (100.0 * 12 * 30.4375 * 24 * 3600 * 1000)
        // Negative times, meaning dates before 1970, are clamped to the epoch for the opening
        // month.
        constraintsBuilder.setOpenAt(if(calendar.timeInMillis < 0) 0 else calendar.timeInMillis)
        constraintsBuilder.setEnd(getCalendarMaxDate())
        constraintsBuilder.setStart(startTime.toLong())
        builder.setCalendarConstraints(constraintsBuilder.build())
        // The picker works in UTC days: the calendar's local day is handed over as that day in UTC.
        builder.setSelection(calendar.timeInMillis + calendar.timeZone.getOffset(calendar.timeInMillis))
        val materialDatePicker: MaterialDatePicker<Long> = builder.build()
        materialDatePicker.addOnPositiveButtonClickListener { selection: Long ->
            // The selection is UTC midnight of the picked day; the calendar takes that day's local midnight.
            calendar.timeInMillis = selection - calendar.timeZone.getOffset(selection)
            viewModel.birthday.setInput(
                "${calendar.get(Calendar.DAY_OF_MONTH)} " +
                        "${
                            calendar.getDisplayName(
                                Calendar.MONTH,
                                Calendar.LONG_FORMAT,
                                Locale.getDefault()
                            )
                        } " +
                        calendar.get(Calendar.YEAR).toString()
            )
        }
        // The picker's toString() serves as the fragment tag.
        materialDatePicker.show(childFragmentManager, materialDatePicker.toString())
    }

    // latest selectable date: about 10 years ago
    private fun getCalendarMaxDate(): Long {
        // 10 × 12 × 30.4375 days = 3652.5 days, which is 10 years of 365.25 days. This is both the
        // picker's end limit and the default calendar value when no birthday is stored.
        return System.currentTimeMillis() - (10.0 * 12 * 30.4375 * 24 * 3600 * 1000).toLong()
    }

    /**
     * While the popup is shown, the icon switches to its active form; the dismiss listener
     * restores the plain info icon.
     */
    private fun showPopupWindow() {
        viewModel.birthdayDrawable.set(R.drawable.ic_info_active)
        val inflater = LayoutInflater.from(binding.ivBirthday.context)
        // The view is inflated without a parent because its size comes from the width and height
        // given to the PopupWindow.
        val popupView: View = inflater.inflate(R.layout.popup_birthday_layout, null)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val popupWindow = PopupWindow(popupView, width, height, true)
        popupWindow.setOnDismissListener {
            viewModel.birthdayDrawable.set(R.drawable.ic_info)
        }
        popupWindow.showAsDropDown(binding.ivBirthday)
        val tvDesc = popupView.findViewById<TextView>(R.id.tvDesc)
        tvDesc.text = getText(R.string.birthday_description)
    }
}
