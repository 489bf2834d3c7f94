/*
 * Builds the credit-account endpoints lazily against the customer-info domain. On each call it
 * reads the chain name, the current token and the bot-protection flag from its providers, then
 * posts the request.
 */
package com.landelin.repositories.account.service

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.withBotProtection
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.accountHeaders
import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.repository.AuthenticationRepository

/**
 * Sends missing-points claims for the signed-in member, with the member's token and, when bot
 * protection is on, its headers.
 */
internal class CreditAccountServiceImp(
    private val resourceProvider: ResourceProvider,
    private val authenticationRepository: AuthenticationRepository,
    private val networkClient: NetworkClient,
    private val botProtectionManager: BotProtectionManager
) : CreditAccountService {

    private val endpoints: CreditAccountEndpoints by lazy {
        // Created on first use, so the domain string is read only once per instance.
        networkClient.create(
            resourceProvider.getString(R.string.customer_info_domain_url),
            CreditAccountEndpoints::class.java, false
        )
    }

    /**
     * Headers are rebuilt on every call, so a token refreshed between calls is picked up.
     * Bot-protection headers are added only when should_use_bot_protector is true; otherwise
     * withBotProtection receives null.
     */
    override suspend fun creditAccount(request: CreditAccountRequestDTO) =
        endpoints.creditAccount(
            chainName = resourceProvider.getString(R.string.chain_name),
            headers = accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            ).withBotProtection(
                if (resourceProvider.getBoolean(R.bool.should_use_bot_protector)) botProtectionManager else null
            ),
            request = request
        )
}
