/*
 * Two search modes: by city or by store.
 */
package ua.fenrivia.data.pojo.shops

enum class SearchEnum {
    CITY,
    STORE
}
