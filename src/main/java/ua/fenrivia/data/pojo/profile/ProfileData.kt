/*
 * Wrapper holding one optional Profile.
 */
package ua.fenrivia.data.pojo.profile

data class ProfileData(
    val profile: Profile? = null
)
