/*
 * Checks CheckoutEditTextFilter as an InputFilter: a null result keeps letters as typed, and other
 * input comes back with only its letters.
 */
package ua.fenrivia.ui.cart.checkout

import android.text.SpannableString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutEditTextFilterTest {

    private val filter = CheckoutEditTextFilter()

    @Test
    fun lettersPassUnchanged() {
        assertNull(filter.filter("Олена", 0, 5, SpannableString(""), 0, 0))
    }

    @Test
    fun digitsSpacesAndPunctuationAreDropped() {
        // From "ab1 c!" only a, b and c are kept.
        assertEquals("abc", filter.filter("ab1 c!", 0, 6, SpannableString(""), 0, 0).toString())
    }
}
