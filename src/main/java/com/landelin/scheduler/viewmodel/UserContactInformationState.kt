/*
 * Tells whether a user's contact information exists, carrying the model when present and a shared
 * singleton object when absent.
 */
package com.landelin.scheduler.viewmodel

import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel

sealed class UserContactInformationState {
    data class HasContactDetail(val contactData: ContactInformationModel) : UserContactInformationState()
    object NoContactDetailAvailable : UserContactInformationState()
}
