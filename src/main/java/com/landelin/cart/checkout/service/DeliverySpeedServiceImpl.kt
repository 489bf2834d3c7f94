/*
 * Sends a shipping-mode change for an order over the network. The endpoint client is built on
 * first use against a base URL from string resources. Each call then gathers an auth token, a
 * stored string value and checkout headers before issuing the update request.
 */
package com.landelin.cart.checkout.service

import com.landelin.cart.R
import com.landelin.cart.checkout.repository.DeliverySpeedEndpoints
import com.landelin.core.network.NetworkClient
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.CheckoutHeaderUtils
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.ModesModel
import kotlinx.coroutines.flow.first

class DeliverySpeedServiceImpl(
    private val apiClient: NetworkClient,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
    private val authenticationRepository: AuthenticationRepository
) : DeliverySpeedService {
    /**
     * Built on first access and reused for every later call.
     */
    private val networkClientAthleteConnection: DeliverySpeedEndpoints by lazy {
        apiClient.createService(
            resourceProvider.getString(R.string.predictivo_base_url),
            DeliverySpeedEndpoints::class.java,
            false
        )
    }

    override suspend fun changeShippingMode(
        orderId: Int?,
        modesModel: ModesModel?
    ): Any {
        val authToken = authenticationRepository.getAuthToken(null)
        // Takes only the first value the datastore flow emits; a null becomes an empty string, as
        // a null auth token does below.
        val tokenId = datastoreManager.observeStringValues().first() ?: ""
        val headers =
            CheckoutHeaderUtils.getCheckoutHeaders(
                resourceProvider,
                authToken ?: "",
                datastoreManager,
                remoteConfigManager
            )
        // The order id is sent as text, so a null id becomes the string "null".
        return networkClientAthleteConnection.updateShippingMode(tokenId, "$orderId", headers, modesModel)
    }
}
