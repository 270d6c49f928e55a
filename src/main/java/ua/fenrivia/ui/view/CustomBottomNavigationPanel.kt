/*
 * A bottom navigation bar with five buttons, where each button drives its own NavHostFragment so
 * that every tab keeps a separate back stack. setupWithNavController sets each button's title,
 * icons and click callback. It then finds or creates one tagged host fragment per graph, attaches
 * the selected one and detaches the rest, and installs its own listener. That listener swaps
 * fragments and publishes the active NavController through LiveData. Button clicks reach the
 * listener through a delayed post on one shared Handler. A back-stack callback returns the bar to
 * the first tab once that tab's entry leaves the fragment back stack. setCurrent and every
 * graphIdsForTabs lookup need setupWithNavController to have run first, with graphs passed in the
 * order of the button constants.
 */
package ua.fenrivia.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import ua.fenrivia.R
import ua.fenrivia.tools.LocaleHelper

class CustomBottomNavigationPanel: FrameLayout {

    /**
     * These constants double as indexes into graphIdsForTabs, so the graph list given to
     * setupWithNavController must be ordered home, catalog, shops, profile, basket for each button
     * to reach its own graph.
     */
    companion object {
        const val HOME_BTN = 0
        const val CATALOG_BTN = 1
        const val SHOPS_BTN = 2
        const val PROFILE_BTN = 3
        const val BASKET_BTN = 4
    }

    private var selectedListener: OnNavigationItemSelectedListener? = null
    /**
     * Delay in milliseconds before a click is forwarded. Every click first clears pending posts,
     * so if two buttons are tapped within 50 ms only the second tap reaches the listener.
     */
    private val CLICK_SAVE_DELAY: Long = 50
    /**
     * Graph id of the tab to attach at setup, where -1 matches no graph. The attach loop in
     * setupWithNavController reads it before setupDeepLinks writes to it. The back-stack callback
     * also sets it to the first graph.
     */
    private var selectedItemId = -1
    /**
     * Graph ids in the order their host fragments were obtained, appended on each
     * setupWithNavController call and indexed by the button constants.
     */
    private val graphIdsForTabs = ArrayList<Int>()
    /**
     * True only after the profile button's callback has run. Every other button and the fallback
     * to the first tab reset it to false.
     */
    var isProfile = false
    /**
     * One handler shared by all five buttons, so removeCallbacksAndMessages in any callback also
     * cancels a click posted by another button.
     */
    private val handler = Handler()

