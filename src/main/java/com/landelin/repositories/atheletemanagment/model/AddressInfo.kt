package com.landelin.repositories.atheletemanagment.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import kotlinx.parcelize.Parcelize

/**
 * One saved address of the customer's address book. isSelected is UI state only: the address lists
 * mark the address the user picked; it is never sent to the service.
 */
@Keep
@Parcelize
data class AddressInfo(
    val addressID: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phoneNumber: String? = null,
    val addressLine1: String = "",
    val addressLine2: String = "",
    val city: String = "",
    val state: String = "",
    val country: String = "",
    val zipCode: String = "",
    val isPrimary: Boolean = false,
    val isSelected: Boolean = false
) : Parcelable {

    /** The address as the address entry widgets show it; a blank second line is left out. */
    fun mapDeliveryAddressModel(): DeliveryAddressModel = DeliveryAddressModel(
        firstName = firstName,
        lastName = lastName,
        address = listOf(addressLine1, addressLine2).filter { it.isNotBlank() },
        city = city,
        state = state,
        zipCode = zipCode,
        country = country,
        phoneNumber = phoneNumber.orEmpty()
    )

    /** The contact part of the address; addresses carry no email or scorecard. */
    fun mapContactInformationModel(): ContactInformationModel = ContactInformationModel(
        firstName = firstName,
        lastName = lastName,
        email = "",
        phoneNumber = phoneNumber.orEmpty(),
        scoreCard = ""
    )
}
