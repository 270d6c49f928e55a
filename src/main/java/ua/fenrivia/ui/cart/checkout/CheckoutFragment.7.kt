package ua.fenrivia.ui.cart.checkout

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.order.DeliveryEnum
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.tools.PhoneValidatorUtil
import ua.fenrivia.tools.validateEmail
import ua.fenrivia.tools.validateName
import ua.fenrivia.ui.custom_view.DeliveryListView
import ua.fenrivia.ui.custom_view.MainButton
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.view.dialog.DialogClickListener

class CheckoutFragment : BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    private lateinit var checkoutViewModel: CheckoutViewModel

    private var isValidName = false
    private var isValidSurname = false
    private var isValidPhone = false
    private var isValidEmail = false

    private var selectedDeliveryListItem: DeliveryListItem? = null

    private var tempChooseString: String? = null

    // Enables the delivery continue button once the selected delivery option has its required fields filled
    private fun checkDeliverySelectionForComplete() : Boolean {
        // Address delivery needs a non-blank street and house. The room may be left empty, but if
        // typed it must not be only whitespace.
        if (DeliveryListView.ADDRESS == selectedDeliveryListItem?.deliveryInfo?.type) {
            if (!selectedDeliveryListItem?.streedEt?.text.isNullOrBlank()
                && (selectedDeliveryListItem?.roomEt?.text?.isEmpty()!! || selectedDeliveryListItem?.roomEt?.text.isNullOrBlank() == false)
                && selectedDeliveryListItem?.homeEt?.text.isNullOrBlank() == false
            ) {
                requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = true
                return true
            }
        }

        if (DeliveryListView.LOCATION == selectedDeliveryListItem?.deliveryInfo?.type &&
            DeliveryEnum.NOVA_POSHTA_ADDRESS.code == selectedDeliveryListItem?.deliveryInfo?.code) {

            // Nova Poshta courier delivery needs both ids non-zero plus a house, and the same room
            // rule as the address branch.
            if (selectedDeliveryListItem?.locationId != 0 &&
                selectedDeliveryListItem?.shopId != 0
                && (selectedDeliveryListItem?.roomEt?.text?.isEmpty()!! ||
                        selectedDeliveryListItem?.roomEt?.text.isNullOrBlank() == false) &&
                selectedDeliveryListItem?.homeEt?.text.isNullOrBlank() == false) {
                requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = true
                return true
            }
        }

        // Any other LOCATION option needs only non-zero location and shop ids; house and room
        // fields are ignored.
        if ((DeliveryListView.LOCATION == selectedDeliveryListItem?.deliveryInfo?.type &&
                    DeliveryEnum.NOVA_POSHTA_ADDRESS.code != selectedDeliveryListItem?.deliveryInfo?.code) &&
                    selectedDeliveryListItem?.locationId != 0 &&
                    selectedDeliveryListItem?.shopId != 0) {
            requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = true
            return true
        }

        // Reached for any other type or when nothing is selected, so the button is always disabled
        // here.
        requireView().findViewById<MainButton>(R.id.deliveryInfoContinueBtn).isEnabled = false
        return false
    }

    /**
     * Returns the prompt for the delivery code and also stores it in tempChooseString. An unknown
     * code yields an empty string and overwrites the stored value.
     */
    private fun recognizeCode(code: String):String {
        return when {
            code == DeliveryEnum.SELF.code -> getString(R.string.select_shop_text_label).also { tempChooseString = it }
            code == DeliveryEnum.NOVA_POSHTA_SELF.code -> getString(R.string.select_pickup_place_text_label).also { tempChooseString = it }
            code == DeliveryEnum.NOVA_POSHTA_LOCKERS.code -> getString(R.string.select_pickup_lockers_text_label).also { tempChooseString = it }
            code == DeliveryEnum.NOVA_POSHTA_ADDRESS.code -> getString(R.string.select_pickup_street_text_label).also { tempChooseString = it }
            else -> "".also { tempChooseString = it }
        }
    }

    internal fun getDeliveryInfoData() {
        // Tab 1 is made clickable before it is selected. Tab 0 is marked checked as the user info
        // step is left.
        setClickableForTabOnPosition(1, true)
        setTabChecked(0, true)
        selectTab(1)
        hideKeyboard()
        // Progress is shown before the request starts, and the keyboard is hidden first so it does
        // not cover the next tab.
        showProgress()
        checkoutViewModel.getDeliveryInfoData()
    }

    private fun setupUserInfoTab() {

        setupEditTexts()

        requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).setMenuClickListener { getDeliveryInfoData() }

        val maskPhoneUtil = PhoneValidatorUtil()

        maskPhoneUtil.maskPhoneInEditText(requireView().findViewById(R.id.phoneEditText), object : PhoneValidatorUtil.SimpleTextWatcher() {
            override fun onTextChanged(newText: String) {

                // An empty field only fades the mask; the phone flag and button state are not
                // updated in that case.
                if (requireView().findViewById<EditText>(R.id.phoneEditText).text.isEmpty()) {
                    requireView().findViewById<TextView>(R.id.phoneMask).alpha = FADED_ALPHA
                } else {
                    requireView().findViewById<TextView>(R.id.phoneMask).alpha = SHOWED_ALPHA
                    // Valid only at exactly 9 characters in the field, so both 8 and 10 count as
                    // invalid.
                    isValidPhone = requireView().findViewById<EditText>(R.id.phoneEditText).text.length == 9

                    requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                        isValidName && isValidSurname && isValidPhone && isValidEmail
                }
            }
        })

        val watcherName: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The flag is set in onTextChanged. afterTextChanged runs later for the same edit, so
            // the button check below sees the new value.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isValidName = s.toString().validateName()
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                    isValidName && isValidSurname && isValidPhone && isValidEmail
            }
        }

        val watcherSurname: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isValidSurname = s.toString().validateName()
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                    isValidName && isValidSurname && isValidPhone && isValidEmail
            }
        }

        val watcherEmail: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isValidEmail = s.toString().validateEmail()

            }

            // All four flags must be true; one invalid field keeps the continue button disabled.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<MainButton>(R.id.userInfoContinueBtn).isEnabled =
                    isValidName && isValidSurname && isValidPhone && isValidEmail
            }

        }

        requireView().findViewById<EditText>(R.id.nameEditText).addTextChangedListener(watcherName)

        requireView().findViewById<EditText>(R.id.surnameEditText).addTextChangedListener(watcherSurname)

        requireView().findViewById<EditText>(R.id.emailEditText).addTextChangedListener(watcherEmail)

        // Focus swaps the selected and unselected phone indicators; exactly one of the two is
        // visible.
        requireView().findViewById<EditText>(R.id.phoneEditText).setOnFocusChangeListener { _, b ->
            if (b) {
                requireView().findViewById<View>(R.id.selectedPhone).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.unselectedPhone).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.selectedPhone).visibility = View.GONE
                requireView().findViewById<View>(R.id.unselectedPhone).visibility = View.VISIBLE
            }
        }

        HintSlideFontsTools.setupCapitalizeForEt(requireView().findViewById<EditText>(R.id.nameEditText))
        HintSlideFontsTools.setupCapitalizeForEt(requireView().findViewById<EditText>(R.id.surnameEditText))

        // A second watcher on the email field; any edit clears a shown error on the layout.
        requireView().findViewById<EditText>(R.id.emailEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun afterTextChanged(p0: Editable?) {
                requireView().findViewById<TextInputLayout>(R.id.emailTextIl).error = null
            }
        })
    }

    private fun getEditTextFilter(): InputFilter {
        return object : InputFilter {
            override
            fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {

                // Returning null keeps the input as typed, and "" drops it. The match needs the
                // whole source to be one letter in а-я or А-Я, so only single typed letters in
                // that range are removed. Longer pasted text passes whole.
                if (!hasCyrillic(source.toString())) {
                    return null;
                }
                return "";
            }

            private fun hasCyrillic(str: String): Boolean {
                return str.matches("[а-яА-Я]".toRegex())
            }
        };
    }

    private fun selectTab(position: Int) {
        // A position with no tab gives null from getTabAt, so nothing is selected.
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getTabAt(position)?.select()
    }

    override fun onOkButtonClick() {
    }

    override fun onCancelButtonClick() {
    }

    override fun onCloseButtonClick() {
    }

    companion object {
        /**
         * The mask is drawn at 0.6 alpha while the phone field is empty and at full alpha once it
         * has text.
         */
        const val FADED_ALPHA = 0.6f
        const val SHOWED_ALPHA = 1f
    }
}
