/*
 * Hosts the main screen: a bottom navigation panel over five navigation graphs, a bottom sheet
 * that shows the discount card's QR code, and an info view for bonus program prompts. onCreate
 * injects dependencies, starts a silent session check and a remote config fetch, and builds the
 * navigation panel on a fresh start. It then acts on push extras, deep-link data and a review
 * request carried by the launching intent. Every move to a product or category screen goes through
 * navigateSafety, which navigates only while the current tab's controller sits on home_dest.
 * SimpleDataStorage is the shared state: its session data picks the logged-in or logged-out
 * branches, and it also keeps the review outcome, the dialog timing and the card details.
 */
package ua.fenrivia.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import javax.inject.Inject

import ua.fenrivia.BuildConfig
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseActivity
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.LocaleHelper
import ua.fenrivia.tools.QRCodeGenerator
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.custom_view.bottom_sheet.MainScreenInfoView
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.registration.user_type.UserTypeActivity
import ua.fenrivia.ui.view.CustomBottomNavigationPanel
import ua.fenrivia.ui.view.CustomBottomNavigationPanel.Companion.BASKET_BTN
import ua.fenrivia.ui.view.CustomBottomNavigationPanel.Companion.HOME_BTN
import ua.fenrivia.ui.view.CustomBottomNavigationPanel.Companion.PROFILE_BTN
import ua.fenrivia.ui.view.CustomBottomNavigationPanel.Companion.SHOPS_BTN
import ua.fenrivia.ui.web_view.WebViewActivity

class MainActivity: BaseActivity() {

    // Used to silently check the session token and to decide how auth errors are handled.
    private lateinit var viewModel: MainViewModel

    /**
     * Filled by the inject call in onCreate, like the two fields below. Reading any of them before
     * that call throws, because they are lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var statisticsTool: StatisticsTool
    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    /**
     * Holds the active tab's controller as returned by the panel. It stays null until
     * setupBottomNavigationBar runs, and until then navigateSafety, onSupportNavigateUp and the
     * home check in checkBonusProgramDialog do nothing or return false.
     */
    private var currentNavController: LiveData<NavController>? = null
    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Cached behavior of bottom_sheet_layout, created lazily by getBottomSheet.
     */
    var bottomSheetInstance: BottomSheetBehavior<RelativeLayout>? = null
    /**
     * Stops a second discount-program page from opening. initView sets it when it starts
     * WebViewActivity, and onResume clears it when the user comes back.
     */
    private var isWebViewOpen = false
    /**
     * Lets checkDeepLink act only once per activity instance. It is cleared after the first intent
     * that carries "data_key" is handled.
     */
    private var isFirstDeepCheck = true

    companion object {
        const val BASKET_INDICATOR_STATUS = "basket indicator status"
        const val SHOW_BASKET_TAB = "show basket tab"
        const val PRODUCT_DETAILS_REQUEST_CODE = 266
        /**
         * Equals 86,400,000 ms, compared with the stored last display time in
         * checkBonusProgramDialog.
         */
        const val DIALOG_SHOWING_DELAY_MILLIS = 60 * 60 * 24 * 1000L // 24 hours
        val TAG = MainActivity::class.java.simpleName
    }

    /**
     * The view model decides whether the base class handles the unauthorized event. When
     * handleAuthErrorNormally returns false, the event is dropped here.
     */
    override fun onUserUnauthorizedEvent(context: Context, intent: Intent) {
        if (viewModel.handleAuthErrorNormally()) {
            super.onUserUnauthorizedEvent(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as ZolotoApp).injector?.applicationComponent?.inject(this)

        // Silently check the session token when the app is opened
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MainViewModel::class.java]
        viewModel.silentCheckSessionToken()

        // The fetch result arrives later, in the listener set up by setUpRemoteConfig.
        setUpRemoteConfig()

        // When saved state exists, onRestoreInstanceState builds the panel instead, so it is built
        // once either way. In that case currentNavController is still null during the calls below,
        // and navigateSafety drops their navigation requests.
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }

        // The close button on the sheet only hides it. getBottomSheet creates the behavior on
        // first use.
        findViewById<RelativeLayout>(R.id.closeBarcodeBtn).setOnClickListener {
            getBottomSheet()?.state = BottomSheetBehavior.STATE_HIDDEN
        }

        checkForPush(intent)
        checkBonusProgramDialog()

        // If it is rate the app navigation
        if (intent.getBooleanExtra("is_rate_application", false) && !simpleDataStorage.appRate) {
            // Runs only when the intent flag is set and appRate is not already true.
            // requestReviewFlow stores the outcome, and stored true stops later requests.
            requestReviewFlow(this)
        }

