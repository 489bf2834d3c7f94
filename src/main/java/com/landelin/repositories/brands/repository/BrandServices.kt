package com.landelin.repositories.brands.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.brands.models.AceBrandsLinkingRequestDTO
import com.landelin.repositories.brands.models.BrandConnectStatusResponseDTO
import com.landelin.repositories.brands.models.ConnectableBrand

/**
 * Partner-brand calls of the account back end: link a brand's membership, refresh its token and
 * read whether Nike is connected.
 */
interface BrandServices {
    suspend fun refreshBrandToken(brand: ConnectableBrand): APIResponse<Unit>

    suspend fun linkBrandToAccount(
        brand: ConnectableBrand,
        linkingRequest: AceBrandsLinkingRequestDTO
    ): APIResponse<Unit>

    suspend fun getBrandConnectStatus(): APIResponse<BrandConnectStatusResponseDTO>
}
