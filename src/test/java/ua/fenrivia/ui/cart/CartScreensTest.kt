/*
 * Robolectric tests of the cart tab, the two cart adapters, the order price view, checkout and the
 * birthday-sale screen, run against the server from ShopServerRule. Tests put goods into the cart
 * through shop.repository, open screens with open or launchApp, and wait on server-driven views
 * with until. The checkout tests share one path: checkout logs in, adds variant 100101 and opens
 * CheckoutActivity with its prices; toPayments goes through contact data and self-pickup to the
 * payment list; pay picks a payment code and places the order. Outcomes are read back from the
 * server (cart lines, profile birthday, the pay page) as well as from the screen.
 */
package ua.fenrivia.ui.cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import java.net.URL
import java.time.Instant
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.ext.getFullName
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.fenrivia.R
import ua.fenrivia.adapters.CartAdapter
import ua.fenrivia.adapters.CartItemAdapter
import ua.fenrivia.core.FragmentActivity
import ua.fenrivia.core.FragmentEnum
import ua.fenrivia.data.pojo.cart.Cart
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.insurances.InsurancesStorage
import ua.fenrivia.data.pojo.payment.PaymentsItem
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.data.repository.right
import ua.fenrivia.databinding.CartItem2Binding
import ua.fenrivia.databinding.PaymentListItemBinding
import ua.fenrivia.idle
import ua.fenrivia.launchApp
import ua.fenrivia.texts
import ua.fenrivia.open
import ua.fenrivia.until
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.cart.checkout.CheckoutActivity
import ua.fenrivia.ui.cart.checkout.OnPaymentsViewClickListener
import ua.fenrivia.ui.cart.checkout.PaymentsAdapter
import ua.fenrivia.ui.cart.checkout.card_payment.CardPaymentActivity
import ua.fenrivia.ui.cart.checkout.thanks_page.ThanksActivity
import ua.fenrivia.ui.custom_view.OrderPriceInfoView
import ua.fenrivia.ui.main.shops.city_search.CitySearchFragment
import ua.fenrivia.ui.registration.RegistrationActivity

// Cart and checkout against the shop stand-in: variant 100101 of product 1001 costs 10 879 ₴; its one user
// (380671234567, Олена Коваль) has 350 bonuses and a 150 special bonus; shop 1 "вул. Хрещатик, 22" is in Київ (1).
@RunWith(RobolectricTestRunner::class)
class CartScreensTest {
    @get:Rule
    val shop = ShopServerRule()

    private val app get() = RuntimeEnvironment.getApplication()



    /**
     * Waits until the view exists and isShown, which needs the view and every parent visible and
     * attached to a window, then returns it so the caller can click it.
     */
    private fun Activity.visible(id: Int): View = until { findViewById<View>(id)?.takeIf { it.isShown } }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reads the cart from the server rather than from the screen, so assertions see what was
     * actually stored.
     */
    private fun cartLines() = right(shop.repository.getCartDetails()).cart

    /**
     * Waits until the list has laid out at least one child and returns the children it has
     * attached, which are the rows on screen rather than every adapter item.
     */
    private fun RecyclerView.rows() = until { (0 until childCount).map { getChildAt(it) }.ifEmpty { null } }

    /**
     * SHOW_BASKET_TAB makes MainActivity open straight on the basket tab.
     */
    private fun cartTab(): MainActivity = open(Intent(app, MainActivity::class.java).putExtra(MainActivity.SHOW_BASKET_TAB, true))

    /**
     * Logs in, puts one of variant 100101 into the server cart, and opens checkout with one item
     * and all four prices at 10879. It then waits until the name field is filled, which shows the
     * profile has loaded.
     */
    private fun checkout(): CheckoutActivity {
        shop.login()
        right(shop.repository.addProductToCart(100101, arrayListOf()))
        return open<CheckoutActivity>(Intent(app, CheckoutActivity::class.java).putExtra("count_of_goods", 1)
            .putExtra("price", 10879).putExtra("total price", 10879).putExtra("price value", 10879))
            .also { until<String> { it.text(R.id.nameEditText).ifEmpty { null } } }
    }

