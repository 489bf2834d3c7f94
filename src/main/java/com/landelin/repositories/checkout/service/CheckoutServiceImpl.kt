/*
 * Turns each CheckoutService call into one CheckoutApi request, rebuilding the headers on every
 * call rather than caching them. The two reads, getCheckout and getPromoDescription, send the
 * plain headers. Every other call first passes them through withBotProtection. Domain values
 * become the DTO bodies or path segments the API declares, so callers never touch the wire types
 * except GiftDetailsDTO.
 */
package com.landelin.repositories.checkout.service

import com.landelin.core.R
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.network.withBotProtection
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.CheckoutHeaderUtils
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.CheckoutResponse

/**
 * Sends the checkout calls with the checkout headers (cookies, api version, bearer token when
 * signed in); the call that changes the checkout also carries the bot-protection header.
 */
class CheckoutServiceImpl(
    private val networkClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository,
    private val datastoreManager: DatastoreManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val botProtectionManager: BotProtectionManager,
) : CheckoutService {

    /**
     * The client is created on first use rather than at construction, against the base URL read
     * from string resources.
     */
    private val api: CheckoutApi by lazy {
        networkClient.create(resourceProvider.getString(R.string.config_base_url), CheckoutApi::class.java, true)
    }

    /**
     * The access token is fetched on every call. When there is none, an empty token is passed and
     * CheckoutHeaderUtils decides what that means for the headers.
     */
    private suspend fun headers(): MutableMap<String, String> =
        CheckoutHeaderUtils.getCheckoutHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        )

    override suspend fun getCheckout(): APIResponse<CheckoutResponse> = api.getCheckout(headers())

    override suspend fun addAddress(request: com.landelin.repositories.checkout.model.domain.AddressDetail): APIResponse<CheckoutResponse> =
        api.addAddress(withBotProtection(headers(), botProtectionManager), request)

    /**
     * The number travels in a JSON body wrapped in ScoreCardRequestDTO, not in the URL.
     */
    override suspend fun applyScoreCard(scoreCardNumber: String): APIResponse<CheckoutResponse> =
        api.applyScoreCard(withBotProtection(headers(), botProtectionManager), ScoreCardRequestDTO(scoreCardNumber))

    override suspend fun applyPromo(code: String): APIResponse<CheckoutResponse> =
        api.applyPromo(withBotProtection(headers(), botProtectionManager), code)

    override suspend fun deletePromo(code: String): APIResponse<CheckoutResponse> =
        api.deletePromo(withBotProtection(headers(), botProtectionManager), code)

    override suspend fun getPromoDescription(promoID: String): APIResponse<PromoDescriptionDTO> =
        api.getPromoDescription(headers(), promoID)

    override suspend fun saveGiftMessage(request: GiftDetailsDTO): APIResponse<CheckoutResponse> =
        api.saveGiftMessage(withBotProtection(headers(), botProtectionManager), request)

    override suspend fun addGifting(): APIResponse<CheckoutResponse> =
        api.addGifting(withBotProtection(headers(), botProtectionManager))

    override suspend fun deleteGifting(): APIResponse<CheckoutResponse> =
        api.deleteGifting(withBotProtection(headers(), botProtectionManager))

    override suspend fun updateProxyPickUp(request: com.landelin.repositories.checkout.model.domain.ProxyPickUpRequest): APIResponse<CheckoutResponse> =
        api.updateProxyPickUp(withBotProtection(headers(), botProtectionManager), request)

    /**
     * The number and pin go in the request body, not in the path.
     */
    override suspend fun applyGiftCard(number: String, pin: String): APIResponse<CheckoutResponse> =
        api.applyGiftCard(withBotProtection(headers(), botProtectionManager), GiftCardRequestDTO(number, pin))

    override suspend fun deleteProxyPickUp(): APIResponse<CheckoutResponse> =
        api.deleteProxyPickUp(withBotProtection(headers(), botProtectionManager))

    override suspend fun createPayment(request: com.landelin.repositories.model.payment.PaymentRequest): APIResponse<CheckoutPaymentsDTO> =
        api.createPayment(withBotProtection(headers(), botProtectionManager), request)

    /**
     * The id becomes the {id} path segment of the payments route.
     */
    override suspend fun removeSavedPayment(paymentId: String): APIResponse<Unit> =
        api.removeSavedPayment(withBotProtection(headers(), botProtectionManager), paymentId)
}
