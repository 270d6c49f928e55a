/*
 * User profile, with every field nullable. The secondary constructor is chosen by the named
 * argument birth, which the primary constructor lacks, and passes it on as birthday. It leaves
 * patronymic, passportCode, bonus and marketing_bonus null.
 */
package ua.fenrivia.data.pojo.profile

data class Profile(
    val id: Int? = null,
    val name: String? = null,
    val surname: String? = null,
    val patronymic: String? = null,
    val email: String? = null,
    val birthday: String? = null,
    val passportCode: String? = null,
    val gender: String? = null,
    val telephoneNumber: String? = null,
    val discountCard: DiscountCard? = null,
    val bonus: Int? = null,
    val marketing_bonus: Int? = null
) {
    // BirthdaySaleFragment passes the birthday as `birth`.
    constructor(
        id: Int? = null,
        name: String? = null,
        surname: String? = null,
        telephoneNumber: String? = null,
        email: String? = null,
        birth: String?,
        discountCard: DiscountCard? = null,
        gender: String? = null
    ) : this(
        id = id,
        name = name,
        surname = surname,
        email = email,
        birthday = birth,
        gender = gender,
        telephoneNumber = telephoneNumber,
        discountCard = discountCard
    )

    /**
     * Card data. cardNumber may be null, and the gold and silver discounts default to 0, matching
     * SimpleDataStorage's int defaults.
     */
    data class DiscountCard(
        val cardNumber: Int? = null,
        val discountGold: Int = 0,
        val discountSilver: Int = 0
    )
}