    /** Contact data → delivery "self" in Київ at shop 1 (results as the city search and shop picker give them) → payment tab. */
    private fun CheckoutActivity.toPayments(): RecyclerView {
        idle(600) // MainButton drops taps within 600 ms of uptime 0; Robolectric's clock starts at 100 ms
        visible(R.id.userInfoContinueBtn).performClick()
        // The self-pickup option is located by its title text anywhere in the window, searched
        // with findAll.
        val title = until { findAll(window.decorView).firstOrNull { it is TextView && it.text == "Самовивіз з магазину" } }
        // The click listener sits on an ancestor of the title, so the walk climbs through parents
        // to the first view that has one.
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        visible(R.id.selectCityBtn).performClick()
        // The city search was started for a result; answering it with Київ, id 1, as that screen
        // would lets checkout go on to start the shop picker.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra(CitySearchFragment.SELECTED_CITY_NAME, "Київ").putExtra(CitySearchFragment.SELECTED_CITY, 1))
        // The shop picker starts only after the city result has been handled, so its intent is
        // waited for; the shop comes back under the same extra keys, with shop 1's address as the
        // name.
        shadowOf(this).receiveResult(until { shadowOf(this).nextStartedActivityForResult }.intent, Activity.RESULT_OK, Intent()
            .putExtra(CitySearchFragment.SELECTED_CITY_NAME, "вул. Хрещатик, 22").putExtra(CitySearchFragment.SELECTED_CITY, 1))
        return visible(R.id.rvPaymentList) as RecyclerView
    }