        checkDeepLink()
        checkPelvenoIsUserRegistered()

        // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older devices skip
        // the request. It is asked again on every onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // The permission result is not used
    private val pushNotificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ -> }

    /**
     * Matches by substring, and each keyword found calls setCurrent in the order auth, cart,
     * profile, shops. For example, "cart_shops" calls BASKET_BTN and then SHOPS_BTN, and the later
     * call comes last.
     */
    private fun checkDeepLink(){
        val deepLinkData = intent.getStringExtra("data_key")
        if(deepLinkData != null && isFirstDeepCheck) {
            if (deepLinkData.contains("auth")) {
                // "auth" selects the profile tab only when sessionData is non-empty. Without a
                // session this keyword selects nothing.
                if(!simpleDataStorage.sessionData.isNullOrEmpty()) {
                    findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(PROFILE_BTN,false)
                }
            }
            if (deepLinkData.contains("cart")) {
                findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(BASKET_BTN,false)
            }
            if (deepLinkData.contains("profile")) {
                findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(PROFILE_BTN,false)
            }
            if (deepLinkData.contains("shops")) {
                findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(SHOPS_BTN,false)
            }

            isFirstDeepCheck = false
        }
    }

    /**
     * Sends user attributes to statisticsTool, but only when userId is non-empty and the stored
     * flag is still false.
     */
    private fun checkPelvenoIsUserRegistered(){
        if(simpleDataStorage.userId != null && simpleDataStorage.userId?.isNotEmpty() == true) {
            if(!simpleDataStorage.pelvenoIsUserRegistered){
                // The flag is stored before setUserAttributes is called, so the attributes are not
                // sent again on later launches even if that call fails.
                simpleDataStorage.pelvenoIsUserRegistered = true

                // Missing profile fields are sent as empty strings, not null.
                val phone = simpleDataStorage.phone ?: ""
                val email = simpleDataStorage.email ?: ""
                val firstName = simpleDataStorage.name ?: ""
                val lastName = simpleDataStorage.surname ?: ""
                val language = simpleDataStorage.currentLanguage
                val userId = simpleDataStorage.userId ?: ""

                statisticsTool.setUserAttributes(phone, email, firstName, lastName, language, userId)
            }
        }
    }


    /**
     * @param activity Activity
     */
    private fun requestReviewFlow(activity: Activity) {
        // Two steps: requestReviewFlow obtains a ReviewInfo, and launchReviewFlow shows the review
        // UI with it. If the first step fails, false is stored, so a later intent with the flag
        // can try again.
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()

        request.addOnCompleteListener { task: Task<*> ->

            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result as ReviewInfo
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // Storing true here is what makes the appRate check in onCreate skip later
                // requests.
                flow.addOnCompleteListener { _: Task<Void?>? ->
                    simpleDataStorage.putRateApp(true)
                }
                flow.addOnFailureListener { _: Exception? ->
                    simpleDataStorage.putRateApp(false)
                }
            } else {
                // There was some problem
                simpleDataStorage.putRateApp(false)
            }
        }
    }

    /**
     * checkBonusProgramDialog
     * shows a bonus program dialog at most once per 24 hours: the catalog dialog for an authorized user
     * on the home screen, the login dialog for an unauthorized user
     */
    private fun checkBonusProgramDialog() {
        // A user counts as logged in when sessionData is non-empty, the same test used by
        // openBarcodeOrAuthorization and checkDeepLink.
        val isUserLoggedIn = !simpleDataStorage.sessionData.isNullOrEmpty()
        val lastDialogShowTime = simpleDataStorage.discountDialogShowingTime
        // -1 means no time has been stored yet. In that case the current time is stored and
        // nothing is shown, so the first dialog can appear only a day later. Example: stored
        // 1,000,000 and now 87,400,000 gives a difference of 86,400,000, which equals the delay,
        // so the dialog shows.
        val isInitializedValue = (lastDialogShowTime == -1L)
        val isTimeToShow = (System.currentTimeMillis() - lastDialogShowTime >= DIALOG_SHOWING_DELAY_MILLIS) && !isInitializedValue

        // The time is reset even when a logged-in user is off home_dest and no dialog shows. That
        // window is then skipped until another 24 hours pass.
        if (isTimeToShow || isInitializedValue) {
            simpleDataStorage.discountDialogShowingTime = System.currentTimeMillis()
        }

        if (isTimeToShow && isUserLoggedIn) {
            // From onCreate, currentNavController is set only on a fresh start. With saved state
            // it is null here, so the catalog dialog does not show.
            if (currentNavController?.value?.currentDestination?.id == R.id.home_dest) {
                showBonusProgramCatalogDialog()
            }
        } else if (isTimeToShow){
            showBonusProgramLoginDialog()
        }
    }

    /**
     * The top button hides the view and opens RegistrationActivity, and the bottom button only
     * hides it. Both leave the view INVISIBLE, not GONE.
     */
    private fun showBonusProgramLoginDialog() {
        findViewById<MainScreenInfoView>(R.id.infoView).setTitle(getString(R.string.bonus_program_participant_title))
            .setTopButtonText(getString(R.string.login_register)) {
                findViewById<MainScreenInfoView>(R.id.infoView).visibility = View.INVISIBLE
                //go to login screen
                goToLogin()
            }.setBottomButtonText(getString(R.string.close)) {
                findViewById<MainScreenInfoView>(R.id.infoView).visibility = View.INVISIBLE
            }.visibility = View.VISIBLE
    }

    private fun goToLogin() {
        val i = Intent(this@MainActivity, RegistrationActivity::class.java)
        startActivity(i)
    }

    /**
     * The top button hides the view with GONE and opens the discounts list through showLookAll.
     * That list opens only if the current destination is still home_dest.
     */
    private fun showBonusProgramCatalogDialog() {
        findViewById<MainScreenInfoView>(R.id.infoView).setTitle(getString(R.string.bonus_program_catalog_title))
            .setTopButtonText(getString(R.string.goto_catalog)) {
                findViewById<MainScreenInfoView>(R.id.infoView).visibility = View.GONE
                val title = getString(R.string.product_with_sale_text_label)
                showLookAll("discounts",title)
            }.setBottomButtonText("").visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        isWebViewOpen = false
    }

    /**
     * Zero means no discount at that level. Example: gold 0 and silver 5 gives the silver text
     * plus "5%", while gold 10 and silver 5 gives the gold text plus "10%", the same as the silver
     * == 0 branch.
     */
    private fun checkBottomInfoTv() {
        val gold = simpleDataStorage.goldDisc
        val silver = simpleDataStorage.silverDisc

        when {
            gold == 0 && silver == 0 -> {
                findViewById<TextView>(R.id.barcodeInfoTv).text = getString(R.string.no_discount_bottom_info)
            }

            gold == 0 -> {
                findViewById<TextView>(R.id.barcodeInfoTv).text =
                    getString(R.string.your_discount_for_silver) + silver + "%"
            }

            silver == 0 -> {
                findViewById<TextView>(R.id.barcodeInfoTv).text =
                    getString(R.string.your_discount_gold) + gold + "%"
            }

            else -> {
                findViewById<TextView>(R.id.barcodeInfoTv).text =
                    getString(R.string.your_discount_gold) + gold + "%"
            }
        }
    }

    private fun showLookAll(
        type: String,
        nameCategory: String?
    ) {
        // Category id -1 together with a look-all type asks the category list for that list type,
        // such as "discounts" from the catalog dialog.
        val args = Bundle()
        args.putInt("for_category_id", -1)
        args.putString("for_category_look_all_type", type)
        args.putString("for_category_name", nameCategory)

        navigateSafety(R.id.action_home_dest_to_categoryGoodsListFragment, args)
    }

    /**
     * Request code 888 comes from openBarcodeOrAuthorization, so a login that returns OK opens the
     * barcode sheet. Request and result code 103 together send the panel home through post, which
     * runs it after this callback returns. hideProgress runs for every result, whether or not it
     * matched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 103 && resultCode == 103 -> {
                findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).post {navigateToMain()}

            }

            requestCode == PRODUCT_DETAILS_REQUEST_CODE && resultCode == RESULT_OK -> {
                // The indicator is hidden when the extra is absent, because the default is false.
                data?.let { showBasketIndicator(it.getBooleanExtra(BASKET_INDICATOR_STATUS, false)) }
            }

            requestCode == 888 && resultCode == RESULT_OK -> {
                checkBarcodeAndOpen()
            }
        }

        hideProgress()
    }

    fun navigateToMain() {
        findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(HOME_BTN,false)
    }

    fun navigateToBasket() {
        findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(BASKET_BTN,false)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Builds the panel here instead of in onCreate whenever saved state exists, as checked in
        // onCreate.
        setupBottomNavigationBar()
    }

    override fun onNewIntent(intent: Intent?) {
        // Handles push extras of an intent delivered to a running instance. getIntent is not
        // replaced here, so checkDeepLink and the other readers of intent still see the original
        // intent.
        checkForPush(intent)
        super.onNewIntent(intent)
    }

    /**
     * checkForPush
     * reads push notification extras and opens the category or product they point to
     * @param intent Intent
     */
    private fun checkForPush(intent: Intent?) {
        // Example: categoryId "-1" with productId " 42 " trims and opens product 42. categoryId
        // "12" with a non-empty categoryName opens that category. A non-numeric categoryId becomes
        // null and takes the category branch without an id. categoryId "0" opens nothing.
        val extras: Bundle? = intent?.extras

        if (extras != null) {
            val categoryId = extras.getString("categoryId", "-1")?.toIntOrNull()

            if (categoryId != null && categoryId == -1) {
                val productId = extras.getString("productId", "-1")?.trim()?.toIntOrNull()

                if (productId != null && productId != -1) {
                    val args = Bundle()
                    args.putInt("product id", productId)
                    navigateSafety(R.id.action_home_dest_to_productDetailsFragment, args)
                }

            } else {
                val name = extras.getString("categoryName", "")
                val args = Bundle()

                categoryId?.let {
                    args.putInt("for_category_id", it)
                }

                args.putString("for_category_name", name)

                // Only 0 is excluded; a null id passes, as long as the name is non-empty.
                if (categoryId == null || categoryId != 0) {
                    if (name.isNotEmpty()) {
                        navigateSafety(R.id.action_home_dest_to_categoryGoodsListFragment, args)
                    }
                }
            }
        }
    }

    fun showBasketIndicator(isVisible: Boolean) {
        findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).showBasketIndicator(isVisible)
    }

    /**
     * setupBottomNavigationBar
     * Connect bottom navigation bar
     */
    private fun setupBottomNavigationBar() {
        // The host stays hidden while the panel sets up the graphs, and the postDelayed call shows
        // it again 200 ms later. The graph list is passed to the panel in this order.
        findViewById<FragmentContainerView>(R.id.my_nav_host_fragment).visibility = View.GONE

        val graphIds = listOf(
            R.navigation.main,
            R.navigation.catalog,
            R.navigation.shops,
            R.navigation.profile,
            R.navigation.basket
        )

        val navController = findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel)
            .setupWithNavController(
                graphIds,
                supportFragmentManager,
                R.id.my_nav_host_fragment,
                intent)

        // The sheet starts hidden whenever the panel is rebuilt.
        getBottomSheet()?.state = BottomSheetBehavior.STATE_HIDDEN
        currentNavController = navController
        // HOME_BTN is selected first. SHOW_BASKET_TAB in the intent then switches to the basket
        // tab.
        findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(HOME_BTN,true)
        findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).postDelayed({
            findViewById<FragmentContainerView>(R.id.my_nav_host_fragment).visibility = View.VISIBLE
        }, 200)

        if (intent.getBooleanExtra(SHOW_BASKET_TAB, false)) {
            findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(BASKET_BTN,false)
        }
    }

    /**
     * A logged-out user goes to UserTypeActivity with request code 888. An OK result from it comes
     * back through onActivityResult and calls checkBarcodeAndOpen.
     */
    fun openBarcodeOrAuthorization() {
        val isLoggedIn = !simpleDataStorage.sessionData.isNullOrEmpty()

        if (isLoggedIn) {
            checkBarcodeAndOpen()
        } else {
            val intent = Intent(this@MainActivity, UserTypeActivity::class.java)
            intent.putExtra("no unregister", false)
            startActivityForResult(intent, 888)
        }
    }

    /**
     * A null or 0 card number clears the QR image and shows placeholder text. Otherwise the
     * decimal number is encoded: 123456 becomes the string "123456" for both the QR code and
     * barcodeCardTv. Either way the sheet expands and onOpenDiscount is recorded.
     */
    private fun checkBarcodeAndOpen() {
        LocaleHelper.wrapLanguage(this)

        val cardNumber = simpleDataStorage.cardNumber
        if (cardNumber == null || cardNumber == 0) {
            findViewById<ImageView>(R.id.barcode).setImageBitmap(null)
            findViewById<TextView>(R.id.barcodeCardTv).visibility = View.GONE
            findViewById<TextView>(R.id.barcodeInfoTv).text = getString(R.string.discount_card_will_be_text_label)
            findViewById<TextView>(R.id.barcodeDiscountTv).visibility = View.VISIBLE

        } else {
            findViewById<TextView>(R.id.barcodeDiscountTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.barcodeCardTv).visibility = View.VISIBLE
            val barcodeData = cardNumber.toString()
            findViewById<ImageView>(R.id.barcode).setImageBitmap(QRCodeGenerator().generate(barcodeData))
            findViewById<TextView>(R.id.barcodeCardTv).text = barcodeData

            checkBottomInfoTv()
        }

        getBottomSheet()?.state = BottomSheetBehavior.STATE_EXPANDED
        statisticsTool.onOpenDiscount()
    }

    /**
     * Creates the behavior once and reuses it. BottomSheetBehavior.from throws if the layout has
     * no bottom sheet behavior.
     */
    private fun getBottomSheet(): BottomSheetBehavior<RelativeLayout>? {
        if(bottomSheetInstance == null) {
            bottomSheetInstance = BottomSheetBehavior.from(findViewById<RelativeLayout>(R.id.bottom_sheet_layout))
        }

        return bottomSheetInstance
    }

    /**
     * Back handling, in order: the profile tab returns home; otherwise an expanded sheet is
     * hidden; otherwise the current tab navigates up; otherwise the default back action runs.
     */
    override fun onBackPressed() {
        when(findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).isProfile){
            true -> {
                findViewById<CustomBottomNavigationPanel>(R.id.bottom_navigation_panel).setCurrent(HOME_BTN,false)// Back to home
            }
            else -> {
                when {
                    getBottomSheet()?.state == BottomSheetBehavior.STATE_EXPANDED -> {
                        getBottomSheet()?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    onSupportNavigateUp() -> {
                        //Nop
                    }
                    else -> {
                        super.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when no controller is set, so onBackPressed falls through to the default
        // action.
        return currentNavController?.value?.navigateUp() ?: false
    }

    override fun initView() {
        // isWebViewOpen blocks repeated taps until onResume runs after the web page closes.
        findViewById<TextView>(R.id.barcodeDiscountTv).setOnClickListener {
            if (!isWebViewOpen) {
                val i = Intent(this@MainActivity, WebViewActivity::class.java)
                i.putExtra("title string", getString(R.string.discount_program_text_label))
                i.putExtra("url string", getString(R.string.discount_program_url))
                startActivity(i)
                isWebViewOpen = true
            }
        }
    }

    /**
     * Defaults from remote_config_defaults apply until a fetch activates new values. Fetches are
     * allowed at most every 120 seconds. The listener is bound to this activity.
     */
    private fun setUpRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 120
        }
        firebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

        firebaseRemoteConfig?.fetchAndActivate()?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val updated = task.result
                Log.d(TAG, "Config params updated: $updated")
                Log.d(TAG, "in_app_update_type :" + firebaseRemoteConfig?.getString("min_version_of_app_Android").toString())
                Log.d(TAG, "VERSION_CODE :" + BuildConfig.VERSION_CODE)
                // A null config gives 0, which never triggers the update dialog.
                val serverVersion = firebaseRemoteConfig?.getString("min_version_of_app_Android")?.toInt() ?: 0
                // Compares against this build's version code. Example: with 1185, 1186 shows the
                // update dialog, 1185 does not.
                if (serverVersion > BuildConfig.VERSION_CODE) showUpdateDialog()
            } else {
                Log.d(TAG, "Config params update failed")
            }
        }
    }

    private fun showUpdateDialog() {
        // setCancelable(false) and no code that dismisses it, so the dialog stays up while the
        // user is sent to the store.
        val alertDialog = AlertDialog.Builder(this).setCancelable(false)
        val frameView = FrameLayout(this)
        alertDialog.setView(frameView)
        val alert = alertDialog.create()
        val inflater = alert.layoutInflater
        // Inflating with a root returns that root, so view is frameView with the layout attached
        // inside it.
        val view = inflater.inflate(R.layout.dialog_update_app, frameView)

        val updateBtn = view.findViewById<TextView>(R.id.updateBtn)
        updateBtn.setClickListener {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
        // The transparent window background lets only the inflated layout's own drawing show.
        alert.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        alert.setView(view)
        alert.show()
    }

    /**
     * 0 stands for no controller or no destination. The action ids used here start at home_dest,
     * and the Navigation library throws when an action cannot be found from the current
     * destination, so requests made from any other screen are dropped.
     */
    private fun navigateSafety(id: Int, args: Bundle) {
        val currentId = currentNavController?.value?.currentDestination?.id ?: 0

        if (currentId == 0 || currentId != R.id.home_dest) return

        currentNavController?.value?.navigate(id, args)
    }

    override fun getLayoutId() = R.layout.activity_main
}
