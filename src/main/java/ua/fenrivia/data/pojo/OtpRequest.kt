/*
 * Token and userExist flag returned for the one-time code step.
 */
package ua.fenrivia.data.pojo

data class OtpRequest(
    val authToken: String = "",
    val userExist: Boolean = false
)