    /**
     * Lists v and all its descendants depth-first, with v first.
     */
    private fun findAll(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findAll(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Pairs each row on screen with the item bound to it and takes the first with this code; first
     * throws if that row is not laid out.
     */
    private fun RecyclerView.payment(code: String): Pair<View, PaymentsItem> = rows()
        .map { it to DataBindingUtil.getBinding<PaymentListItemBinding>(it)!!.item!! }.first { it.second.code == code }

    /**
     * Goes to the payment list, clicks the row with this code, waits until its item's active flag
     * is true, and then presses the order button.
     */
    private fun CheckoutActivity.pay(code: String) {
        val rv = toPayments()
        rv.payment(code).first.findViewById<View>(R.id.clMain).performClick()
        until { rv.payment(code).second.active.get().takeIf { it } }
        visible(R.id.offerAnOfferBtn).performClick()
    }

    @Test
    fun cartListsTheServersLinesTakesInsuranceRemovesAndShowsEmpty() {
        // The line is added on the server before the tab opens, so the very first load shows it.
        right(shop.repository.addProductToCart(100101, arrayListOf()))
        val main = cartTab()
        val row = (main.visible(R.id.cartRv) as RecyclerView).rows().single()
        val item = DataBindingUtil.getBinding<CartItem2Binding>(row)!!
        assertEquals("Обручка класична з червоного золота", item.name.text.toString())
        item.clState.performClick()
        item.cbInsuranceLoss.performClick()
        // The loss insurance tick must reach server storage as one entry for 100101 with loss true
        // and the other flag false.
        until { shop.storage.listOfInsurancesStorage.takeIf { it == listOf(InsurancesStorage(100101, true, false)) } }
        (main.findViewById<RecyclerView>(R.id.cartRv).rows().single().let { DataBindingUtil.getBinding<CartItem2Binding>(it)!! }).deleteBtn.performClick()
        // Waiting for emptyContent confirms the screen switched to its empty state; the server
        // check then confirms the delete reached the server.
        main.visible(R.id.emptyContent)
        assertTrue(cartLines().isEmpty())
    }

    @Test
    fun aRowBoundAgainShowsTheOldPriceOfADiscountedItem() {
        // Two lines are added, 100201 and 100101, and the test expects one of them to have an old
        // price and the other not.
        right(shop.repository.addProductToCart(100201, arrayListOf()))
        right(shop.repository.addProductToCart(100101, arrayListOf()))
        val rv = cartTab().visible(R.id.cartRv) as RecyclerView
        val adapter = until { (rv.adapter as CartItemAdapter).takeIf { it.itemCount == 2 } }
        val plain = cartLines().indexOfFirst { it.price.old == 0 || it.price.old == it.price.current }
        val row = adapter.createViewHolder(rv, 0)
        // One holder is bound first to the plain line and then to the discounted one, so a holder
        // that keeps the old-price block hidden from its earlier bind fails the check.
        listOf(plain, 1 - plain).forEach { adapter.bindViewHolder(row, it) }
        assertEquals(View.VISIBLE, DataBindingUtil.getBinding<CartItem2Binding>(row.itemView)!!.oldPriceBlock.visibility)
        // The same bind-twice check is run on CartAdapter, given the server's lines directly.
        val first = CartAdapter(object : CartAdapter.OnItemClickInterface {
            override fun onItemClick(clickView: View, cart: Cart) {}
        }).apply { items = cartLines() }
        val firstRow = first.createViewHolder(rv, 0)
        listOf(plain, 1 - plain).forEach { first.bindViewHolder(firstRow, it) }
        assertEquals(View.VISIBLE, firstRow.old_price_block.visibility)
    }

    @Test
    fun priceInfoWithoutASalePriceOrDeliveryKeepsTheFullTotal() {
        val info = OrderPriceInfoView(app)
        info.showPrice(1000, deliverInfo = DeliveryInfo(1, "address", minPriceActivated = 200000))
        // The expected 1100 is 100 over the 1000 price, the part this DeliveryInfo adds; the next
        // call, with no delivery, must drop back to 1000.
        assertEquals(1100, info.totalPrice)
        info.showPrice(1000)
        assertEquals(1000, info.totalPrice)
        // With no sale price the whole sale row, which is the parent of salePriceTv, is GONE.
        assertEquals(View.GONE, (info.findViewById<View>(R.id.salePriceTv).parent as View).visibility)
    }

    @Test
    fun cartRowOpensTheProductAndAGuestLogsInBeforeCheckout() {
        right(shop.repository.addProductToCart(100101, arrayListOf()))
        val main = cartTab()
        DataBindingUtil.getBinding<CartItem2Binding>((main.visible(R.id.cartRv) as RecyclerView).rows().single())!!.rlMainCard.performClick()
        // The card click navigates inside main's own nav host; popping back returns to the cart,
        // where the order button sits.
        val nav = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { !it.isDetached }.navController
        until { nav.currentDestination?.id?.takeIf { it == R.id.productDetailsFragment } }
        nav.popBackStack()
        main.visible(R.id.prepareOffer).performClick()
        // The test never logged in, so the order button starts registration for a result instead
        // of checkout.
        assertEquals(RegistrationActivity::class.java.name, until { shadowOf(main).nextStartedActivityForResult }.intent.component!!.className)
    }

    @Test
    fun contactDataIsPrefilledAndValidated() {
        val checkout = checkout()
        // The fields are prefilled from the logged-in user's profile, with the phone shown without
        // its leading country digits.
        assertEquals(listOf("Олена", "Коваль", "olena.koval@example.com", "67 123 45 67"),
            listOf(R.id.nameEditText, R.id.surnameEditText, R.id.emailEditText, R.id.phoneEditText).map { checkout.text(it) })
        assertTrue(checkout.findViewById<View>(R.id.userInfoContinueBtn).isEnabled)
        checkout.findViewById<EditText>(R.id.emailEditText).setText("olena@")
        // An email without a domain turns the continue button off.
        assertEquals(false, checkout.findViewById<View>(R.id.userInfoContinueBtn).isEnabled)
    }

    @Test
    fun deliveryToAShopLoadsItsPaymentsAndCredits() {
        val codes = checkout().toPayments().rows().map { DataBindingUtil.getBinding<PaymentListItemBinding>(it)!!.item!!.code }
        // Only the first two codes are checked for order; the credit option may be anywhere after
        // them.
        assertEquals(listOf("liqpay", "cash"), codes.take(2))
        assertTrue("monobank" in codes)
    }

    @Test
    fun creditPaymentTakesTheChosenMonths() {
        val rv = checkout().toPayments()
        val (row, credit) = rv.payment("monobank")
        row.findViewById<View>(R.id.clMain).performClick()
        // the month menu (an appcompat PopupMenu, which Robolectric doesn't shadow) hands its pick to the adapter's listener
        (PaymentsAdapter::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(rv.adapter)
            as OnPaymentsViewClickListener).onChangeCurrentMonth(credit, 6)
        // Waits until the credit item's current month is 6, then checks the row is still the
        // chosen one.
        until { credit.credit!!.currentMonth.takeIf { it == 6 } }
        assertTrue(credit.active.get())
    }

    @Test
    fun bonusesSpecialBonusAndPromoCodeAreRecalculatedByTheServer() {
        val checkout = checkout()
        checkout.toPayments()
        checkout.visible(R.id.bonusesStartBtn).performClick()
        checkout.findViewById<EditText>(R.id.bonusesEditText).setText("100")
        checkout.visible(R.id.proceedBonusesBtn).performClick()
        // 100 of the user's 350 bonuses are used, and the result text must show the 100.
        assertTrue(checkout.visible(R.id.tvBonusUseResult).let { (it as TextView).text.contains("100") })
        checkout.visible(R.id.tvSpecialBonusBtn).performClick()
        // The special bonus's cancel button appearing shows that the bonus was applied.
        checkout.visible(R.id.tvSpecialBonusCancelBtn)
        checkout.visible(R.id.tvPromoCodeBtn).performClick()
        checkout.findViewById<EditText>(R.id.etPromoCode).setText("NOPE")
        checkout.visible(R.id.tvPromoCodeCheckBtn).performClick()
        // An unknown code gets the error text naming that code.
        assertEquals("Промокод NOPE не знайдено", (checkout.visible(R.id.tvPromoCodeError) as TextView).text.toString())
        checkout.findViewById<EditText>(R.id.etPromoCode).setText("GIFT300")
        idle(1000) // SafeClickListener drops a second tap within a second
        checkout.findViewById<View>(R.id.tvPromoCodeCheckBtn).performClick()
        // GIFT300 is accepted, and the promo price block shows a 300 amount.
        assertTrue(texts(checkout.visible(R.id.llPromoCodePriceBlock)).any { "300" in it })
    }

    @Test
    fun orderPaidInTheShopIsCreatedOnTheServerAndShowsTheThanksPage() {
        val checkout = checkout()
        checkout.pay("cash")
        // The thanks page is started for a result and carries the new order's number as
        // order_number.
        val thanks = until { shadowOf(checkout).nextStartedActivityForResult }.intent
        assertEquals(ThanksActivity::class.java.name, thanks.component!!.className)
        val number = thanks.getLongExtra("order_number", 0)
        // The pay page is the server base with its mobile/v1/ suffix removed plus pay/<number>, so
        // order 5 gives a path ending in pay/5; the page must name the order, and the cart must
        // then be empty on the server.
        assertTrue(URL(shop.server.baseUrl.removeSuffix("mobile/v1/") + "pay/$number").readText().contains("№$number"))
        assertTrue(cartLines().isEmpty())
    }

    @Test
    fun cardOrderOpensThePaymentPageAndBackOnTheFirstTabAsksToCancel() {
        val checkout = checkout()
        checkout.pay("liqpay")
        // the city search and shop picker were started before it
        val card = until { shadowOf(checkout).peekNextStartedActivity()?.takeIf { it.component!!.className == CardPaymentActivity::class.java.name } }
        // The payment url ends with pay/ followed by the same number that is passed as
        // order_number.
        assertTrue(card.getStringExtra("payment url")!!.endsWith("pay/" + card.getLongExtra("order_number", 0)))

        val other = checkout()
        // On the first tab, back asks for confirmation in a dialog held by the base fragment;
        // applying it finishes the activity.
        other.onBackPressed()
        val fragment = other.supportFragmentManager.findFragmentById(R.id.baseFragment)!!
        until { fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view }
            .findViewById<View>(R.id.applyBtn).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun birthdaySaleSavesTheChosenBirthday() {
        shop.login()
        val main = launchApp(Intent(Intent.ACTION_VIEW, Uri.parse("fenrivia://birthday")))
        // The link starts FragmentActivity, and the other activities started at launch are skipped
        // by the filter.
        val link = until { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == FragmentActivity::class.java.name } }
        // The screen is chosen by the BirthdaySale ordinal, stored under the enum class's full
        // name as the key.
        assertEquals(FragmentEnum.BirthdaySale.ordinal, link.getIntExtra(FragmentEnum::class.getFullName(), -1))
        val screen = open<AppCompatActivity>(link)
        val fragment: Fragment = screen.supportFragmentManager.findFragmentById(R.id.baseFragment)!!
        // btnSave having a listener shows that the screen has loaded the profile and is ready to
        // save.
        until { fragment.view?.findViewById<View>(R.id.btnSave)?.takeIf { it.hasOnClickListeners() } }
        screen.findViewById<View>(R.id.birthday_block).performClick()
        until { fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.view }
            .findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        assertTrue(screen.text(R.id.birthdayEditText).isNotEmpty())
        screen.findViewById<View>(R.id.btnSave).performClick()
        assertFalse(screen.isFinishing) // it closes once the server has taken the update
        // Waits until the profile's birthday differs from the value the server starts with, which
        // shows the save reached it.
        until { right(shop.repository.getProfileMe()).birthday?.takeIf { it != "1990-03-14" } }
        until { screen.takeIf { it.isFinishing } }
        // The screen finishes with RESULT_OK once the save has gone through.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun birthdaySaleSavesThePickedDayWestOfUtc() {
        val zone = TimeZone.getDefault()
        // setDefault changes the zone for the whole test process, which is why it is restored in
        // finally.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            shop.login()
            val screen = open<AppCompatActivity>(Intent(app, FragmentActivity::class.java)
                .putExtra(FragmentEnum::class.getFullName(), FragmentEnum.BirthdaySale.ordinal))
            val fragment: Fragment = screen.supportFragmentManager.findFragmentById(R.id.baseFragment)!!
            until { fragment.view?.findViewById<View>(R.id.btnSave)?.takeIf { it.hasOnClickListeners() } }
            screen.findViewById<View>(R.id.birthday_block).performClick()
            @Suppress("UNCHECKED_CAST")
            val picker = until { fragment.childFragmentManager.fragments.firstOrNull { it is MaterialDatePicker<*> && it.view != null } } as MaterialDatePicker<Long>
            // The picker's selection is midnight UTC of the chosen day, so the day is read in UTC;
            // in New York that instant is the evening before, so reading it in the local zone
            // would give the wrong day.
            val day = Instant.ofEpochMilli(picker.selection!!).atZone(ZoneOffset.UTC).toLocalDate().toString()
            picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            screen.findViewById<View>(R.id.btnSave).performClick()
            // The saved birthday must be that same UTC day, not the day before.
            assertEquals(day, until { right(shop.repository.getProfileMe()).birthday?.takeIf { it != "1990-03-14" } })
        } finally {
            // Restoring the zone keeps later tests in the zone they started with, even when this
            // one fails.
            TimeZone.setDefault(zone)
        }
    }
}
