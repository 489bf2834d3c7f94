package com.landelin.repositories.payment.checkout.viewmodel

import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel

/**
 * The checkout's contact step: nothing entered yet, some fields missing, or every field filled.
 * [FullContactInformation.saveFullyValid] is false for details the shopper saved on the contact
 * sheet or that came with the checkout's address, which the classic checkout recomputes Continue for.
 */
sealed class ContactInformationState {
    object NoContactInformation : ContactInformationState()

    data class PartialContactInformation(
        val contactInformation: ContactInformationModel,
    ) : ContactInformationState()

    data class FullContactInformation(
        val contactInformation: ContactInformationModel,
        val saveFullyValid: Boolean = true,
    ) : ContactInformationState()
}
