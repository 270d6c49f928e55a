/*
 * Adapter row of view type 1 holding two products; either side may be null.
 */
package ua.fenrivia.data.pojo.home

class DoubleProductListeningItem : AdapterBaseItem() {
    var left: ProductListeningItem? = null
    var right: ProductListeningItem? = null

    override val itemType: Int
        get() = 1
}
