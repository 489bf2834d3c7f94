/*
 * Profile values in which only street and zipCode are non-null and the other fields may be null.
 */
package com.landelin.reusuableui.viewmodel

data class UserProfileInfo(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val street: String,
    val streetLineTwo: String?,
    val zipCode: String
)
