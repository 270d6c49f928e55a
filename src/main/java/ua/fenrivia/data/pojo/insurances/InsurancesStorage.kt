/*
 * Stored insurance choices for one product: loss and return shipping.
 */
package ua.fenrivia.data.pojo.insurances

data class InsurancesStorage(
    val productId: Int = 0,
    val loss: Boolean = false,
    val returnShipping: Boolean = false
)
