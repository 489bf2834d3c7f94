package com.landelin.repositories.payment.provider

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.BrowserSwitchResult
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
     * Null until the first startCheckout call, then replaced by a new client on each call.
     */
    var client: PayPalClient? = null

    fun startCheckout(
        activity: FragmentActivity,
        fragment: Fragment,
        authorization: String,
        amount: String,
        payPalListener: PayPalListener
    ) {
        // requireContext throws if the fragment is not attached, so start checkout only while it
        // is attached.
        val braintreeClient = BraintreeClient(
            fragment.requireContext(),
            authorization,
        )

        client = PayPalClient(
            fragment,
            braintreeClient,
        ).apply {
            c = payPalListener
        }

        // Deliver a browser switch result that is still pending
        client?.let { payPal ->
            payPal.d?.let { result: BrowserSwitchResult -> payPal.c(result) }
        }

        // The amount string is passed through as given, with no parsing or range check here.
        val checkoutRequest = PayPalCheckoutRequest(
            amount,
        ).apply {
            n = "USD"
            g = fragment.getString(R.string.shipping)
            c = true
        }

        client?.let {
            it.e(activity, checkoutRequest)
        }
    }

    companion object {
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
                line1 = address?.c.orEmpty().run {
                    address?.d.orEmpty().let { line2 ->
                        if (line2.isNotEmpty()) {
                            "$this $line2"
                        } else {
                            this
                        }
                    }
                },
                city = address?.e.orEmpty(),
                state = address?.f.orEmpty(),
                postalCode = address?.g.orEmpty(),
                country = address?.i.orEmpty(),
                email = emailAddress.orEmpty(),
                phone = phoneNumber.orEmpty(),
                isShippingAddress = true,
            )
        }

        @JvmStatic
        fun toPaymentRequest(nonce: PayPalAccountNonce?): PayPalPaymentRequest {
            return PayPalPaymentRequest(
                nonce = nonce?.a.orEmpty(),
                deviceData = nonce?.j.orEmpty(),
                shippingAddress = (nonce?.d ?: nonce?.e).let {
                    toAddressRequest(
                        it,
                        nonce?.f,
                        nonce?.g,
                        nonce?.i,
                        nonce?.h
                    )
                },
                billingAddress = nonce?.e.let {
                    toAddressRequest(
                        it,
                        nonce?.f,
                        nonce?.g,
                        nonce?.i,
                        nonce?.h
                    )
                },
                deviceDetail = PayPalPaymentDeviceDetail(
                    type = PayPalPaymentAppType()
                )
            )
        }
    }
}
