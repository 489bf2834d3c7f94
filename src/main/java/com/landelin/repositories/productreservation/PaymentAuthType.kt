package com.landelin.repositories.productreservation

import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel

/**
 * What a payment authorisation is for: a new card to authorise and save on the account with its
 * billing address, or a 3-D Secure authorisation to finish for the given id.
 */
sealed class PaymentAuthType {
    data class AuthAndSaveCard(
        val emailAddress: String,
        val billingInfo: AddressInfo,
        val cardData: CreditCardModel,
    ) : PaymentAuthType()

    data class ThreeDSAuth(
        val customerId: String,
    ) : PaymentAuthType()
}
