/*
 * Changes the delivery speed of a checkout by calling the shipping endpoint with the caller's
 * identity attached. Each call reads the access token and the current guest guid and builds the
 * checkout headers from them. It then sends the guest guid, the mode as text, the headers and the
 * request body to the endpoint, and returns the endpoint's response as it is.
 */
package com.landelin.moderncart.checkout.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.moderncheckout.model.dto.ModernCheckoutResponseDTO
import com.landelin.cart.R
import com.landelin.core.network.NetworkClient
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.CheckoutHeaderUtils
import com.landelin.moderncart.checkout.repository.ModernDeliverySpeedEndpoints
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.dto.ShipModesRequestDTO
import kotlinx.coroutines.flow.first

class ModernDeliverySpeedServiceImpl (
    private val apiClient: NetworkClient,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
    private val authenticationRepository: AuthenticationRepository,

): ModernDeliverySpeedService {

    private val serviceName: String = resourceProvider.getString(R.string.checkout_shipping_service)
    /**
     * Created on first use and reused by every later call; serviceName is read once, when the
     * object is built.
     */
    private val networkClientAthleteConnection by lazy { apiClient.createService(serviceName, ModernDeliverySpeedEndpoints::class.java, false) }

    override suspend fun changeShippingMode(
        port : Int?,
        shipModesRequestDTO: ShipModesRequestDTO
    ): APIResponse<ModernCheckoutResponseDTO> {
        val guid = authenticationRepository.getAccessToken(null)
        // first() takes the value the flow holds now; a missing guest guid is sent as an empty
        // string.
        val guestGuid = datastoreManager.guestGuidFlow().first() ?: ""
        val header = CheckoutHeaderUtils.getCheckoutHeaders(resourceProvider, guid.orEmpty(), datastoreManager, remoteConfigManager)
        var response = networkClientAthleteConnection.updateShippingMode(
            guestGuid,
            port.toString(),
            header,
            shipModesRequestDTO)
        return response
    }
}
