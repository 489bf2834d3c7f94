package com.landelin.repositories.brands.repository

import com.landelin.core.auth.OauthAuthenticationDetails
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.models.BrandRefreshTokenResult
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.models.LinkBrandResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Partner brands (Nike) linked to the user's account: the connected status, cached for a few
 * minutes, linking a brand and refreshing its token.
 */
interface BrandsRepository {

    suspend fun refreshBrandToken(brand: ConnectableBrand): BrandRefreshTokenResult

    suspend fun linkBrandToAccount(
        brand: ConnectableBrand,
        oauthAuthenticationDetails: OauthAuthenticationDetails
    ): LinkBrandResult

    fun getBrandConnectedStatus(): Flow<BrandConnectedStatus>

    // The names the screens use for the same status.

    fun observeBrandConnectedStatus(): Flow<BrandConnectedStatus> = getBrandConnectedStatus()

    fun observeConnectedBrands(): Flow<BrandConnectedStatus> = getBrandConnectedStatus()

    fun observeNikeConnectedStatus(): Flow<BrandConnectedStatus> = getBrandConnectedStatus()

    fun nikeConnectedStatus(): Flow<BrandConnectedStatus> = getBrandConnectedStatus()

    /**
     * True while Nike is connected to the account.
     */
    fun observeBrandConnection(): Flow<Boolean> =
        getBrandConnectedStatus().map { it == BrandConnectedStatus.NikeConnected }
}
