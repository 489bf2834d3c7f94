/*
 * Implements PaypalService by forwarding each call to PaypalEndpoints on the config base url.
 * Before every call it builds the checkout header map anew through CheckoutHeaderUtils, passing
 * the current access token, so a sign-in or token change between calls shows up in the next
 * request. Replies are passed back unchanged.
 */
package com.landelin.repositories.payment.paypal

import com.landelin.core.R
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.CheckoutHeaderUtils
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.model.paypal.PayPalPaymentRequest
import com.landelin.repositories.model.paypal.PayPalTokenResponse

/**
 * Sends the wallet calls with the checkout headers (cookies, api version, bearer token when signed
 * in).
 */
class PaypalServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository,
    private val datastoreManager: DatastoreManager,
    private val networkClient: NetworkClient,
    private val remoteConfigManager: RemoteConfigManager,
) : PaypalService {

    /**
     * Created on first use and then shared; the base url comes from the core module's
     * config_base_url resource.
     */
    private val endpoints: PaypalEndpoints by lazy {
        networkClient.create(
            resourceProvider.getString(R.string.config_base_url),
            PaypalEndpoints::class.java,
            true
        )
    }

    /**
     * A null access token, as when signed out, is passed on as an empty string.
     */
    private suspend fun headers(): Map<String, String> =
        CheckoutHeaderUtils.getCheckoutHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        )

    override suspend fun getClientToken(customerId: String, forceRefresh: Boolean): APIResponse<PayPalTokenResponse> =
        endpoints.getClientToken(customerId, forceRefresh, headers())

    override suspend fun applyPayment(request: PayPalPaymentRequest): APIResponse<CheckoutResponse> =
        endpoints.applyPayment(headers(), request)
}
