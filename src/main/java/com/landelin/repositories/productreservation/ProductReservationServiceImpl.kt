/*
 * Implements the draw calls over ProductReservationEndpoints. The header map is rebuilt before
 * every call, so each request carries the access token that is current at that moment.
 */
package com.landelin.repositories.productreservation

import com.landelin.core.R
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.network.withBotProtection
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.productreservation.model.EntrySubmissionRequestDTO
import com.landelin.repositories.productreservation.model.ProductReservationDTO

/**
 * Draw calls on the main back end, sent with the signed-in shopper's bearer token and the
 * bot-protection header.
 */
class ProductReservationServiceImpl(
    private val authenticationRepository: AuthenticationRepository,
    private val resourceProvider: ResourceProvider,
    private val apiClient: NetworkClient,
    private val botProtectionManager: BotProtectionManager,
) : ProductReservationService {

    /**
     * Created on first use against the config base URL string resource. The third argument is
     * passed to NetworkClient.create as given.
     */
    private val endpoints by lazy {
        apiClient.create(
            resourceProvider.getString(R.string.config_base_url),
            ProductReservationEndpoints::class.java,
            true
        )
    }

    /**
     * The channel header is always present. Authorization is added only when getAccessToken
     * returns a non-empty token, so a signed-out call goes out without it. The finished map goes
     * through withBotProtection, and its result is what each endpoint receives.
     */
    private suspend fun headers(): Map<String, String> {
        val headers = hashMapOf("channel" to "app")
        authenticationRepository.getAccessToken(null)?.takeIf { it.isNotEmpty() }?.let {
            headers["Authorization"] = "Bearer $it"
        }
        return withBotProtection(headers, botProtectionManager)
    }

    override suspend fun getReservations(): APIResponse<List<ProductReservationDTO?>?> =
        endpoints.getReservations(headers())

    override suspend fun getReservationDetail(ecode: String): APIResponse<ProductReservationDTO?> =
        endpoints.getReservationDetail(ecode, headers())

    override suspend fun submitReservation(
        ecode: String,
        request: EntrySubmissionRequestDTO
    ): APIResponse<ProductReservationDTO?> = endpoints.submitReservation(ecode, headers(), request)

    /**
     * Leaving a draw returns no body, so only the response type tells success from failure.
     */
    override suspend fun leaveDraw(ecode: String): APIResponse<Unit> =
        endpoints.leaveDraw(ecode, headers())
}
