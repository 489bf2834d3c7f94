package com.landelin.repositories.product.sponsoredproduct

import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.SponsoredProductModel

/**
 * Sponsored (advertised) products placed among a product list, and their impression and click
 * beacons.
 */
interface SponsoredProductsRepository {
    /**
     * Sponsored product cards for ad slot [slotId], given the part numbers of the products already
     * shown; at most [pageSize] cards, empty when there are none.
     */
    suspend fun getSponsoredProducts(
        slotId: String,
        partNumbers: List<String>,
        pageSize: Int
    ): List<CardModel>

    suspend fun sendSponsoredProductImpression(sponsoredProduct: SponsoredProductModel)

    suspend fun sendSponsoredProductClickTracker(sponsoredProduct: SponsoredProductModel)
}
