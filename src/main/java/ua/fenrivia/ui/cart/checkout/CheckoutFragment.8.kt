package ua.fenrivia.ui.cart.checkout

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.tabs.TabLayout
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM2
import ua.fenrivia.data.pojo.payment.PaymentData
import ua.fenrivia.data.pojo.payment.toPaymentsItem
import ua.fenrivia.data.pojo.profile.Profile
import ua.fenrivia.databinding.CheckoutFragmentLayoutBinding
import ua.fenrivia.tools.HintSlideFontsTools
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.custom_view.delivery_list.DeliveryListItem
import ua.fenrivia.ui.view.dialog.DialogClickListener

class CheckoutFragment :
    BaseFragmentVM2<CheckoutFragmentLayoutBinding>(), DialogClickListener {

    private lateinit var checkoutViewModel: CheckoutViewModel

    /**
     * Starts at 0 because the user-info tab is the first one selected.
     */
    private var lastSelectedTab = 0

    private var selectedDeliveryListItem: DeliveryListItem? = null

    private var profileMe: Profile? = null

    companion object {

        /**
         * These positions must match the order of tabTitles and drawables in setupTabLayout.
         */
        const val TAB_USER_INFO_POS = 0
        const val TAB_DELIVERY_POS = 1
        const val TAB_PAYMENT_POS = 2

        const val ARG_IS_CREDIT = "is_credit"
    }

    private fun setupEditTexts() {
        HintSlideFontsTools.generateCustomHintTypeface(
            requireView().findViewById(R.id.nameEditText),
            requireView().findViewById(R.id.nameTextIl),
            context
        )
        HintSlideFontsTools.generateCustomHintTypeface(
            requireView().findViewById(R.id.surnameEditText),
            requireView().findViewById(R.id.surnameTextIl),
            context
        )
        HintSlideFontsTools.generateCustomHintTypeface(
            requireView().findViewById(R.id.emailEditText),
            requireView().findViewById(R.id.emailTextIl),
            context
        )
    }


    private fun setupTabLayout() {

        val tabTitles = arrayOf(
            getString(R.string.data_text_label),
            getString(R.string.delivary_text_label),
            getString(R.string.payment_text_label)
        )

        preSetupTabsText(
            tabTitles,
            arrayListOf(
                R.drawable.icons_profile_white,
                R.drawable.icons_shops_white,
                R.drawable.icons_payment_method
            )
        )

        setupSelectionListenerForTabs()

        // At start only the user-info tab stays clickable.
        setClickableForTabOnPosition(TAB_DELIVERY_POS, false)
        setClickableForTabOnPosition(TAB_PAYMENT_POS, false)
    }

    private fun getPositionForTab(tab: TabLayout.Tab?): Int {
        // A null tab is treated as the user-info tab.
        return tab?.position ?: 0
    }

    private fun setupSelectionListenerForTabs() {
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                hideKeyboard()
                val position = getPositionForTab(tab)
                when (position) {
                    TAB_USER_INFO_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.userInfoContent).visibility = View.VISIBLE
                        // Each tab scrolls back to the top whenever it is shown.
                        requireView().findViewById<NestedScrollView>(R.id.userInfoContent).scrollTo(0, 0)
                    }
                    TAB_DELIVERY_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.deliveryInfoContent).visibility = View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.deliveryInfoContent).scrollTo(0, 0)
                    }
                    TAB_PAYMENT_POS -> {
                        requireView().findViewById<LinearLayout>(R.id.paymentSelectionContent).visibility = View.VISIBLE
                        requireView().findViewById<NestedScrollView>(R.id.paymentSelectionScroll).apply {
                            scrollTo(0, 0)
                        }
                    }
                }
                calculateEnableStatusOfTabs(position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                when (getPositionForTab(tab)) {
                    TAB_USER_INFO_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.userInfoContent).visibility = View.GONE
                    }
                    TAB_DELIVERY_POS -> {
                        requireView().findViewById<NestedScrollView>(R.id.deliveryInfoContent).visibility = View.GONE
                    }
                    // Leaving the payment tab drops any applied bonuses and promo code.
                    TAB_PAYMENT_POS -> {
                        cantUseBonuses()
                        cancelPromoProceed()
                        requireView().findViewById<LinearLayout>(R.id.paymentSelectionContent).visibility = View.GONE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    /**
     * Disables and unchecks the tabs after the newly selected one, then records it. Example: with
     * lastSelectedTab 2, selecting 0 makes tabs 1 and 2 unclickable and unchecked. Moving forward
     * changes nothing but the record and the selected tab's check.
     */
    private fun calculateEnableStatusOfTabs(position: Int) {
        // Going back disables and unchecks every tab after the selected one
        if (lastSelectedTab > position) {
            (position + 1..lastSelectedTab).forEach { tabPosition ->
                setClickableForTabOnPosition(tabPosition, false)
                setTabChecked(tabPosition, false)
            }
        }
        lastSelectedTab = position
        // The selected tab is always shown unchecked, even when it was checked before.
        setTabChecked(position, false)
    }

    private fun preSetupTabsText(tabTitles: Array<String>, drawables: ArrayList<Int>) {
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).removeAllTabs()
        // Each call adds another CheckoutTabSelectionListener; removeAllTabs does not remove
        // listeners.
        requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).addOnTabSelectedListener(CheckoutTabSelectionListener())

            tabTitles.forEachIndexed { index, title ->
                val customTabView = LayoutInflater.from(requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).context)
                    .inflate(R.layout.checkout_tab_item_layout, null)

                val tabTextView: TextView = customTabView.findViewById(R.id.tvTabText)
                val tabIcon: ImageView = customTabView.findViewById(R.id.ivTabIcon)

                tabTextView.text = title
                tabTextView.setTextColor(ContextCompat.getColor(tabTextView.context, R.color.white))

                // drawables must have at least as many entries as tabTitles, or this index goes
                // out of bounds.
                val drawable = drawables[index]
                tabIcon.setImageResource(drawable)

                // Only the first tab starts fully opaque; the others are dimmed to a quarter.
                if (index == TAB_USER_INFO_POS) {
                    tabTextView.typeface = Typeface.DEFAULT
                    tabTextView.alpha = 1f
                    tabIcon.alpha = 1f
                } else {
                    tabTextView.typeface = Typeface.DEFAULT
                    tabTextView.alpha = 0.25f
                    tabIcon.alpha = 0.25f
                }

                requireView().findViewById<TabLayout>(R.id.checkoutTabLayout)
                    .addTab(requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).newTab())
                // getTabAt(index) matches the tab just added only because removeAllTabs cleared
                // the layout first and tabs are added in title order.
                requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getTabAt(index)?.customView = customTabView
            }

    }

    private fun setClickableForTabOnPosition(tabPosition: Int, clickable: Boolean) {
        // The first child of the TabLayout is the strip holding the tab views
        val tab = requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getChildAt(0) as LinearLayout
        // tabPosition must be below the number of added tabs, since the strip holds one child view
        // per tab.
        val ll = tab.getChildAt(tabPosition)
        ll.isClickable = clickable
    }

    private fun setTabChecked(tabPosition: Int, checked: Boolean) {
        val tab = requireView().findViewById<TabLayout>(R.id.checkoutTabLayout).getTabAt(tabPosition)
        val customTabView = tab?.customView
        val checkImg = customTabView?.findViewById<ImageView>(R.id.checkImg)

        if (checked) {
            checkImg?.visibility = View.VISIBLE
        } else {
            checkImg?.visibility = View.GONE
        }
    }

    private fun specialBonusSetClickListener() {
        setClickListener(requireView().findViewById<TextView>(R.id.tvSpecialBonusBtn)) {
            // Falls back to a zero amount when no calculated data is available yet.
            processSpecialBonus(true, getViewModel().calculatedData.get()?.amountPromoBonus ?: 0)
        }
        setClickListener(requireView().findViewById<TextView>(R.id.tvSpecialBonusCancelBtn)) {
            processSpecialBonus(false)
        }
    }

    internal fun handlePaymentData(paymentData: PaymentData?) {
        requireView().findViewById<TextView>(R.id.proceedBonusesBtn).isActionButtonEnable(false)
        setupPrices()
        // A null profile is taken to mean the user is not logged in.
        if (profileMe == null) {
            onUserNotLoggedIn()
        } else {
            onUserLoggedIn()
        }
        // With no payments the list stays as it was, but checkPrice below still runs.
        paymentData?.payments?.let { p ->
            val payments = p.map { it.toPaymentsItem() }
            // For a credit order preselect the last stored credit option, otherwise the first payment
            if (arguments?.getBoolean(ARG_IS_CREDIT) == true) {
                // Falls back to activating the first payment when no credit is stored or the
                // stored code is not among the payments.
                simpleDataStorage.listOfCreditStorage.lastOrNull()
                    ?.also { lastCredit ->
                        payments.firstOrNull {
                            it.code == lastCredit.creditCode
                        }?.also { credit ->
                            credit.active.set(true)
                            // The stored month is applied only if it is still in the available
                            // months; otherwise currentMonth keeps its value.
                            credit.credit?.listOfAvailableMonths?.firstOrNull {
                                it == lastCredit.creditMonth
                            }?.also {
                                credit.credit?.apply { currentMonth = lastCredit.creditMonth }
                            }
                        } ?: payments.firstOrNull()?.also { default ->
                            default.active.set(true)
                        }
                    } ?: payments.firstOrNull()?.also { default ->
                        default.active.set(true)
                    }
            } else {
                payments.firstOrNull()?.also {
                    it.active.set(true)
                }
            }

            // Replaces the whole list so payments from an earlier call do not remain.
            checkoutViewModel.paymentsList.clear()
            checkoutViewModel.paymentsList.addAll(payments)
        }
        // A null delivery item is passed through as null delivery info.
        checkPrice(selectedDeliveryListItem?.deliveryInfo)

    }
}
