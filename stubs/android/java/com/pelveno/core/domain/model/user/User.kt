// Stands in for the com.pelveno SDK, which is not public; only the members the app calls.
package com.pelveno.core.domain.model.user

data class User(
    val userAttributes: UserAttributes
)

data class UserAttributes(
    val phone: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val languageCode: String,
    val userCustomFields: List<UserCustomField>
)

data class UserCustomField(
    val name: String,
    val value: String
)
