/*
 * Runs a PayPal checkout through the Braintree SDK and turns the resulting account nonce into the
 * app's payment request. startCheckout builds a Braintree client from the authorization string and
 * wraps it in a PayPalClient bound to the fragment and the caller's listener. It then starts
 * tokenizing a USD checkout that requires a shipping address. The result reaches the listener, and
 * the companion functions convert that nonce into a PayPalPaymentRequest, with every missing field
 * as an empty string.
 */
package com.landelin.repositories.payment.provider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalCheckoutRequest
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PostalAddress
import com.landelin.repositories.R
import com.landelin.repositories.checkout.model.domain.AddressRequest
import com.landelin.repositories.model.paypal.PayPalPaymentAppType
import com.landelin.repositories.model.paypal.PayPalPaymentDeviceDetail
import com.landelin.repositories.model.paypal.PayPalPaymentRequest

class PayPalProvider() {

    /**
     * Holds the client from the most recent startCheckout, since each call replaces it; it stays
     * null until the first call.
     */
    var client: PayPalClient? = null

    fun startCheckout(
        activity: FragmentActivity,
        fragment: Fragment,
        authorization: String,
        amount: String,
        payPalListener: PayPalListener
    ) {
        // requireContext throws if the fragment is not attached, so this must run while it is.
        val braintreeClient = BraintreeClient(
            fragment.requireContext(),
            authorization,
        )

        client = PayPalClient(
            fragment,
            braintreeClient,
        ).apply {
            // Set before tokenizing so that this flow's result reaches the caller's listener.
            setListener(payPalListener)
        }

        // A browser switch result that is still pending is delivered by PayPalClient itself when
        // the fragment resumes (its lifecycle observer); the SDK keeps that call internal.

        val checkoutRequest = PayPalCheckoutRequest(
            amount,
        ).apply {
            setCurrencyCode("USD")
            setDisplayName(fragment.getString(R.string.shipping))
            setShippingAddressRequired(true)
        }

        client?.let {
            // Launches the PayPal flow; success or failure goes to the listener rather than being
            // returned here.
            it.tokenizePayPalAccount(activity, checkoutRequest)
        }
    }

    companion object {
        /**
         * Every null input becomes an empty string, and the address is always marked as a shipping
         * address.
         */
        @JvmStatic
        fun toAddressRequest(
            address: PostalAddress?,
            firstName: String?,
            lastName: String?,
            phoneNumber: String?,
            emailAddress: String?
        ): AddressRequest {
            return AddressRequest(
                firstName = firstName.orEmpty(),
                lastName = lastName.orEmpty(),
                line1 = address?.streetAddress.orEmpty().run {
                    // Joins the second street line with a space, so "1 Main St" and "Apt 2" give
                    // "1 Main St Apt 2"; an empty second line leaves "1 Main St".
                    address?.extendedAddress.orEmpty().let { line2 ->
                        if (line2.isNotEmpty()) {
                            "$this $line2"
                        } else {
                            this
                        }
                    }
                },
                city = address?.locality.orEmpty(),
                state = address?.region.orEmpty(),
                postalCode = address?.postalCode.orEmpty(),
                country = address?.countryCodeAlpha2.orEmpty(),
                email = emailAddress.orEmpty(),
                phone = phoneNumber.orEmpty(),
                isShippingAddress = true,
            )
        }

        @JvmStatic
        fun toPaymentRequest(nonce: PayPalAccountNonce?): PayPalPaymentRequest {
            return PayPalPaymentRequest(
                nonce = nonce?.string.orEmpty(),
                deviceData = nonce?.clientMetadataId.orEmpty(),
                shippingAddress = (nonce?.shippingAddress ?: nonce?.billingAddress).let {
                    toAddressRequest(
                        it,
                        nonce?.firstName,
                        nonce?.lastName,
                        nonce?.phone,
                        nonce?.email
                    )
                },
                billingAddress = nonce?.billingAddress.let {
                    toAddressRequest(
                        it,
                        nonce?.firstName,
                        nonce?.lastName,
                        nonce?.phone,
                        nonce?.email
                    )
                },
                deviceDetail = PayPalPaymentDeviceDetail(
                    type = PayPalPaymentAppType()
                )
            )
        }
    }
}
