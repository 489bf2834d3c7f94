package com.landelin.repositories.payment.checkout.viewmodel

import com.landelin.repositories.payment.checkout.model.billingaddress.BillingAddressModel

/**
 * The checkout's billing step. InitialBillingInformation marks a billing sheet that was opened
 * and reset without an address being taken yet.
 */
sealed class BillingAddressState {
    object NoBillingInformation : BillingAddressState()

    object InitialBillingInformation : BillingAddressState()

    data class PartialBillingInformation(
        val billingAddress: BillingAddressModel,
    ) : BillingAddressState()

    data class FullBillingInformation(
        val billingAddress: BillingAddressModel,
    ) : BillingAddressState()
}
