package com.landelin.reusuableui.model

/**
 * apt is the only optional field.
 */
data class AddressInfoModel(
    val street: String,
    val apt: String?,
    val zipCode: String,
    val name: String)
