/*
 * Reads the cart id or the order id from the datastore and asks the delivery-date endpoints for
 * estimates. An Authorization header is sent only when a token is present. The boolean overload
 * either forwards to the zip-code overload with the saved delivery zip code, or asks for the
 * order's checkout estimates. A missing or empty id ends the call with APIResponse.Exception
 * before any network request is made.
 */
package com.landelin.repositories.modernedd.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import kotlinx.coroutines.flow.firstOrNull

/**
 * Cart and checkout delivery-date estimates. A signed-in shopper's bearer token goes with each
 * call; a guest's cart is named by its id alone.
 */
class ModernEstimateDeliveryDateServiceImpl(
    private val networkClient: NetworkClient,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
    private val authenticationRepository: AuthenticationRepository,
) : ModernEstimateDeliveryDateService {

    private val endpoints by lazy {
        networkClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_environment_baseurl),
            clazz = ModernEstimateDeliveryDateEndpoints::class.java
        )
    }

    /**
     * With no token this gives an empty map, so a guest call sends no Authorization header.
     */
    private suspend fun headers(): Map<String, String> =
        authenticationRepository.getAuthToken()?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()

    override suspend fun getEstimatedDeliveryDates(zipCode: String): APIResponse<ModernEstimatedDeliveryDateResponse> {
        // A null id and an empty id are both treated as absent.
        val cartId = datastoreManager.getCartId().firstOrNull()
            ?.takeIf { it.isNotEmpty() } ?: return APIResponse.Exception(IllegalStateException("No cart or order id saved"))
        return endpoints.getCartEstimatedDeliveryDates(cartId, headers(), mapOf("zipCode" to zipCode))
    }

    override suspend fun getEstimatedDeliveryDates(isCart: Boolean): APIResponse<ModernEstimatedDeliveryDateResponse> {
        if (isCart) {
            // A missing saved zip code is sent as an empty zipCode query value.
            return getEstimatedDeliveryDates(datastoreManager.getDeliveryZipcode().firstOrNull().orEmpty())
        }
        // The checkout path sends no zip code; the order's delivery address decides the estimates.
        val orderId = datastoreManager.getOrderId().firstOrNull()
            ?.takeIf { it.isNotEmpty() } ?: return APIResponse.Exception(IllegalStateException("No cart or order id saved"))
        return endpoints.getCheckoutEstimatedDeliveryDates(orderId, headers())
    }
}
