package ua.fenrivia.data.pojo

// Result of a checked one-time code: the session token and whether the user form must be shown.
data class OtpCheckData(
    val jwt: String? = null,
    val user_id: String? = null,
    val showUserForm: Boolean? = null
)
