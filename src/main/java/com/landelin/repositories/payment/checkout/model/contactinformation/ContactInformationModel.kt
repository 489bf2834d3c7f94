/*
 * Parcelable contact details for checkout, editable unless told otherwise.
 */
package com.landelin.repositories.payment.checkout.model.contactinformation

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ContactInformationModel(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String,
    val scoreCard: String,
    val isEditable: Boolean = true,
) : Parcelable
