/*
 * Insurance offers for a product. A null offer means CartItem marks that insurance as not
 * available.
 */
package ua.fenrivia.data.pojo.products

data class Insurances(
    val insuranceLoss: InsuranceItem? = null,
    val insuranceReturnShipping: InsuranceItem? = null
) {
    /**
     * Offer price as an integer plus a formatted text form.
     */
    data class InsuranceItem(
        val price: Int? = null,
        val priceFormat: String? = null
    )
}
