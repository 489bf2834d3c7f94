/*
 * Sends reward-delivery, subscription-frequency and text-program requests to the account endpoint.
 * Each call gets the current auth token, builds the account headers and a chain header, and passes
 * them with any body to the endpoint. The call's APIResponse is returned as is.
 */
package com.landelin.repositories.subscriptioninfo.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.SubscriptionResponse
import com.landelin.repositories.subscriptioninfo.model.TextProgramRequest
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest
import com.landelin.repositories.util.buildAccountHeaders

internal class SubscriptionInfoServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository
) : SubscriptionInfoService {

    /**
     * This is built on the first access of value, when any request is first made, and then reused;
     * Kotlin's lazy makes that first creation synchronized.
     */
    private val networkClient: Lazy<SubscriptionInfoEndpoint> = lazy {
        apiClient.create(
            resourceProvider.getString(R.string.base_url_account_endpoint),
            SubscriptionInfoEndpoint::class.java,
            false
        )
    }

    override suspend fun updateRewardsSubscription(rewardDeliverySettings: RewardDeliverySettings): APIResponse<Unit> {
        // A missing token becomes an empty string, so the Authorization header still goes out, as
        // "Bearer " with nothing after it.
        val authToken = authenticationRepository.getAuthToken(null) ?: ""
        return networkClient.value.updateRewardsSubscription(
            rewardDeliverySettings,
            buildAccountHeaders(resourceProvider, authToken),
            buildChainHeader()
        )
    }

    override suspend fun getSubscriptionFrequency(): APIResponse<SubscriptionResponse> {
        val authToken = authenticationRepository.getAuthToken(null) ?: ""
        // Arguments bind by position, and here the chain header comes first, unlike in the other
        // three calls, so swapping them changes which map lands in which parameter.
        return networkClient.value.getSubscriptionFrequency(
            buildChainHeader(),
            buildAccountHeaders(resourceProvider, authToken)
        )
    }

    override suspend fun updateSubscriptionFrequency(request: UpdateSubscriptionRequest): APIResponse<Unit> {
        val authToken = authenticationRepository.getAuthToken(null) ?: ""
        return networkClient.value.updateSubscriptionFrequency(
            request,
            buildAccountHeaders(resourceProvider, authToken),
            buildChainHeader()
        )
    }

    override suspend fun enrollTextProgram(request: TextProgramRequest): APIResponse<Unit> {
        val authToken = authenticationRepository.getAuthToken(null) ?: ""
        return networkClient.value.enrollTextProgram(
            request,
            buildAccountHeaders(resourceProvider, authToken),
            buildChainHeader()
        )
    }

    /**
     * Builds a fresh one-entry map on each call.
     */
    private fun buildChainHeader() = hashMapOf(
        CHAIN to resourceProvider.getString(R.string.chain_code)
    )

    companion object {
        private const val CHAIN = "chain"
    }
}
