/*
 * Each public method first asks getHeaders for a token-bearing header map. It either returns at
 * once or forwards the call, using the brand's partnerName as a path segment where one is needed.
 */
package com.landelin.repositories.brands.service

import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.NoAuthToken
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.BrandsEndpoints
import com.landelin.repositories.brands.authorizationHeaders
import com.landelin.repositories.brands.models.AceBrandsLinkingRequestDTO
import com.landelin.repositories.brands.models.BrandConnectStatusResponseDTO
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.repository.BrandServices

/**
 * BrandServices over BrandsEndpoints on the account back end. Every call carries the user's
 * access token as a Bearer header and the bot-protection header; without a token no request is
 * sent and the result is an Exception holding NoAuthToken.
 */
class BrandsServicesImp(
    private val authenticationRepository: AuthenticationRepository,
    private val resourceProvider: ResourceProvider,
    private val apiClient: NetworkClient,
    private val botProtectionManager: BotProtectionManager
) : BrandServices {

    /**
     * Created on first use against base_url_account_endpoint; its type is inferred from create.
     */
    private val endpoints by lazy {
        apiClient.create(
            resourceProvider.getString(R.string.base_url_account_endpoint),
            BrandsEndpoints::class.java,
            false
        )
    }

    override suspend fun refreshBrandToken(brand: ConnectableBrand): APIResponse<Unit> {
        // The elvis return exits here when getHeaders gives null, so endpoints is never touched
        // and no request is made.
        val headers = getHeaders() ?: return APIResponse.Exception(NoAuthToken())
        // For NIKE, the path segment is nike.
        return endpoints.updatePartnerConnection(brand.partnerName, headers)
    }

    override suspend fun linkBrandToAccount(
        brand: ConnectableBrand,
        linkingRequest: AceBrandsLinkingRequestDTO
    ): APIResponse<Unit> {
        val headers = getHeaders() ?: return APIResponse.Exception(NoAuthToken())
        return endpoints.linkPartnerAccount(brand.partnerName, headers, linkingRequest)
    }

    /**
     * Takes no brand because the only status call is the Nike one.
     */
    override suspend fun getBrandConnectStatus(): APIResponse<BrandConnectStatusResponseDTO> {
        val headers = getHeaders() ?: return APIResponse.Exception(NoAuthToken())
        return endpoints.getNikeConnectStatus(headers)
    }

    /**
     * Returns null only when getAccessToken returns null. Otherwise it returns the authorization
     * map plus the bot-protection header; if a key appears in both, Map plus keeps the value from
     * getBotProtectionHeader, since the right-hand side wins.
     */
    private suspend fun getHeaders(): Map<String, String>? {
        val token = authenticationRepository.getAccessToken(null) ?: return null
        return authorizationHeaders(token) + botProtectionManager.getBotProtectionHeader()
    }
}
