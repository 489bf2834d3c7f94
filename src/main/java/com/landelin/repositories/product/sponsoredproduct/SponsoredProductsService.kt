package com.landelin.repositories.product.sponsoredproduct

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.product.productmodel.SponsoredProductResponse

interface SponsoredProductsService {
    /**
     * The placements of ad slot [slotId] for a page showing [partNumbers], at most [pageSize],
     * for a shopper of [storeId] and [zipCode] when known.
     */
    suspend fun getSponsoredProducts(
        slotId: String,
        partNumbers: List<String>,
        pageSize: Int,
        storeId: String?,
        zipCode: String?,
        visitorId: String?,
    ): APIResponse<List<SponsoredProductResponse>>

    suspend fun sendTracker(trackerUrl: String): APIResponse<Unit>
}
