/*
 * Turns raw card fields into encrypted strings with the Adyen client-side encrypter and the public
 * key from string resources, and reports the outcome as a sealed state. Both encrypt methods build
 * an unencrypted card, encrypt it and copy the four encrypted fields into the result. They differ
 * only in whether expiry month and year are set.
 */
package com.landelin.core.adyen

import com.adyen.checkout.cse.CardEncrypter
import com.adyen.checkout.cse.UnencryptedCard
import com.adyen.checkout.cse.exception.EncryptionException
import com.landelin.core.R
import com.landelin.core.providers.ResourceProvider

class SecurePaymentManager(val resourceProvider: ResourceProvider) {

    fun encryptCard(
        expMonth: Int,
        expYear: Int,
        cardNumber: String,
        cvv: String
    ): SecurePaymentCardState {
        // Only EncryptionException becomes CardEncryptionFailure; any other exception from the
        // builder or the encrypter reaches the caller.
        return try {
            val unEncryptedCard = UnencryptedCard.Builder()
                .setNumber(cardNumber)
                .setExpiryMonth(expMonth.toString())
                .setExpiryYear(expYear.toString())
                .setCvc(cvv)
                .build()

            // Encrypt the card details
            val encryptedCard =
                CardEncrypter.encryptFields(
                    unEncryptedCard,
                    resourceProvider.getString(R.string.adyen_client_public_key)
                )

            return SecurePaymentCardState.CardEncrypted(
                encryptedNumber = encryptedCard.encryptedCardNumber,
                encryptedExpMonth = encryptedCard.encryptedExpiryMonth,
                encryptedExpYear = encryptedCard.encryptedExpiryYear,
                encryptedCvv = encryptedCard.encryptedSecurityCode
            )
        } catch (e: EncryptionException) {
            SecurePaymentCardState.CardEncryptionFailure
        }
    }

    fun encryptCardWithoutExpiry(
        cardNumber: String,
        cvv: String
    ): SecurePaymentCardState {
        return try {
            // Expiry is left unset, so the expiry fields of the result carry whatever the
            // encrypter returns for them.
            val unEncryptedCard = UnencryptedCard.Builder()
                .setNumber(cardNumber)
                .setCvc(cvv)
                .build()

            // Encrypt the card details
            val encryptedCard =
                CardEncrypter.encryptFields(
                    unEncryptedCard,
                    resourceProvider.getString(R.string.adyen_client_public_key)
                )

            return SecurePaymentCardState.CardEncrypted(
                encryptedNumber = encryptedCard.encryptedCardNumber,
                encryptedExpMonth = encryptedCard.encryptedExpiryMonth,
                encryptedExpYear = encryptedCard.encryptedExpiryYear,
                encryptedCvv = encryptedCard.encryptedSecurityCode
            )
        } catch (e: EncryptionException) {
            SecurePaymentCardState.CardEncryptionFailure
        }
    }

    sealed interface SecurePaymentCardState {

        /**
         * Fields are nullable because they are copied as they are from the encrypted card.
         */
        data class CardEncrypted(
            val encryptedNumber: String?,
            val encryptedExpMonth: String?,
            val encryptedExpYear: String?,
            val encryptedCvv: String?
        ): SecurePaymentCardState

        object CardEncryptionFailure : SecurePaymentCardState
    }
}
