package com.landelin.reusuableui.model

/**
 * apt is the only optional field.
 */
data class AddressInfoModel(
    val street: String,
    val apt: String?,
    val zipCode: String,
    val name: String,
    /** The modern checkout form takes first and last name and a phone number separately. */
    val firstName: String = name.trim().substringBefore(' '),
    val lastName: String = name.trim().substringAfter(' ', "").trim(),
    val phoneNumber: String? = null) {
    /** The street line as the address-line list the modern checkout sends. */
    val address: List<String> get() = listOf(street)
    val aptSuite: String? get() = apt

    /** The same address with surrounding blanks trimmed and a blank apartment dropped. */
    fun cleaned(): AddressInfoModel =
        AddressInfoModel(street.trim(), apt?.trim()?.ifEmpty { null }, zipCode.trim(), name.trim(), firstName.trim(), lastName.trim(), phoneNumber?.trim())
}
