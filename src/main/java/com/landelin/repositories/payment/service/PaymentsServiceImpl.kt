/*
 * Implements PaymentsService by forwarding each call to one of two endpoint interfaces that
 * NetworkClient builds on the configured base URL. Every method builds its headers again through
 * headers() right before its request, so a token that changes between calls is picked up. The
 * saved-card endpoint receives the payment-methods path as an argument, while the wallet endpoints
 * carry fixed paths in their annotations.
 */
package com.landelin.repositories.payment.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.CheckoutHeaderUtils
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.CheckoutResponse
import com.landelin.repositories.model.payment.SavePaymentMethodResponse
import com.landelin.repositories.model.payment.SavedPaymentDto
import com.landelin.repositories.model.paypal.PayPalTokenResponse
import com.landelin.repositories.payment.PaymentsEndpoint
import com.landelin.repositories.payment.dto.CheckoutPaymentAuthorizationRequestDTO
import com.landelin.repositories.payment.dto.PayPalCheckoutPaymentRequestDTO
import com.landelin.repositories.payment.dto.SavePaymentMethodRequestDTO
import com.landelin.repositories.payment.dto.ThreeDSAuthorizationRequestDTO

/**
 * The saved-card calls go to the payment-methods path (R.string.payment_methods_path) through
 * [PaymentsEndpoint]; the wallet and checkout-payment calls through [PaymentsWalletEndpoints].
 * Every call carries the checkout headers (cookies, api version, bearer token when signed in).
 */
class PaymentsServiceImpl(
    private val authenticationRepository: AuthenticationRepository,
    private val resourceProvider: ResourceProvider,
    private val datastoreManager: DatastoreManager,
    private val networkClient: NetworkClient,
    private val remoteConfigManager: RemoteConfigManager,
) : PaymentsService {

    /**
     * Read from resources on each access, but used only inside the lazy initialisers, so each
     * endpoint fixes the URL it first sees.
     */
    private val baseUrl: String get() = resourceProvider.getString(com.landelin.core.R.string.config_base_url)

    /**
     * Read again on every call; the 3-D Secure completion appends /3ds to it.
     */
    private val paymentMethodsPath: String get() = resourceProvider.getString(R.string.payment_methods_path)

    /**
     * Built on first use and reused for all later saved-card calls.
     */
    private val endpoint: PaymentsEndpoint by lazy {
        networkClient.create(baseUrl, PaymentsEndpoint::class.java, true)
    }

    private val walletEndpoints: PaymentsWalletEndpoints by lazy {
        networkClient.create(baseUrl, PaymentsWalletEndpoints::class.java, true)
    }

    /**
     * Suspends to fetch the access token for each request, and a null token is passed on as an
     * empty string. The headers themselves come from CheckoutHeaderUtils, built from the
     * resources, datastore and remote config.
     */
    private suspend fun headers(): Map<String, String> =
        CheckoutHeaderUtils.getCheckoutHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        )

    /**
     * Example: 1999 cents with analytics on gives the map amount=1999, enableAnalytics=1.
     */
    override suspend fun getSavedPaymentMethod(amountInCents: Int, enableAnalytics: Boolean): APIResponse<SavedPaymentDto> =
        endpoint.getSavedPaymentMethod(
            paymentMethodsPath,
            hashMapOf("amount" to amountInCents, "enableAnalytics" to if (enableAnalytics) 1 else 0),
            headers()
        )

    override suspend fun savePaymentMethod(request: SavePaymentMethodRequestDTO): APIResponse<SavePaymentMethodResponse> =
        endpoint.savePaymentMethod(paymentMethodsPath, headers(), request)

    /**
     * Uses the update call on the 3ds sub-path, that is, the payment-methods path followed by
     * /3ds.
     */
    override suspend fun completeThreeDSAuthorization(request: ThreeDSAuthorizationRequestDTO): APIResponse<SavePaymentMethodResponse> =
        endpoint.updatePaymentMethod("$paymentMethodsPath/3ds", headers(), request)

    /**
     * The id travels as its own argument next to the base path.
     */
    override suspend fun deletePaymentMethod(paymentMethodId: String): APIResponse<Unit> =
        endpoint.deletePaymentMethod(paymentMethodsPath, paymentMethodId, headers())

    /**
     * Goes through the wallet endpoints, whose path and query names are fixed there.
     */
    override suspend fun getPayPalClientToken(customerId: String, forceRefresh: Boolean): APIResponse<PayPalTokenResponse> =
        walletEndpoints.getClientToken(customerId, forceRefresh, headers())

    override suspend fun payWithPayPal(request: PayPalCheckoutPaymentRequestDTO): APIResponse<CheckoutResponse> =
        walletEndpoints.payWithPayPal(headers(), request)

    override suspend fun authorizeCheckoutPayment(request: CheckoutPaymentAuthorizationRequestDTO): APIResponse<CheckoutResponse> =
        walletEndpoints.authorizeCheckoutPayment(headers(), request)
}
