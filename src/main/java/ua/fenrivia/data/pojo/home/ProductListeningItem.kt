/*
 * Product tile for lists, of adapter view type 0, with price, labels and credit offers. All fields
 * are var. Because it is a data class, changing one, such as isFavorite, changes equals and
 * hashCode for that object.
 */
package ua.fenrivia.data.pojo.home

data class ProductListeningItem(
    var id: Int? = null,
    var sku: String = "",
    var name: String? = null,
    var mainImage: String? = null,
    var isFavorite: Boolean = false,
    var price: Price? = null,
    var labels: List<Label>? = null,
    var credits: Credits? = null
) : AdapterBaseItem() {

    /**
     * Declared in the body, so data-class equality and copy ignore it.
     */
    override val itemType: Int
        get() = 0

    /**
     * Product badge. Its discount percentage arrives as a string inside the nested Sku.
     */
    data class Label(
        val type: String? = null,
        val title: String? = null,
        val color: String? = null,
        val text: String? = null,
        val sku: Sku? = null
    ) {
        data class Sku(
            val discount_percentage: String? = null
        )
    }

    // Lenders offering credit for the product, each with its longest term.
    data class Credits(
        val monobank: Offer? = null,
        val credit_privat_bank: Offer? = null,
        val credit_a_bank: Offer? = null,
        val credit_privat_instant_installment: Offer? = null,
        val credit_alfabank: Offer? = null
    ) {
        data class Offer(val months: Int? = null)
    }
}
