/*
 * Holds a customer's contact details and addresses, and picks out the primary address.
 */
package com.landelin.repositories.atheletemanagment.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CustomerIdentityInfo(
    val emailAddress: String?,
    var address: List<AddressInfo>?,
    val scorecardID: String?,
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
) : Parcelable {

    /**
     * Null when address is null or no entry is marked primary.
     */
    val primaryAddress: AddressInfo? get() = this.address?.firstOrNull { it.isPrimary }

}
