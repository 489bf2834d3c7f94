/*
 * Connects and refreshes external brand accounts through the remote brand services and keeps a
 * short-lived cache of the Nike connection status in the local database. Linking and token refresh
 * both need an access token first, and on success they clear the cached status rows.
 * getBrandConnectedStatus reads the latest cached row and serves it while it is fresh. Otherwise
 * it calls updateBrandConnectedStatus, which asks the server through checkBrandConnectedStatus and
 * writes the answer back through saveNikeConnectedStatus.
 */
package com.landelin.repositories.brands.repository

import com.landelin.core.auth.OauthAuthenticationDetails
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.BrandConnectedStatusEntity
import com.landelin.database.entity.NikeConnectedStatus
import com.landelin.repositories.R
import com.landelin.repositories.account.repository.AuthenticationRepository
import com.landelin.repositories.brands.models.AceBrandsLinkingRequestDTO
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.models.BrandRefreshTokenResult
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.models.LinkBrandResult

import java.time.LocalDateTime
import java.time.ZoneId

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Suppress("TooManyFunctions")
class BrandsRepositoryImp(
    private val ioDispatcher: CoroutineDispatcher,
    private val appDatabase: AppDatabase,
    private val brandServices: BrandServices,
    private val authenticationRepository: AuthenticationRepository,
    private val resourceProvider: ResourceProvider
) : BrandsRepository {

    companion object {
        /**
         * A cached status stays fresh this many minutes after its createdTime; a row saved at
         * 10:00 is served until 10:05.
         */
        private const val UPDATE_BRAND_STATUS_PERIOD_MINUTES = 5L
    }

    override suspend fun refreshBrandToken(brand: ConnectableBrand): BrandRefreshTokenResult {
        // Without an access token the call fails at once and never reaches the brand service.
        val accessToken = authenticationRepository.getAccessToken(null)
        return if (accessToken == null) {
            BrandRefreshTokenResult.Failure
        } else {
            when (brandServices.refreshBrandToken(brand)) {

                is APIResponse.Failure -> BrandRefreshTokenResult.Failure
                is APIResponse.Success -> {
                    // Clearing the cache leaves no fresh row, so the next status read goes back to
                    // the server instead of serving the state from before the refresh.
                    appDatabase.brandConnectedDao().deleteAll()
                    BrandRefreshTokenResult.Success
                }
                is APIResponse.Exception,
                is APIResponse.NoNetworkException -> BrandRefreshTokenResult.Failure
            }
        }
    }

    override suspend fun linkBrandToAccount(
        brand: ConnectableBrand,
        oauthAuthenticationDetails: OauthAuthenticationDetails
    ): LinkBrandResult {
        val accessToken = authenticationRepository.getAccessToken(null)
        return if (accessToken == null) {
            LinkBrandResult.Failure
        } else {
            val apiResponse = brandServices.linkBrandToAccount(
                brand,
                AceBrandsLinkingRequestDTO(
                    oauthAuthenticationDetails.authorizationCode,
                    oauthAuthenticationDetails.redirectUrl,
                    oauthAuthenticationDetails.codeVerifier
                )
            )
            when (apiResponse) {
                is APIResponse.Failure -> {
                    // A 422 response is reported as the brand account already being linked
                    // elsewhere; every other failure code is a generic Failure.
                    if (apiResponse.statusCode == 422) LinkBrandResult.AccountAlreadyLinkedToAnotherAccount
                    else LinkBrandResult.Failure
                }
                is APIResponse.Success -> {
                    // Cached rows are removed so the new link shows up on the next status read.
                    appDatabase.brandConnectedDao().deleteAll()
                    LinkBrandResult.Success
                }
                is APIResponse.Exception,
                is APIResponse.NoNetworkException -> LinkBrandResult.Failure
            }
        }
    }

    override fun getBrandConnectedStatus(): Flow<BrandConnectedStatus> {
        // With createdTime 10:00, a read at 10:03 uses the cached value, while a read at 10:06, a
        // null entity or a null createdTime triggers a fresh fetch.
        return appDatabase.brandConnectedDao().getLatestStatus()
            .map { entity ->
                // A cached status younger than the refresh period is used as is; otherwise it is fetched again
                if (entity != null && entity.createdTime?.plusMinutes(UPDATE_BRAND_STATUS_PERIOD_MINUTES)
                        ?.isAfter(LocalDateTime.now(ZoneId.systemDefault())) == true
                ) {
                    // Any other stored value, including null, maps to Failure.
                    when (entity.nikeConnectedStatus) {
                        NikeConnectedStatus.NIKE_FEATURE_UNAVAILABLE -> BrandConnectedStatus.NikeFeatureUnavailable
                        NikeConnectedStatus.NIKE_NOT_CONNECTED -> BrandConnectedStatus.NikeNotConnected
                        NikeConnectedStatus.NIKE_CONNECTED -> BrandConnectedStatus.NikeConnected
                        else -> BrandConnectedStatus.Failure
                    }
                } else {
                    updateBrandConnectedStatus()
                }
            }
            .flowOn(ioDispatcher)

    }

    suspend fun checkBrandConnectedStatus(): BrandConnectedStatus {
        // The feature flag is checked before any token or network work. A missing token counts as
        // not connected rather than as a failure.
        if (!resourceProvider.getBoolean(R.bool.brand_linking_feature_enabled)) return BrandConnectedStatus.NikeFeatureUnavailable
        if (authenticationRepository.getAccessToken(null) == null) return BrandConnectedStatus.NikeNotConnected

        return when (val apiResponse = brandServices.getBrandConnectStatus()) {
            is APIResponse.Success -> {
                // The status is true only when an attribute with id "nike_connected" has a value
                // that toBoolean reads as true. A null body, a missing attribute or any other
                // value gives NikeNotConnected.
                if (apiResponse.body?.attributesList?.firstOrNull { it.id == "nike_connected" }?.value?.toBoolean() == true) {
                    BrandConnectedStatus.NikeConnected
                } else {
                    BrandConnectedStatus.NikeNotConnected
                }
            }
            is APIResponse.Failure,
            is APIResponse.Exception,
            is APIResponse.NoNetworkException -> BrandConnectedStatus.Failure
        }
    }

    /**
     * Only the two connection outcomes are cached. NikeNotConnected is stored only for a logged-in
     * user, while Failure and NikeFeatureUnavailable are never stored, so the next read asks
     * again.
     */
    private suspend fun updateBrandConnectedStatus(): BrandConnectedStatus {
        val brandConnectedStatus = checkBrandConnectedStatus()
        if (brandConnectedStatus == BrandConnectedStatus.NikeConnected) {
            saveNikeConnectedStatus(NikeConnectedStatus.NIKE_CONNECTED)
        } else if (brandConnectedStatus == BrandConnectedStatus.NikeNotConnected &&
            authenticationRepository.isLoggedIn()
        ) {
            saveNikeConnectedStatus(NikeConnectedStatus.NIKE_NOT_CONNECTED)
        }

        return brandConnectedStatus
    }

    suspend fun saveNikeConnectedStatus(nikeConnectedStatus: NikeConnectedStatus) {
        // The current local time recorded here is the createdTime that the freshness check in
        // getBrandConnectedStatus compares against.
        appDatabase.brandConnectedDao().insert(
            BrandConnectedStatusEntity(
                0,
                nikeConnectedStatus,
                LocalDateTime.now(ZoneId.systemDefault())
            )
        )
    }
}
