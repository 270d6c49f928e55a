/*
 * Checks the input validators from tools, called both as plain functions and as String extensions,
 * and the letters-only input filter.
 */
package ua.fenrivia.tools

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.text.SpannableString

@RunWith(RobolectricTestRunner::class)
class ValidatorTest {

    @Test
    fun email() {
        assertTrue(validateEmail("olena.koval@example.com"))
        assertFalse("olena@".validateEmail())
        assertFalse(validateEmail(null))
    }

    @Test
    fun phoneAsTypedAndAsSent() {
        assertTrue("+380671234567".validatePhone())
        assertFalse("380-67-123".validatePhone())
        // isPhoneValid takes the masked form with +38 and brackets, while validatePhone takes the
        // digits after a plus. A number without the 38 prefix fails.
        assertTrue(isPhoneValid("+38 (067) 123-45-67"))
        assertFalse("067 123 45 67".isPhoneValid())
        assertFalse(isPhoneValid(null))
    }

    @Test
    fun nameStartsWithACapitalAndHasTwoLettersAtLeast() {
        assertTrue(validateName("Олена"))
        assertTrue("Їжак".validateName())
        assertFalse(validateName("О"))
        assertFalse(validateName("олена"))
        assertFalse(validateName("Anna-Maria"))
    }

    @Test
    fun editTextFilterKeepsLettersOnly() {
        // Spaces, digits and punctuation are dropped across the whole 0–7 range while Cyrillic and
        // Latin letters are kept, so "Оля 1b!" becomes "Оляb".
        assertEquals("Оляb", editTextFilter.filter("Оля 1b!", 0, 7, SpannableString(""), 0, 0).toString())
    }

}
