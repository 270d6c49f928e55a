/*
 * Delivery methods. Each carries its lowercase code string, so code rather than name holds the
 * value to send.
 */
package ua.fenrivia.data.pojo.order

enum class DeliveryEnum(val code: String) {
    SELF("self"),
    ADDRESS("address"),
    NOVA_POSHTA_SELF("nova_poshta_self"),
    NOVA_POSHTA_LOCKERS("nova_poshta_lockers"),
    NOVA_POSHTA_ADDRESS("nova_poshta_address")
}
