/*
 * Holds a store's name, address lines, city, state, zip and phone, any of which may be null.
 */
package com.landelin.repositories.account.models

data class StoreInfo(
    val name: String?,
    val streetAddress1: String?,
    val streetAddress2: String?,
    val streetAddress3: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val phoneNumber: String?
)
