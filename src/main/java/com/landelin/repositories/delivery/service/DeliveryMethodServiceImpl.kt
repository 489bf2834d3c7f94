/*
 * Sends delivery-method requests through an endpoint interface that the NetworkClient creates.
 * Both calls build the same checkout headers from the resource provider, the current access token,
 * the datastore and remote config. getEstimatedShippingDate also reads a session id from the
 * datastore flow. updateProductDeliveryMethod wraps the headers with bot protection and picks the
 * request body from the availability type.
 */
package com.landelin.repositories.delivery.service

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.network.withBotProtection
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.remote_config.RemoteConfigManager
import com.landelin.core.utils.CheckoutHeaderUtils
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.checkout.model.domain.EstimatedShipping
import com.landelin.repositories.delivery.enums.AvailabilityTypeEnum
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.ResponseBody

class DeliveryMethodServiceImpl(
    botProtectionManager: BotProtectionManager,
    apiClient: NetworkClient,
    private val datastoreManager: DatastoreManager,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigManager: RemoteConfigManager,
    private val authenticationRepository: AuthenticationRepository,
) : DeliveryMethodService {

    private val apiClient: NetworkClient = apiClient
    private val botProtection: BotProtectionManager = botProtectionManager
    private val localizedDefault = resourceProvider.getString(R.string.login_text)

    /**
     * Lazy, so the endpoint interface is created on the first request rather than during
     * construction.
     */
    private val networkClient: DeliveryMethodEndPoints by lazy {
        apiClient.create(DeliveryMethodEndPoints::class.java)
    }

    override suspend fun getEstimatedShippingDate(): APIResponse<EstimatedShipping> {
        // Suspends until the flow's first emission. It becomes an empty string when the flow
        // completes without emitting or when that emission is null.
        val sessionId = datastoreManager.observeStringValues().firstOrNull().orEmpty()
        return networkClient.getEstimatedShippingDate(
            sessionId,
            CheckoutHeaderUtils.getCheckoutHeaders(
                resourceProvider,
                authenticationRepository.getAccessToken(null) ?: "",
                datastoreManager,
                remoteConfigManager
            ),
            hashMapOf<String, Any>()
        )
    }

    override suspend fun updateProductDeliveryMethod(
        productId: String,
        storeId: String?,
        availabilityType: AvailabilityTypeEnum,
        zipcode: String?,
    ): APIResponse<ResponseBody> {
        // SDD sends its zipcode body whatever storeId is. Every other type goes through the
        // store-based body below.
        return when (availabilityType) {
            // The body is {"sdd": true, "zipcode": zipcode}, with a Boolean true and an empty
            // zipcode when it is null.
            AvailabilityTypeEnum.SDD -> {
                networkClient.updateProductDeliveryMethod(
                    productId,
                    withBotProtection(
                        CheckoutHeaderUtils.getCheckoutHeaders(
                            resourceProvider,
                            authenticationRepository.getAccessToken(null) ?: "",
                            datastoreManager,
                            remoteConfigManager
                        ),
                        botProtection
                    ),
                    hashMapOf(
                        "sdd" to true,
                        "zipcode" to (zipcode ?: "")
                    ),
                    ""
                )
            }

            else -> {
                networkClient.updateProductDeliveryMethod(
                    productId,
                    withBotProtection(
                        CheckoutHeaderUtils.getCheckoutHeaders(
                            resourceProvider,
                            authenticationRepository.getAccessToken(null) ?: "",
                            datastoreManager,
                            remoteConfigManager
                        ),
                        botProtection
                    ),
                    hashMapOf<String, Any>().apply {
                        // A null or blank storeId leaves the body empty. For example, BOPIS with
                        // storeId "" sends {}.
                        if (storeId.isNullOrBlank()) return@apply
                        // STH always sends an empty body, even when a store is given.
                        if (availabilityType == AvailabilityTypeEnum.STH) return@apply
                        // BOPL uses the "bopl" key and every other type uses "bopis", with the
                        // string "true" rather than a Boolean. For example, BOPL with storeId
                        // "123" gives {"bopl": "true", "store": "123"}.
                        put(if (availabilityType == AvailabilityTypeEnum.BOPL) "bopl" else "bopis", "true")
                        put("store", storeId)
                    },
                    ""
                )
            }
        }
    }
}