    constructor(context: Context) : super(context) {
        setupBackground(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupBackground(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupBackground(context)
    }

    /**
     * Sets a rounded drawable, inflates the button layout into this frame, then replaces the
     * background with a transparent ColorDrawable, so the transparent one is what remains.
     */
    private fun setupBackground(context: Context) {
        setBackgroundResource(R.drawable.white_rounded_rectangle)
        inflate(context, R.layout.custom_bottom_navigation_panel, this)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * setupWithNavController calls this with its own fragment-switching listener, so a listener
     * set earlier is replaced during setup.
     */
    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        selectedListener = listener
    }

    /**
     * Swaps only the basket button's active and disabled drawables, choosing the indicator
     * variants when visible is true.
     */
    fun showBasketIndicator(visible: Boolean) {
        if (visible) {
            findViewById<BottomNavigationBtn>(R.id.basketBtn).setBtnResource(
                    activeResId = R.drawable.ic_basket_with_indicator_active,
                    disableResId = R.drawable.ic_basket_with_indicator_disable
            )
        } else {
            findViewById<BottomNavigationBtn>(R.id.basketBtn).setBtnResource(
                    activeResId = R.drawable.ic_basket_active,
                    disableResId = R.drawable.ic_basket_disable
            )
        }
    }

    /**
     * Selects a tab by simulating a click, so the result goes through that button's callback and
     * the delayed post. With presetup true, the profile graph and then the home graph are first
     * passed straight to the listener. This needs at least four set-up graphs, because PROFILE_BTN
     * is index 3. An id outside 0..4 matches no branch and does nothing.
     */
    fun setCurrent(btnId: Int, presetup: Boolean) {
        if (presetup) {
            selectedListener?.onNavigationItemSelected(graphIdsForTabs[PROFILE_BTN])
            selectedListener?.onNavigationItemSelected(graphIdsForTabs[HOME_BTN])
        }
        when {
            btnId == HOME_BTN ->
                findViewById<BottomNavigationBtn>(R.id.homeBtn).callOnClick()
            btnId == CATALOG_BTN ->
                findViewById<BottomNavigationBtn>(R.id.catalogBtn).callOnClick()
            btnId == SHOPS_BTN ->
                findViewById<BottomNavigationBtn>(R.id.shopsBtn).callOnClick()
            btnId == PROFILE_BTN ->
                findViewById<BottomNavigationBtn>(R.id.profileBtn).callOnClick()
            btnId == BASKET_BTN ->
                findViewById<BottomNavigationBtn>(R.id.basketBtn).callOnClick()
        }
    }

    /**
     * Returns LiveData holding the NavController of the shown tab. Each button callback indexes
     * graphIdsForTabs by its constant, so a click on a button with no matching graph throws
     * IndexOutOfBoundsException.
     */
    fun setupWithNavController(
            navGraphIds: List<Int>,
            fragmentManager: FragmentManager,
            containerId: Int,
            intent: Intent
    ): LiveData<NavController> {
        // Every button gets the same kind of callback: set isProfile, disable the other four
        // buttons, cancel pending posts and forward its own graph id after CLICK_SAVE_DELAY.
        // wasSelected picks reselect, which pops to the start destination, over select, which
        // switches tabs.
        findViewById<BottomNavigationBtn>(R.id.homeBtn).setBtnResource(
                title = context.getString(R.string.main_text_label),
                activeResId = R.drawable.ic_home_active,
                disableResId = R.drawable.ic_home_disable,
                false,
                object : BottomNavigationBtn.BtnCallbackInterface {
                    override fun statusChanged(isActive: Boolean, wasSelected: Boolean) {
                        isProfile = false
                        findViewById<BottomNavigationBtn>(R.id.catalogBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.shopsBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.profileBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.basketBtn).makeDisabled()
                        // The null token removes every pending callback and message on this
                        // handler, whichever button queued it.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            if (wasSelected) {
                                selectedListener?.onItemReselected(graphIdsForTabs[HOME_BTN])
                            } else {
                                selectedListener?.onNavigationItemSelected(graphIdsForTabs[HOME_BTN])
                            }
                        }, CLICK_SAVE_DELAY)
                    }
                }
        )
        // Same pattern as the home button, forwarding graphIdsForTabs[CATALOG_BTN].
        findViewById<BottomNavigationBtn>(R.id.catalogBtn).setBtnResource(
                title = context.getString(R.string.catalog_text_label),
                activeResId = R.drawable.ic_catalog_active,
                disableResId = R.drawable.ic_catalog_disable,
                false,
                object : BottomNavigationBtn.BtnCallbackInterface {
                    override fun statusChanged(isActive: Boolean, wasSelected: Boolean) {
                        isProfile = false
                        findViewById<BottomNavigationBtn>(R.id.homeBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.shopsBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.profileBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.basketBtn).makeDisabled()
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            if (wasSelected) {
                                selectedListener?.onItemReselected(graphIdsForTabs[CATALOG_BTN])
                            } else {
                                selectedListener?.onNavigationItemSelected(graphIdsForTabs[CATALOG_BTN])
                            }
                        }, CLICK_SAVE_DELAY)
                    }
                }
        )
        // Same pattern, forwarding graphIdsForTabs[SHOPS_BTN].
        findViewById<BottomNavigationBtn>(R.id.shopsBtn).setBtnResource(
                title = context.getString(R.string.shops_text_label),
                activeResId = R.drawable.ic_shops_active,
                disableResId = R.drawable.ic_shops_disable,
                false,
                object : BottomNavigationBtn.BtnCallbackInterface {
                    override fun statusChanged(isActive: Boolean, wasSelected: Boolean) {
                        isProfile = false
                        findViewById<BottomNavigationBtn>(R.id.homeBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.catalogBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.profileBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.basketBtn).makeDisabled()
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            if (wasSelected) {
                                selectedListener?.onItemReselected(graphIdsForTabs[SHOPS_BTN])
                            } else {
                                selectedListener?.onNavigationItemSelected(graphIdsForTabs[SHOPS_BTN])
                            }
                        }, CLICK_SAVE_DELAY)
                    }
                }
        )
        findViewById<BottomNavigationBtn>(R.id.profileBtn).setBtnResource(
                title = context.getString(R.string.profile_text_label),
                activeResId = R.drawable.ic_profile_active,
                disableResId = R.drawable.ic_profile_disable,
                false,
                object : BottomNavigationBtn.BtnCallbackInterface {
                    override fun statusChanged(isActive: Boolean, wasSelected: Boolean) {
                        // The only callback that sets isProfile to true.
                        isProfile = true
                        findViewById<BottomNavigationBtn>(R.id.homeBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.catalogBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.shopsBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.basketBtn).makeDisabled()
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            if (wasSelected) {
                                selectedListener?.onItemReselected(graphIdsForTabs[PROFILE_BTN])
                            } else {
                                selectedListener?.onNavigationItemSelected(graphIdsForTabs[PROFILE_BTN])
                            }
                        }, CLICK_SAVE_DELAY)
                    }
                }
        )
        // Same pattern, forwarding graphIdsForTabs[BASKET_BTN]. Its icons can later be swapped by
        // showBasketIndicator.
        findViewById<BottomNavigationBtn>(R.id.basketBtn).setBtnResource(
                title = context.getString(R.string.basket_text_label),
                activeResId = R.drawable.ic_basket_active,
                disableResId = R.drawable.ic_basket_disable,
                false,
                object : BottomNavigationBtn.BtnCallbackInterface {
                    override fun statusChanged(isActive: Boolean, wasSelected: Boolean) {
                        isProfile = false
                        findViewById<BottomNavigationBtn>(R.id.homeBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.catalogBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.shopsBtn).makeDisabled()
                        findViewById<BottomNavigationBtn>(R.id.profileBtn).makeDisabled()
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            if (wasSelected) {
                                selectedListener?.onItemReselected(graphIdsForTabs[BASKET_BTN])
                            } else {
                                selectedListener?.onNavigationItemSelected(graphIdsForTabs[BASKET_BTN])
                            }
                        }, CLICK_SAVE_DELAY)
                    }
                }
        )

        // Maps graph id to fragment tag. SparseArray keeps its keys sorted, so valueAt order
        // follows graph ids rather than tab order.
        val fragmentTagIndexMap = SparseArray<String>()
        val selectedNavController = MutableLiveData<NavController>()

        // Graph id of index 0. This root tab's tag names every back stack entry added when
        // switching tabs.
        var firstFragmentGraphId = 0

        // For each graph, gets its host under tag "bottomNavigation#index", records the graph id,
        // and attaches the host only if it is selected. commitNow makes each transaction finish
        // before the next lookup.
        for((index, navGraphId) in navGraphIds.withIndex()) {
            val fragmentTag = getFragmentTag(index)

            val navHostFragment = obtainNavHostFragment(
                    fragmentManager, fragmentTag, navGraphId, containerId)
            // Uses the id of the inflated graph, which is the id the listener later receives, not
            // the navigation resource id.
            val graphId = navHostFragment.navController.graph.id

            if ( index == 0 ) {
                firstFragmentGraphId = graphId
            }

            fragmentTagIndexMap.put(graphId, fragmentTag)
            graphIdsForTabs.add(graphId)

            if (selectedItemId == graphId) {
                selectedNavController.value = navHostFragment.navController
                // The host becomes the primary navigation fragment only when the selected tab is
                // the first one.
                attachNavHostFragment(fragmentManager, navHostFragment,
                        index == 0)
            } else {
                detachNavHostFragment(fragmentManager, navHostFragment)
            }
        }

        // Captured and updated by the listener and the back-stack callback below. If
        // selectedItemId matches no recorded graph, get returns null.
        var selectedItemTag = fragmentTagIndexMap.get(selectedItemId)
        val firstFragmentTag = fragmentTagIndexMap.get(firstFragmentGraphId)
        // Example: with selectedItemId -1 the selected tag is null and firstFragmentTag is
        // "bottomNavigation#0", so this starts false. With an empty graph list both lookups give
        // null, so it starts true.
        var isOnFirstFragment = selectedItemTag == firstFragmentTag

        setOnNavigationItemSelectedListener(object : OnNavigationItemSelectedListener {
            // Pops the tab's controller back to its graph's start destination and keeps that
            // destination, because inclusive is false. The cast throws if no fragment holds the
            // tag.
            override fun onItemReselected(itemId: Int) {
                val newlySelectedItemTag = fragmentTagIndexMap.get(itemId)
                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
                val navController = selectedFragment.navController
                navController.popBackStack(navController.graph.startDestination, false)
            }

            override fun onNavigationItemSelected(itemId: Int): Boolean {
                // Once the host has saved its state, committing a fragment transaction throws
                // IllegalStateException, so the selection is refused with false.
                if (fragmentManager.isStateSaved) {
                    return false
                } else {
                    LocaleHelper.wrapLanguage(context)
                    val newlySelectedItemTag = fragmentTagIndexMap.get(itemId)
                    // показываем фрагмент который соответствуют выбранную вкладку
                    if (selectedItemTag != newlySelectedItemTag) {
                        // Pop the back stack up to and including the first tab's entry
                        fragmentManager.popBackStack(
                                firstFragmentTag,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )

                        // The first tab is the root and gets no transaction of its own. Any other
                        // tab is attached in a transaction named by the first tab's tag, and the
                        // popBackStack above removes that entry first. So back returns to the
                        // first tab, and picking the first tab needs only that pop.
                        val selectedFragment = fragmentManager.findFragmentByTag(
                                newlySelectedItemTag) as NavHostFragment

                        // Exclude the first tab as it's our root
                        if (firstFragmentTag != newlySelectedItemTag) {
                            // обновление представления
                            fragmentManager.beginTransaction()
                                    .attach(selectedFragment)
                                    .setPrimaryNavigationFragment(selectedFragment)
                                    .apply {
                                        for (fragmentTagIdx in 0 until fragmentTagIndexMap.size()) {
                                            // скрываем все предыдущие фрагменты
                                            if (fragmentTagIndexMap.valueAt(fragmentTagIdx) != newlySelectedItemTag) {
                                                detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                                            }
                                        }
                                    }
                                    .addToBackStack(firstFragmentTag)
                                    .setCustomAnimations(
                                            R.anim.nav_default_enter_anim,
                                            R.anim.nav_default_exit_anim,
                                            R.anim.nav_default_pop_enter_anim,
                                            R.anim.nav_default_pop_exit_anim
                                    )
                                    .setReorderingAllowed(true)
                                    .commit()
                        }
                        // Runs for the first tab too, even though no transaction was committed for
                        // it.
                        selectedItemTag = newlySelectedItemTag
                        isOnFirstFragment = selectedItemTag == firstFragmentTag
                        selectedNavController.value = selectedFragment.navController
                        return true
                    }
                }

                // Reached only when the requested tag equals the current one, so selecting the
                // shown tab again changes nothing.
                return false
            }
        })
        // Handle deep link
        setupDeepLinks(navGraphIds, fragmentManager, containerId, intent)

        // Управление бекстеком
        fragmentManager.addOnBackStackChangedListener {
            // Runs after every back stack change. When a non-first tab is shown and no entry named
            // by the first tab's tag is left, for example after back pops the tab switch, the bar
            // resets to the home tab.
            if(!isOnFirstFragment) {
                // проверка на вхождение тега в бекстек
                if (!isOnBackStack(fragmentManager, firstFragmentTag)) {
                    // если фрагмент не в бекстеке поворачиваемся на первый фрагмент-навигационный граф
                    selectedItemId = firstFragmentGraphId
                    selectedItemTag = fragmentTagIndexMap.get(firstFragmentGraphId)
                    isOnFirstFragment = true
                    isProfile = false
                    selectedNavController.value = (fragmentManager.findFragmentByTag(firstFragmentTag) as NavHostFragment).navController

                    // The buttons are updated directly here, not through callOnClick, so nothing
                    // is posted to the handler.
                    findViewById<BottomNavigationBtn>(R.id.homeBtn).makeActive()
                    findViewById<BottomNavigationBtn>(R.id.catalogBtn).makeDisabled()
                    findViewById<BottomNavigationBtn>(R.id.shopsBtn).makeDisabled()
                    findViewById<BottomNavigationBtn>(R.id.profileBtn).makeDisabled()
                    findViewById<BottomNavigationBtn>(R.id.basketBtn).makeDisabled()
                }
            }
            val selectedNavControllerValue = selectedNavController.value
            // Reset the graph if the currentDestination is not valid (happens when the back
            // stack is popped after using the back button).
            if (selectedNavControllerValue != null && selectedNavControllerValue.currentDestination == null) {
                selectedNavControllerValue.navigate(selectedNavControllerValue.graph.id)
            }
        }

        return selectedNavController
    }

    /**
     * For each graph, gets or creates its host, lets its NavController handle the intent, and
     * stores the graph id of a host that accepts it. If several accept, the last one in list order
     * wins. This runs after selectedItemTag has been computed.
     */
    private fun setupDeepLinks(
            navGraphIds: List<Int>,
            fragmentManager: FragmentManager,
            containerId: Int,
            intent: Intent
    ) {
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = getFragmentTag(index)

            // Find or create the Navigation host fragment
            val navHostFragment = obtainNavHostFragment(
                    fragmentManager,
                    fragmentTag,
                    navGraphId,
                    containerId
            )
            // Handle Intent
            if (navHostFragment.navController.handleDeepLink(intent)
                    && selectedItemId != navHostFragment.navController.graph.id) {
                selectedItemId = navHostFragment.navController.graph.id
            }
        }
    }

    /**
     * commitNow finishes the detach before returning. Because commitNow cannot be combined with
     * addToBackStack, setup transactions leave no back stack entries.
     */
    private fun detachNavHostFragment(
            fragmentManager: FragmentManager,
            navHostFragment: NavHostFragment
    ) {
        fragmentManager.beginTransaction()
                .detach(navHostFragment)
                .commitNow()
    }

    /**
     * Attaches synchronously and marks the host as primary navigation fragment only when asked.
     */
    private fun attachNavHostFragment(
            fragmentManager: FragmentManager,
            navHostFragment: NavHostFragment,
            isPrimaryNavFragment: Boolean
    ) {
        fragmentManager.beginTransaction()
                .attach(navHostFragment)
                .apply {
                    if (isPrimaryNavFragment) {
                        setPrimaryNavigationFragment(navHostFragment)
                    }
                }
                .commitNow()
    }

    /**
     * Reuses a fragment already registered under the tag, for example after the activity is
     * recreated, so each tab has one host. Otherwise it creates a host for the graph and adds it
     * synchronously. A fragment of another type under the tag makes the cast throw
     * ClassCastException.
     */
    private fun obtainNavHostFragment(
            fragmentManager: FragmentManager,
            fragmentTag: String,
            navGraphId: Int,
            containerId: Int
    ): NavHostFragment {
        // If the Nav Host fragment exists, return it
        val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
        existingFragment?.let { return it }

        // Otherwise, create it and return it.
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
                .add(containerId, navHostFragment, fragmentTag)
                .commitNow()
        return navHostFragment
    }

    /**
     * Scans entry names from the bottom of the stack and returns true on the first match. An empty
     * stack gives false.
     */
    private fun isOnBackStack(fragmentManager: FragmentManager, backStackName: String): Boolean {
        val backStackCount = fragmentManager.backStackEntryCount
        for (index in 0 until backStackCount) {
            if (fragmentManager.getBackStackEntryAt(index).name == backStackName) {
                return true
            }
        }
        return false
    }

    /**
     * Example: index 2 gives "bottomNavigation#2". Tags must stay the same between calls so that
     * obtainNavHostFragment finds existing hosts.
     */
    private fun getFragmentTag(index: Int): String {
        return "bottomNavigation#$index"
    }

    /**
     * Both methods receive graph ids rather than view ids. The implementation installed by
     * setupWithNavController turns those ids into fragment tags.
     */
    interface OnNavigationItemSelectedListener {
        /**
         * Called when an item in the bottom navigation menu is selected.
         *
         * @param itemId The selected item's ID.
         *
         * @return true to display the item as the selected item and false if the item should not
         * be selected.
         */
        fun onNavigationItemSelected(itemId: Int): Boolean

        /**
         * Called when the currently selected item in the bottom navigation menu is selected again.
         *
         * @param itemId The selected item's ID.
         */
        fun onItemReselected(itemId: Int)
    }

}
