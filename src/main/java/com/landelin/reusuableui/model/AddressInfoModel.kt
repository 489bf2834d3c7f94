package com.landelin.reusuableui.model

/**
 * apt is the only optional field.
 */
data class AddressInfoModel(
    val street: String,
    val apt: String?,
    val zipCode: String,
    val name: String) {
    /** The same address with surrounding blanks trimmed and a blank apartment dropped. */
    fun cleaned(): AddressInfoModel =
        AddressInfoModel(street.trim(), apt?.trim()?.ifEmpty { null }, zipCode.trim(), name.trim())
}
