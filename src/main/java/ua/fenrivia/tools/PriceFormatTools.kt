/*
 * Formats whole-number prices with DecimalFormat, using a space as the grouping separator and no
 * decimal places.
 */
package ua.fenrivia.tools

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object PriceFormatTools {

    /**
     * Groups thousands with a space: 1234567 gives "1 234 567".
     */
    fun formatPrice(price: Int): String {
        // The other symbols follow the default locale.
        val symbols = DecimalFormatSymbols()
        symbols.groupingSeparator = ' '
        return DecimalFormat("#,##0", symbols).format(price)
    }
}
