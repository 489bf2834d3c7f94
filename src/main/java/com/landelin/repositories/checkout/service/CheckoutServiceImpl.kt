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

    private val api: CheckoutApi by lazy {
        networkClient.create(resourceProvider.getString(R.string.config_base_url), CheckoutApi::class.java, true)
    }

    private suspend fun headers(): MutableMap<String, String> =
        CheckoutHeaderUtils.getCheckoutHeaders(
            resourceProvider,
            authenticationRepository.getAccessToken(null) ?: "",
            datastoreManager,
            remoteConfigManager
        )

    override suspend fun getCheckout(): APIResponse<CheckoutResponse> = api.getCheckout(headers())

    override suspend fun applyScoreCard(scoreCardNumber: String): APIResponse<CheckoutResponse> =
        api.applyScoreCard(withBotProtection(headers(), botProtectionManager), ScoreCardRequestDTO(scoreCardNumber))
}
