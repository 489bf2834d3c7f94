/*
 * Holds one phone entry with nullable fields, where isPrimary defaults to false.
 */
package com.landelin.repositories.account.models

data class PhoneInfo (
    val phoneID : String?,
    val phoneNumber : String?,
    val phoneType : String?,
    val isPrimary : Boolean = false
    ) {

}
