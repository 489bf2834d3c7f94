/*
 * Implements the cart service on top of CartEndpoints. It builds the request bodies from domain
 * requests and turns raw bodies into text. Headers are rebuilt on every call from the current
 * access token, the datastore and remote config. Only the read skips the bot-protection wrap. Add
 * maps the sealed delivery method onto a procure DTO, and the delivery-method change maps an
 * availability type onto the same DTO.
 */
package com.landelin.repositories.cart.service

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
import com.landelin.repositories.cart.dto.AddCartItemRequestDTO
import com.landelin.repositories.cart.dto.CartPersonalizationRequestDTO
import com.landelin.repositories.cart.dto.CartProcureRequestDTO
import com.landelin.repositories.cart.dto.UpdateCartItemQuantityRequestDTO
import com.landelin.repositories.cart.model.AddToCartDeliveryMethod
import com.landelin.repositories.cart.model.AddToCartRequest
import com.landelin.repositories.cart.model.CartResponse
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import okhttp3.ResponseBody

/**
 * Sends every cart call with the checkout headers (cookies, api version, bearer token when signed
 * in); the calls that change the cart also carry the bot-protection header.
 */
class CartServicesImpl(
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository,
    private val datastoreManager: DatastoreManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val networkClient: NetworkClient,
    private val botProtectionManager: BotProtectionManager,
) : CartServices {

    /**
     * The endpoints are created on first use, against the base URL from resources, and the same
     * instance is reused afterwards.
     */
    private val endpoints: CartEndpoints by lazy {
        networkClient.create(
            resourceProvider.getString(R.string.config_base_url),
            CartEndpoints::class.java,
            true
        )
    }

    /**
     * A fresh map is built for each call, so a token refreshed between calls is picked up. A null
     * access token is sent as an empty string.
     */
    private suspend fun headers(): MutableMap<String, String> =
        CheckoutHeaderUtils.getCheckoutHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        )

    /**
     * This adds the bot-protection header on top of the ordinary checkout headers.
     */
    private suspend fun protectedHeaders(): Map<String, String> =
        withBotProtection(headers(), botProtectionManager)

    override suspend fun getCartItems(): APIResponse<CartResponse> {
        // The read is the only call made with plain headers.
        val response = endpoints.getCart(headers())
        // The status travels with the cart so the screens can tell a fresh 200 from a fallback.
        if (response is APIResponse.Success) response.data?.apiStatus = response.statusCode
        return response
    }

    override suspend fun addToCart(request: AddToCartRequest, pdpSeoUrl: String): APIResponse<CartResponse> {
        // designId is filled only for a CustomProduct, and personalization only for a
        // PersonalizedProduct; for any other request both stay null.
        val body = AddCartItemRequestDTO(
            sku = request.skuId,
            quantity = request.quantity,
            procure = request.deliveryMethod.toProcure(),
            designId = (request as? AddToCartRequest.CustomProduct)?.designId,
            personalization = (request as? AddToCartRequest.PersonalizedProduct)?.personalizedProductInfo?.let {
                // A missing text list becomes an empty list, and an empty personalized number is
                // sent as null rather than "".
                CartPersonalizationRequestDTO(
                    it.personalizedTextList.orEmpty(),
                    it.personalizedTextStyle?.value,
                    it.personalizedNumber?.takeIf { number -> number.isNotEmpty() }
                )
            },
            pdpSeoUrl = pdpSeoUrl.takeIf { it.isNotEmpty() }
        )
        // The bot-protection headers are built only after the body is ready.
        return endpoints.addItem(protectedHeaders(), body)
    }

    /**
     * The endpoint takes the sku first, while this method receives the quantity first.
     */
    override suspend fun updateItemQuantity(quantity: Int, sku: String): APIResponse<String> =
        endpoints.updateItemQuantity(sku, protectedHeaders(), UpdateCartItemQuantityRequestDTO(quantity)).asText()

    override suspend fun removeItemFromCart(sku: String): APIResponse<String> =
        endpoints.removeItem(sku, protectedHeaders()).asText()

    override suspend fun updateProductDeliveryMethod(
        sku: String,
        storeId: String,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String,
    ): APIResponse<String> {
        // IN_STORE_ONLY is sent as a store pickup, just like BOPIS. Any availability type not
        // named here is sent as SHIP, which carries neither a store nor a zip code.
        val procure = when (availabilityType) {
            AvailabilityTypeEnum.BOPIS, AvailabilityTypeEnum.IN_STORE_ONLY -> CartProcureRequestDTO("BOPIS", store = storeId)
            AvailabilityTypeEnum.BOPL -> CartProcureRequestDTO("BOPL", store = storeId)
            // Same-day delivery sends the zip code and ignores storeId. The store pickups do the
            // reverse.
            AvailabilityTypeEnum.SDD -> CartProcureRequestDTO("SAMEDAY", zipcode = zipcode)
            else -> CartProcureRequestDTO("SHIP")
        }
        return endpoints.updateItemProcure(sku, protectedHeaders(), procure).asText()
    }

    /**
     * This when covers every delivery method with no else, so adding a method fails to compile
     * until it is mapped here.
     */
    private fun AddToCartDeliveryMethod.toProcure(): CartProcureRequestDTO = when (this) {
        is AddToCartDeliveryMethod.ShipToMe -> CartProcureRequestDTO("SHIP")
        is AddToCartDeliveryMethod.Bopis -> CartProcureRequestDTO("BOPIS", store = storeId)
        is AddToCartDeliveryMethod.Bopl -> CartProcureRequestDTO("BOPL", store = storeId)
        is AddToCartDeliveryMethod.SameDay -> CartProcureRequestDTO("SAMEDAY", zipcode = zipcode)
    }

    /**
     * A Success body is read to a string and closed by use; a null body gives Success with null
     * data. The other outcomes are returned unchanged.
     */
    private fun APIResponse<ResponseBody>.asText(): APIResponse<String> = when (this) {
        is APIResponse.Success -> APIResponse.Success(code, data?.use { it.string() })
        is APIResponse.Failure -> this
        is APIResponse.Exception -> this
        is APIResponse.NoNetworkException -> this
    }
}
