/*
 * Payment option prepared for a checkout list. Data-binding observables track whether the option
 * is active, card input and card error, and the price is set afterwards through setCurrentPrice.
 * toPaymentsItem converts a server Payment, filling in defaults so the description is never null.
 */
package ua.fenrivia.data.pojo.payment

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class PaymentsItem(
    val code: String,
    val title: String?,
    val description: String,
    val credit: Credit?
) {
    /**
     * All flags start false, and cardValue starts with no value.
     */
    val active = ObservableBoolean(false)
    val cardError = ObservableBoolean(false)
    val cardValue = ObservableField<String>()

    /**
     * Stays 0 until setCurrentPrice is called. currentPrice only reads it.
     */
    private var price: Int = 0

    val currentPrice: Int
        get() = price

    // Called by name from Kotlin (CheckoutFragment), so it is a plain function, not a property setter.
    fun setCurrentPrice(currentPrice: Int) {
        price = currentPrice
    }

    /**
     * currentMonth is var so the chosen term can change later. listOfAvailableMonths may be null.
     */
    class Credit(
        var currentMonth: Int,
        val commission: Double?,
        val listOfAvailableMonths: List<Int>?
    )
}

fun PaymentData.Payment.toPaymentsItem(): PaymentsItem = PaymentsItem(
    code = code,
    title = title,
    description = description ?: "",
    credit = credit?.let {
        // The first offered month is preselected. For example, months [3, 6, 10] gives
        // currentMonth 3, while a null or empty list gives 0.
        PaymentsItem.Credit(
            currentMonth = it.months?.firstOrNull() ?: 0,
            commission = it.commission,
            listOfAvailableMonths = it.months
        )
    }
)
