package ua.fenrivia.ui.cart.checkout

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.extention.clear
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.view.dialog.DialogClickListener

class CheckoutFragment :
    BaseFragmentVM2<CheckoutFragmentLayoutBinding>(),
    DialogClickListener {

    companion object

    private var currentPrice = -1
    private var profileMe: Profile? = null

    private var balanceString: String? = null

    /**
     * 0 means no bonuses are deducted. Every rejected input resets it to 0.
     */
    private var personalBonusPrice = 0

    private fun setupBonusesBlock() {
        balanceString = getString(R.string.balance_minus_whitespace) + "${profileMe?.bonus} ₴"
        binding.bonusStartInfo.text = balanceString

        HintSlideFontsTools.setupCapitalizeForEt(binding.bonusesEditText)
        binding.bonusesEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onBonusInputAction(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.proceedBonusesBtn.setClickListener {
            onProceedBonusesClick()
        }

        binding.bonusesStartBtn.setClickListener {
            onBonusesStartClick()
        }

        binding.cancelBonusesBtn.setClickListener {
            onCancelBonusesClick()
        }
    }

    private fun onCancelBonusesClick() {
        hideKeyboard()
        // Reset before recalculatePrice, so the recalculation runs with a zero bonus amount.
        personalBonusPrice = 0
        // If the proceed button is visible, bonuses have not been applied yet. The first cancel
        // clears the text and a second cancel on an empty field removes the block. If the button
        // is hidden, an applied deduction is undone instead.
        if (binding.proceedBonusesBtn.visibility == View.VISIBLE) {
            if (binding.bonusesEditText.text.isNotEmpty()) {
                binding.bonusesEditText.clear()
            } else {
                removeBonusesBlock()
            }
        } else {
            cancelBonusesProceed()
        }
        isActionButtonEnable(binding.proceedBonusesBtn, false)
        recalculatePrice()
    }

    private fun onBonusesStartClick() {
        hideKeyboard()
        if (binding.bonusesCard.visibility == View.GONE) {
            binding.bonusesCard.visibility = View.VISIBLE
            binding.bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_minus,
                0
            )
            if (profileMe?.bonus != 0) {
                val bonuses = profileMe?.bonus ?: 0
                // Prefill with the whole balance, or with the order total when the balance exceeds it
                if (bonuses <= binding.priceInfoView.totalPrice || binding.priceInfoView.totalPrice == 0) {
                    // Only an empty field is prefilled, so an amount typed before collapsing is
                    // still there when the card reopens.
                    if (binding.bonusesEditText.text.isEmpty()) {
                        binding.bonusesEditText.setText(profileMe?.bonus.toString())
                    }
                } else {
                    if (binding.bonusesEditText.text.isEmpty()) {
                        binding.bonusesEditText.setText("${binding.priceInfoView.totalPrice}")
                    }
                }
            }
        } else {
            // The second press collapses the card and leaves the entered text as it is.
            removeBonusesBlock(isJustCollapse = true)
        }
    }

    private fun onProceedBonusesClick() {
        if (binding.bonusesEditText.text.isNotEmpty()) {
            personalBonusPrice = binding.bonusesEditText.text.toString().toInt()
            binding.tvBonusUseResult.visibility = View.VISIBLE
            binding.tvBonusUseResult.text =
                getString(R.string.price_minus_mask, personalBonusPrice)
            binding.proceedBonusesBtn.visibility = View.GONE
            // The applied amount is locked until cancel, so further onTextChanged calls cannot
            // alter it.
            binding.bonusesEditText.isEnabled = false
            recalculatePrice()
            binding.bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_checked,
                0
            )
            binding.cancelBonusesBtn.visibility = View.VISIBLE
            binding.bonusesError.visibility = View.GONE
        }
    }

    private fun onBonusInputAction(s: CharSequence?) {
        // Input is validated only when currentPrice is above 500. currentPrice starts at -1, so
        // typing does nothing until a price is assigned.
        if (currentPrice > 500 && s != null) {
            if (!s.isNullOrBlank()) {
                if (profileMe != null) {
                    binding.bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_dollar,
                        0
                    )
                    if (s.toString()
                            .toInt() <= (profileMe?.bonus ?: 0)
                    ) {
                        onNotEnoughBonuses(s)
                        isActionButtonEnable(binding.proceedBonusesBtn, true)
                    } else {
                        personalBonusPrice = 0
                        isActionButtonEnable(binding.proceedBonusesBtn, false)
                        binding.bonusesError.visibility = View.VISIBLE
                        binding.bonusesError.text =
                            getString(R.string.sum_more_than_balance)

                        binding.bonusStartInfo.text = balanceString
                        cancelBonusesProceed(false)
                    }
                }
                // If the totals have not loaded, the limit falls back to 0, so any positive amount
                // is rejected here.
                if ((s.toString()
                        .toInt()) > (viewModel.calculateTotals.get()?.amountOrderWithDiscounts
                        ?: 0)
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text =
                        getString(R.string.sum_must_be_more_than_total_price)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                } else if (s.toString()
                        .toInt() == 0
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text = getString(R.string.sum_must_be_more_than_zero)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                } else {
                    onNotEnoughBonuses(binding.bonusesEditText.text)
                    binding.bonusesError.visibility = View.GONE
                    isActionButtonEnable(binding.proceedBonusesBtn, true)
                    binding.bonusStartInfo.text = balanceString
                }
                // These checks run one after another, and each later check overwrites the error
                // text and button state set by an earlier one. An amount above the balance
                // therefore ends on sum_more_than_balance, even if an earlier check already showed
                // a different error.
                if (s.toString()
                        .toInt() == 0
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text = getString(R.string.sum_must_be_more_than_zero)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                }
                if (s.toString()
                        .toInt() > (profileMe?.bonus ?: 0)
                ) {
                    personalBonusPrice = 0
                    binding.bonusesError.visibility = View.VISIBLE
                    binding.bonusesError.text = getString(R.string.sum_more_than_balance)
                    isActionButtonEnable(binding.proceedBonusesBtn, false)
                    binding.bonusStartInfo.text = balanceString
                    cancelBonusesProceed(false)
                }
            } else {
                // An empty or blank field clears any deduction, hides the error and icon, and
                // disables proceed.
                personalBonusPrice = 0
                binding.bonusStartInfo.text = balanceString
                isActionButtonEnable(binding.proceedBonusesBtn, false)
                binding.bonusesError.visibility = View.GONE
                binding.bonusesEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                cancelBonusesProceed(false)
            }
        }
    }

    /**
     * Flips the proceed button's enabled state and hides the error. Callers then set the button
     * state explicitly.
     */
    private fun onNotEnoughBonuses(bonuses: CharSequence?) {
        val bonusRelatedString = "${balanceString} (-${personalBonusPrice} ₴)"
        if (!binding.proceedBonusesBtn.isEnabled) {
            isActionButtonEnable(binding.proceedBonusesBtn, true)
        } else {
            isActionButtonEnable(binding.proceedBonusesBtn, false)
        }
        if ((binding.bonusesError.visibility == View.VISIBLE)) {
            binding.bonusesError.visibility = View.GONE
        }
    }

    /**
     * The card is always hidden. The icon swap and processActivationBonusBlock run only once
     * profileMe is loaded.
     */
    private fun removeBonusesBlock(isEnabled: Boolean = true, isJustCollapse: Boolean = false) {
        binding.bonusesCard.visibility = View.GONE
        if (profileMe != null) {
            binding.bonusesStartBtn.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_plus,
                0
            )
            processActivationBonusBlock(
                isEnabled = isEnabled,
                isJustCollapse = isJustCollapse
            )
        }
    }

}
