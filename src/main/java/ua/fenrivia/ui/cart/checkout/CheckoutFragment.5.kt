package ua.fenrivia.ui.cart.checkout

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.checkout_fragment_layout.*
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.extention.clear
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.view.dialog.DialogClickListener

class CheckoutFragment : BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    companion object

    private var currentPrice: Int = 0
    private var personalBonusPrice: Int = 0
    private var profileMe: Profile? = null
    private var tempPersonalBonusPrice: Int = 0
    private var promoCode: String? = null
    private var specialBonusPrice: Int? = null

    private fun cancelBonusesProceed(isClear: Boolean = true) {
        // Passing false keeps the typed amount and resets only the applied state and buttons.
        if (isClear) bonusesEditText.clear()
        personalBonusPrice = 0
        bonusesEditText.isEnabled = true
        proceedBonusesBtn.setBackgroundResource(R.drawable.dark_green_blue_25_stroke_radius_22)
        context?.let {
            proceedBonusesBtn.setTextColor(ContextCompat.getColor(it, R.color.bluegreen))
        }
        bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.ic_dollar, 0
        )
        proceedBonusesBtn.visibility = View.VISIBLE
        cancelBonusesBtn.visibility = View.GONE

        tvBonusUseResult.text = ""
        tvBonusUseResult.visibility = View.GONE
    }


    private fun cantUseBonuses() {
        bonusesStartBtn.isEnabled = false
        bonusesStartBtn.alpha = 0.5F
        // Below 500 with zero bonus shows no_bonuses. Below 500 with some bonus shows
        // discount_program_500. At 500 or more it shows no_bonuses. A null profile never matches
        // the first branch.
        if (currentPrice < 500 && profileMe?.bonus == 0) {
            bonusStartInfo.text = getString(R.string.no_bonuses)
            bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            tvBonusUseResult.text = ""
            tvBonusUseResult.visibility = View.GONE
        } else {
            bonusStartInfo.text = if (currentPrice < 500) {
                getString(R.string.discount_program_500)
            } else getString(R.string.no_bonuses)
            bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
            tvBonusUseResult.text = ""
            tvBonusUseResult.visibility = View.GONE
        }
    }

    private fun processActivationBonusBlock(isEnabled: Boolean = true, isJustCollapse: Boolean = false) {
        // With isJustCollapse the current info text is kept and only the enabled state changes.
        bonusStartInfo.text = if (!isJustCollapse) String.format(
            "%s%s\u20b4", getString(R.string.balance_minus_whitespace), profileMe?.bonus.toString()
        ) else {
            bonusStartInfo.text
        }
        bonusStartInfo.alpha = if (isEnabled) 1F else 0.5F
        bonusesStartBtn.alpha = if (!isEnabled) 0.4F else 1F
        bonusesStartBtn.isEnabled = isEnabled
        bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (isEnabled) R.drawable.ic_plus else 0, 0
        )
    }

    private fun setupSpecialBonusBlock(withRecalculatePrice: Boolean = true) {
        (profileMe?.marketing_bonus ?: 0).also { marketingBonus ->
            if (marketingBonus > 0) {
                llSpecialBonusBlock.visibility = View.VISIBLE
                // Prefers the amount kept from an earlier processSpecialBonus call, then
                // amountPromoBonus from the calculated data, then 0. For example, temp 0 and
                // amountPromoBonus 150 give 150.
                val personalSavedBonusPrice =
                    (if (tempPersonalBonusPrice > 0) tempPersonalBonusPrice else null) ?: viewModel.calculatedData.get()?.amountPromoBonus
                ?: 0
                processSpecialBonus(false, personalSavedBonusPrice, withRecalculatePrice)
            } else {
                processSpecialBonus(false, 0, withRecalculatePrice)
                llSpecialBonusBlock.visibility = View.GONE
            }
        }
    }

    private fun processSpecialBonus(isUse: Boolean, specialBonusPrice: Int = tempPersonalBonusPrice, withRecalculatePrice: Boolean = true) {
        // The field holds the amount only while the special bonus is applied and is 0 otherwise.
        this.specialBonusPrice = if (isUse) specialBonusPrice else 0
        // tempPersonalBonusPrice always keeps the offered amount, so a later call can re-apply it
        // through the default argument.
        tempPersonalBonusPrice = specialBonusPrice
        if (!isUse) {
            val text =
                getString(R.string.you_can_use_some_special_bonus_string, specialBonusPrice)
            val specialBonusSym = getString(R.string.hrn)
            val boldStyleSpan = SpannableString(text)
            // The bold span starts at the first occurrence of the amount in the formatted text. It
            // then runs over the digits, one separator character and the currency symbol. For
            // example, amount 200 found at index 10 with a 3-character symbol gives the span
            // 10..17.
            val firstPartForStyle = text.indexOf(specialBonusPrice.toString())
            val secondPartForStyle =
                (firstPartForStyle + specialBonusPrice.toString().length + (specialBonusSym.length + 1))
            boldStyleSpan.setSpan(
                StyleSpan(R.style.OpenSansBoldFS), firstPartForStyle, secondPartForStyle, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvSpecialBonusText.setText(boldStyleSpan, TextView.BufferType.SPANNABLE)
        } else {
            tvSpecialBonusText.text = getString(R.string.if_you_cancel_spetical_bonus_string)
        }
        tvSpecialBonusTitle.visibility = if (isUse) View.VISIBLE else View.GONE
        tvSpecialBonusBtn.visibility = if (isUse) View.GONE else View.VISIBLE
        tvSpecialBonusCancelBtn.visibility = if (isUse) View.VISIBLE else View.GONE
        if (withRecalculatePrice) recalculatePrice()
    }

    private fun processActivationSpecialBonusBlock(isEnabled: Boolean = true, specialBonusPrice: Int) {
        llSpecialBonusBlock.alpha = if (isEnabled) 1F else 0.5F
        tvSpecialBonusBtn.isEnabled = isEnabled
        tvSpecialBonusBtn.background =
            ContextCompat.getDrawable(requireContext(), if (isEnabled) R.drawable.wheat_22_corners else R.drawable.white_four_22)
        tvSpecialBonusBtn.alpha = if (isEnabled) {
            1F
        } else 0.5F
        // The bonus stays applied only if it was already in use and the block is enabled. No price
        // recalculation is triggered here.
        processSpecialBonus((this.specialBonusPrice ?: 0) > 0 && isEnabled, specialBonusPrice, withRecalculatePrice = false)
    }

    private fun setupPromoCodeBlock() {
        HintSlideFontsTools.setupCapitalizeForEt(etPromoCode)
        tvPromoCodeBtn.setClickListener { onPromoCodeStartClick() }
        tvPromoCodeCheckBtn.setClickListener { onProceedPromoCodeClick() }
        tvPromoCodeCancelBtn.setClickListener { onCancelPromoClick() }
        // The promo block always starts removed until the user opens it.
        removePromoBlock()
    }

    private fun onCancelPromoClick() {
        hideKeyboard()
        // While the check button is visible, the first cancel clears typed text and a second
        // cancel removes the block. Once a code has been submitted, cancel undoes it instead.
        if (tvPromoCodeCheckBtn.isVisible) {
            if (etPromoCode.length() > 0) {
                etPromoCode.clear()
                promoCode = ""
            } else removePromoBlock()
        } else {
            cancelPromoProceed()
        }
        isActionButtonEnable(tvPromoCodeCheckBtn, false)
    }

    private fun onPromoCodeStartClick() {
        hideKeyboard()
        if (llPromoCode.isGone) {
            llPromoCode.visibility = View.VISIBLE
            tvPromoCodeDone.visibility = View.GONE
            tvPromoCodeBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minus, 0)
            etPromoCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    tvPromoCodeError.visibility = View.GONE
                    // The check button is enabled only when at least one character is entered.
                    isActionButtonEnable(tvPromoCodeCheckBtn, (s?.length ?: 0) >= 1)
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        } else {
            removePromoBlock()
        }
    }

    private fun onProceedPromoCodeClick() {
        if (etPromoCode.length() > 0) {
            // Input is locked and the progress bar shown before recalculatePrice. The check button
            // is disabled so the same code is not submitted again.
            etPromoCode.isEnabled = false
            etPromoCode.alpha = 0.6f
            tvPromoCodeError.visibility = View.GONE
            pbPromo.visibility = View.VISIBLE
            isActionButtonEnable(tvPromoCodeCheckBtn, false)
            // A blank entry becomes null, so no promo code is used in the recalculation.
            promoCode = etPromoCode.text.toString().let { if (it.isBlank()) null else it }
            recalculatePrice()
        }
    }
}
