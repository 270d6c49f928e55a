/*
 * CustomClusterRenderer compares Shop.status with STATUS_CLOSED_SHOP to pick the red pin.
 */
package ua.fenrivia.tools

object Constants {
    // Values of Shop.status
    const val STATUS_IS_OPEN = "open"
    const val STATUS_PICKUP_POINT = "pickup_point"
    const val STATUS_CLOSED_SHOP = "closed"
}
