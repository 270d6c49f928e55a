/*
 * Opens the product card, and the screens reached from it, for product 1008. It acts on them, then
 * checks both the screens and the server state read back through ShopServerRule's repository and
 * storage. productCard starts the card with a product id and price, and loaded() waits for the
 * name. dialog() and screen() reach dialogs hosted in a screen fragment's child manager. Tests
 * that need a user call shop.login() before they open any screen.
 */
package ua.fenrivia.ui.product

import ua.fenrivia.idle
import ua.fenrivia.open
import ua.fenrivia.until
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.fenrivia.R
import ua.fenrivia.data.pojo.insurances.InsurancesStorage
import ua.fenrivia.data.repository.ShopServerRule
import ua.fenrivia.data.repository.right
import ua.fenrivia.ui.favorite.FavoriteActivity
import ua.fenrivia.ui.product.present.TellAboutPresentActivity

// Product card, favourites, discount dialogs, the present and credit terms from their starts, against the shop stand-in (stubs/shop-server/.../shop-data.json):
// product 1008 "Срібна каблучка з топазом", sizes 16/17/18 = variants 100801/100802/100803 at 1449/1479/1499 ₴.
@RunWith(RobolectricTestRunner::class)
class ProductScreensTest {
    @get:Rule
    val shop = ShopServerRule()



