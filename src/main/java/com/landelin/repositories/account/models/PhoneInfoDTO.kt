/*
 * Gson-mapped phone entry where the JSON "id" key fills phoneID, the phone type is a nullable Int,
 * and every field may be null.
 */
package com.landelin.repositories.account.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhoneInfoDTO (
    @SerializedName("id") val phoneID : String?,
    val phoneNumber : String?,
    val phoneType : Int?,
    val isPrimary : Boolean?
    ) {

}
