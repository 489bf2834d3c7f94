/*
 * Builds the endpoints object once, then sends each call to it with a fresh order id read from the
 * datastore and a header map built anew. Header maps come from CheckoutHeaderUtils and carry the
 * access token read on every call. Changing calls pass them through withBotProtection; the
 * checkout read and the promo description use the plain set. Promo apply and remove calls use
 * getPromoHeaders instead. Only the endpoints object is kept between calls, so a new sign-in or a
 * new stored order id takes effect on the next call.
 */
package com.landelin.repositories.moderncheckout.service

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
import com.landelin.repositories.moderncheckout.endpoints.ModernCheckoutEndpoints
import com.landelin.repositories.moderncheckout.model.domain.ModernAddressRequest
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernGiftMessageRequestDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernPromoDescriptionResponseDTO
import com.landelin.repositories.moderncheckout.model.dto.ModernProxyPickUpRequestDTO
import kotlinx.coroutines.flow.first

/**
 * Sends every call with the checkout headers (session cookies, api version, bearer token when
 * signed in); the calls that change the checkout also carry the bot-protection header.
 */
class ModernCheckoutServiceImpl(
    private val botProtectionManager: BotProtectionManager,
    apiClient: NetworkClient,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
    private val authenticationRepository: AuthenticationRepository,
) : ModernCheckoutService {

    /**
     * Created on first use, so the base URL resource is read only when the first call is made.
     */
    private val endpoints: ModernCheckoutEndpoints by lazy {
        apiClient.create(
            resourceProvider.getString(R.string.config_base_url),
            ModernCheckoutEndpoints::class.java,
            true
        )
    }

    /**
     * A null access token is passed to the header builder as an empty string.
     */
    private suspend fun headers(): MutableMap<String, String> =
        CheckoutHeaderUtils.getCheckoutHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        )

    /**
     * Bot protection is applied to a newly built header map, so each protected call gets its own
     * map.
     */
    private suspend fun protectedHeaders(): Map<String, String> =
        withBotProtection(headers(), botProtectionManager)

    /**
     * Takes the first value the stored order-id flow emits. A null becomes an empty string, which
     * then goes into the request path as is.
     */
    private suspend fun orderId(): String = datastoreManager.getOrderId().first().orEmpty()

    /**
     * This class does not save the id of the new checkout it creates.
     */
    override suspend fun createCheckout(): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.createCheckout(protectedHeaders())

    /**
     * Reads the checkout through the endpoint named updateCheckout, using the headers without bot
     * protection.
     */
    override suspend fun getCheckout(): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.updateCheckout(orderId(), headers())

    /**
     * With Map plus, additionalHeaders wins on any key both maps hold; for example, a caller's
     * header replaces a protected header of the same name. The empty hashMapOf() fills the
     * endpoint's third argument.
     */
    override suspend fun updateAddress(
        request: ModernAddressRequest,
        additionalHeaders: HashMap<String, String>,
    ): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.addAddress(
            orderId(),
            protectedHeaders() + additionalHeaders,
            hashMapOf(),
            request
        )

    override suspend fun updateProxyPickUp(request: ModernProxyPickUpRequestDTO): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.updateProxyPickUp(orderId(), protectedHeaders(), request)

    override suspend fun deleteProxyPickUp(): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.deleteProxyPickUp(orderId(), protectedHeaders())

    /**
     * Builds its own header set with getPromoHeaders and does not pass it through
     * withBotProtection.
     */
    override suspend fun applyPromoCode(promoCode: String): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.applyPromotion(orderId(), promoCode, CheckoutHeaderUtils.getPromoHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        ))

    /**
     * Uses the same headers as applyPromoCode; the promo code travels alongside the order id.
     */
    override suspend fun removePromoCode(promoCode: String): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.removePromotion(orderId(), promoCode, CheckoutHeaderUtils.getPromoHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        ))

    /**
     * Needs only the promo id; no order id is read.
     */
    override suspend fun getPromoDescription(promoID: String): APIResponse<ModernPromoDescriptionResponseDTO?> =
        endpoints.getPromoDescription(promoID, headers())

    override suspend fun addGiftingMessage(request: ModernGiftMessageRequestDTO): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.updateGiftMessage(orderId(), protectedHeaders(), request)

    /**
     * Sends an empty string as the body of the gifting update.
     */
    override suspend fun addGifting(): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.updateGifts(orderId(), protectedHeaders(), "")

    override suspend fun deleteGifting(): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.deleteGifts(orderId(), protectedHeaders())

    override suspend fun updateTip(request: com.landelin.repositories.moderncheckout.model.dto.ModernTipRequestDTO): APIResponse<ModernCheckoutResponseDTO?> =
        endpoints.updateTip(orderId(), protectedHeaders(), request)

    /**
     * Uses the same protected headers as the other changing calls, but its answer is the order
     * details.
     */
    override suspend fun submitOrder(request: com.landelin.repositories.moderncheckout.model.dto.ModernSubmitOrderRequestDTO): APIResponse<com.landelin.repositories.account.networking.OrderDetailsDTO?> =
        endpoints.submitOrder(orderId(), protectedHeaders(), request)
}