    /**
     * The price extra is in hundredths: 147900 shows on the card as 1 479.
     */
    private fun productCard(id: Int, price: Int = -1): ProductDetailsActivity =
        open(Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity::class.java)
            .putExtra("product id", id).putExtra("product_price_current", price))

    private fun AppCompatActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The name text is empty until the product loads; ifEmpty turns that into null so until keeps
     * waiting, and the name is returned.
     */
    private fun AppCompatActivity.loaded() = until { text(R.id.product_name).ifEmpty { null } }

    private fun Fragment.dialog(): DialogFragment = until {
        // Only a dialog whose view already exists counts, so its views can be read right away.
        childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.takeIf { it.view != null }
    }

    private fun AppCompatActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.baseFragment)!!

    @Test
    fun productCardAddsTheChosenSizeWithInsuranceToTheServersCart() {
        val card = productCard(1008, 147900)
        assertEquals("Срібна каблучка з топазом", card.loaded())
        // 147900 matches size 17's 1479 ₴, and the amount string gets the number with a space
        // before the hundreds.
        assertEquals(card.getString(R.string.amount_value, "1 479"), card.text(R.id.tv_price))
        card.findViewById<View>(R.id.cb_insurance_loss).performClick()
        card.findViewById<View>(R.id.bottom_btn).performClick()
        // The cart is read from the server and polled until it is not empty, since the add lands
        // after the click.
        val cart = until { right(shop.repository.getCartDetails()).cart.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(100802), cart.map { it.id })
        // Only the loss insurance box was ticked, so it is stored for variant 100802 as true,
        // false.
        assertEquals(listOf(InsurancesStorage(100802, true, false)), shop.storage.listOfInsurancesStorage)
        until { card.findViewById<View>(R.id.basketIndicator).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun heartAddsAndRemovesAFavouriteAndTheFavouritesScreenShowsThem() {
        shop.login()
        val card = productCard(1008)
        card.loaded()
        card.findViewById<View>(R.id.favoriteClickArea).performClick()
        // The card's heart adds 1008 to the logged-in user's favourites on the server.
        until { right(shop.repository.getFavorites()).favoriteList.takeIf { list -> list.any { it.id == 1008 } } }
        // The heart of an "also buying" item flips that item on the server, and back.
        val also = until { card.findViewById<RecyclerView>(R.id.associated_goods).findViewHolderForAdapterPosition(0) }
        val first = right(shop.repository.getAssociatedProducts(1008)).goods!!.first()
        // Reads the server on each call, so the waits below see each tap land.
        fun favourite() = right(shop.repository.getFavorites()).favoriteList.any { it.id == first.id }
        also.itemView.findViewById<View>(R.id.favorite_btn).performClick()
        // The first tap flips the item away from its starting state; the second tap flips it back.
        until { (favourite() != first.isFavorite).takeIf { it } }
        idle(1_000) // the heart takes one tap a second
        also.itemView.findViewById<View>(R.id.favorite_btn).performClick()
        until { (favourite() == first.isFavorite).takeIf { it } }
        val favourites = open<FavoriteActivity>(Intent(card, FavoriteActivity::class.java))
        val grid = favourites.findViewById<RecyclerView>(R.id.new_items_recycler)
        until { grid.adapter?.itemCount?.takeIf { it == 4 } }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.favorite_heart).performClick()
        // Removing the first card's heart must reach the server before the grid drops from four
        // items to three.
        until { right(shop.repository.getFavorites()).favoriteList.takeIf { it.size == 3 } }
        until { grid.adapter?.itemCount?.takeIf { it == 3 } }
    }

    @Test
    fun discountDialogsForGuestAndLoggedInUser() {
        val card = productCard(1008, 144900)
        card.loaded()
        card.findViewById<View>(R.id.favoriteClickArea).performClick() // a guest's heart offers the sign-up
        // The dialog is hosted in the card's screen fragment, not in the activity; 3 % of 1449 is
        // 43.47, which shows as 43.
        val guest = card.screen().dialog()
        // 3 % cashback of 1449 ₴
        assertEquals(card.getString(R.string.amount_value, "43"), guest.requireView().findViewById<TextView>(R.id.tv_user_discount_cashback_value).text.toString())

        shop.login()
        val favourites = open<FavoriteActivity>(Intent(card, FavoriteActivity::class.java))
        val grid = favourites.findViewById<RecyclerView>(R.id.new_items_recycler)
        until { grid.adapter?.itemCount?.takeIf { it > 0 } }
        // The logged-in user's favourites grid has its own discount button, which opens the user's
        // dialog instead of the sign-up offer.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.favorite_discount).performClick()
        val logged = favourites.screen().dialog()
        // The percent comes from the stored gold discount, shown with a minus sign.
        assertEquals("-${shop.storage.goldDisc}%", logged.requireView().findViewById<TextView>(R.id.tv_user_discount_percent).text.toString())
    }

    @Test
    fun tellAboutAPresentSendsBothPagesToTheServer() {
        val card = productCard(1008)
        card.loaded()
        card.findViewById<View>(R.id.tv_tell_about_present).performClick()
        // The card starts the present screen, and the started intent is then opened as a real
        // activity.
        val present = open<TellAboutPresentActivity>(shadowOf(card).nextStartedActivity)
        present.findViewById<EditText>(R.id.nameEditText).setText("Марія")
        present.findViewById<EditText>(R.id.emailEditText).setText("maria@example.com")
        idle(1_000)
        present.findViewById<View>(R.id.userInfoContinueBtn).performClick()
        // The first page's email is kept on the activity for the second page.
        assertEquals("maria@example.com", present.recipientEmail)
        until { present.findViewById<View>(R.id.fromNameEditText) }
        present.findViewById<EditText>(R.id.fromNameEditText).setText("Олена")
        present.findViewById<View>(R.id.fromSendBtn).performClick()
        // Sending ends with the activity finishing and the sent toast showing.
        until { present.takeIf { it.isFinishing } }
        assertEquals(present.getString(R.string.product_present_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun creditBlockAndTermsScreenForTheChosenSizeWhichStaysChosen() {
        val card = productCard(1008, 144900)
        card.loaded()
        // Size position 1 is size 17, variant 100802 at 1479 ₴, which replaces the 1449 ₴ the card
        // opened with.
        card.findViewById<RecyclerView>(R.id.size_selector).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.itemText).performClick()
        // 1479 ₴ at the longest term offered, 24 months (the instant instalment)
        assertEquals(card.getString(R.string.amount_value, "61"), card.text(R.id.tv_amount))
        // The monthly 61 is 1479 / 24 = 61.6, shown without its fraction.
        assertEquals(card.getString(R.string.product_up_to_months, 24), card.text(R.id.tv_up_to_months))
        card.findViewById<View>(R.id.cl_buy_in_credit).performClick()
        // The terms list lives in the same activity, so the card's views are searched until the
        // list has rows.
        val list = until { card.findViewById<RecyclerView>(R.id.rv_credit_terms)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(right(shop.repository.getCreditList(100802)).size, list.adapter!!.itemCount)
        // Going back must keep size 17 chosen rather than fall back to the 1449 ₴ size the card
        // opened with.
        card.onBackPressed()
        until { card.findViewById<TextView>(R.id.tv_variant_size_value)?.text?.toString()?.ifEmpty { null } }
        assertEquals("17", card.text(R.id.tv_variant_size_value))
    }
}
