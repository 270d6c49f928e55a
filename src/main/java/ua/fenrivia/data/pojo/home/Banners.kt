/*
 * Banner shown in adapters as view type 2. Its image comes from the img argument.
 */
package ua.fenrivia.data.pojo.home

class Banners(
    val id: Int = 0,
    val title: String? = null,
    img: String? = null,
    val categoryId: String = "",
    val categoryExternalId: Int? = null
) : AdapterBaseItem() {

    val image: String? = img

    override val itemType: Int
        get() = 2
}
