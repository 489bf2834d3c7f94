/*
 * Account operations run as suspend calls over three AccountEndpoints clients, each tied to a base
 * URL read from string resources: address validation, customer info and athlete API. Each call
 * except getPartnerToken builds fresh headers with accountHeaders, using a token fetched from
 * authenticationRepository at call time. It then forwards to the matching endpoint and returns
 * that endpoint's result unchanged. Most calls go through the customer info client via endpoints,
 * verifyAddress uses the address validation client, and getPartnerToken uses the athlete client.
 * Only the rewards lookup can add bot protection to its headers, depending on a boolean resource.
 */
package com.landelin.repositories.account.service

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.withBotProtection
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.accountHeaders
import com.landelin.repositories.account.models.AvsRequest
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.R
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.account.networking.RewardsResponseDTO

internal class AccountServiceImp(
    private val botProtectionManager: BotProtectionManager,
    val networkClient: NetworkClient,
    val resourceProvider: ResourceProvider,
    val authenticationRepository: AuthenticationRepository
) :
    AccountService {

    /**
     * Because the client sits behind lazy, networkClient.create runs on the first read of value
     * rather than at construction, and later reads reuse the same instance; the other two clients
     * below work the same way.
     */
    private val avsNetworkServices: Lazy<AccountEndpoints> = lazy {
        networkClient.create(
            resourceProvider.getString(R.string.address_validation_domain_url),
            AccountEndpoints::class.java, false
        )
    }

    private val customerInfoNetworkServices: Lazy<AccountEndpoints> = lazy {
        networkClient.create(
            resourceProvider.getString(R.string.customer_info_domain_url),
            AccountEndpoints::class.java, false
        )
    }

    private val athleteNetworkServices: Lazy<AccountEndpoints> = lazy {
        networkClient.create(
            resourceProvider.getString(R.string.athlete_api_domain_url),
            AccountEndpoints::class.java, false
        )
    }

    //Use this property when need to get the properties from the Customer Info Domain
    private val endpoints get() = customerInfoNetworkServices.value

    /**
     * getToken(null) is called on every request and the headers are rebuilt each time, so a
     * changed token is used on the next call without recreating any client.
     */
    override suspend fun verifyAddress(request: AvsRequest) =
        avsNetworkServices.value.verifyAddress(
            accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            ),
            request
        )

    override suspend fun getLoyaltyInformation() =
        endpoints.getLoyaltyInformation(
            accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            )
        )


    override suspend fun getScoreCardDetails() =
        endpoints.getScoreCardDetails(
            brandName = resourceProvider.getString(R.string.chain_name),
            customerRequestHeaders = accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            )
        )

    /**
     * The chain name from resources is sent as a query map under the "chain" key, and the request
     * body is an empty string.
     */
    override suspend fun awardBonusPointsToUserLoggedIn() =
        endpoints.awardBonusPoints(
            customerRequestHeaders = accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            ),
            chainQueryParam = mapOf(CHAIN_QUERY_PARAM to resourceProvider.getString(R.string.chain_name)),
            body = ""
        )

    override suspend fun getOffersInfo() =
        endpoints.getOffersInfo(
            customerRequestHeaders = accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            )
        )


    /**
     * This call sends no accountHeaders and no user token; the partner name goes to
     * requestPartnerToken and the body carries two values read from string resources.
     */
    override suspend fun getPartnerToken(partnerName: String) =
        athleteNetworkServices.value.requestPartnerToken(
            partnerName = partnerName,
            body = mapOf(
                "partner_key" to resourceProvider.getString(R.string.partner_key),
                "secret_key" to resourceProvider.getString(R.string.secret_key)
            )
        )

    override suspend fun getRewardsInfo(): APIResponse<RewardsResponseDTO> {
        // With the flag off, protector is null, and the headers still pass through
        // withBotProtection, receiving null instead of the manager.
        val protector = if (resourceProvider.getBoolean(R.bool.should_use_bot_protector))
            botProtectionManager else null


        // activeOnly is sent as false here, while getMyScoreCardRewards sends true against a
        // different endpoint method.
        return endpoints.getRewards(
            chainName = resourceProvider.getString(R.string.chain_name),
            activeOnly = mapOf(ACTIVE_ONLY to false),
            customerRequestHeaders = accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            ).withBotProtection(protector)
        )
    }

    override suspend fun getMyScoreCardRewards(): APIResponse<RewardsResponseDTO> =
        endpoints.getMyScoreCardRewards(
            chainName = resourceProvider.getString(R.string.chain_name),
            customerRequestHeaders = accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            ),
            queryParameters = mapOf(ACTIVE_ONLY to true)
        )

    override suspend fun getCustomerProfile() =
        endpoints.getCustomerProfile(
            accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            )
        )

    override suspend fun getCustomerAddresses() =
        endpoints.getCustomerAddresses(
            accountHeaders(
                resourceProvider = resourceProvider,
                tokenClient = authenticationRepository.getToken(null)
            )
        )

    /**
     * These strings are the keys of the query maps built above, so a server expecting other
     * parameter names needs them changed here.
     */
    companion object {
        private const val CHAIN_QUERY_PARAM = "chain"
        private const val ACTIVE_ONLY = "activeOnly"
    }
}
