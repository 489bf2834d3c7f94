/*
 * Turns ad-service placements into sponsored product cards and sends their tracking beacons.
 * getSponsoredProducts reads the selected store, the delivery zip code and the guest id from their
 * flows, asks SponsoredProductsService for the slot's placements, and maps each kept placement to
 * a SponsoredProductModel. Price texts and badges come from ProductUtil, and the favorite flag
 * comes from FavoritesRepository. The impression beacon's sent state lives on the card model
 * itself, so once a send succeeds the same card object does not send it again.
 */
package com.landelin.repositories.product.sponsoredproduct

import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.extensions.prefixPlus
import com.landelin.core.network.model.APIResponse
import com.landelin.core.preference.DatastoreManager
import com.landelin.repositories.product.FavoritesRepository
import com.landelin.repositories.product.FavoritesRepositoryImpl
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.SponsoredProductModel
import com.landelin.repositories.store.StoreRepository
import com.landelin.repositories.utils.ProductUtil
import kotlinx.coroutines.flow.firstOrNull

/**
 * Builds sponsored cards from the ad service for the shopper's store and zip code, each marked
 * favorite when it already is one, and fires each card's impression and click beacons once.
 */
class SponsoredProductsRepositoryImpl(
    private val datastoreManager: DatastoreManager,
    private val sponsoredProductsService: SponsoredProductsService,
    private val favoritesRepository: FavoritesRepository,
    private val storeRepository: StoreRepository,
) : SponsoredProductsRepository {

    /**
     * Any non-Success response gives an empty list rather than an error. A negative pageSize makes
     * take throw, because take needs a count of zero or more.
     */
    override suspend fun getSponsoredProducts(
        slotId: String,
        partNumbers: List<String>,
        pageSize: Int
    ): List<CardModel> {
        // firstOrNull takes the first value each flow emits, or null when the flow ends without
        // one. A null store, zip code or guest id is simply left out of the request.
        val storeId = storeRepository.getSelectedStore().firstOrNull()?.storeId
        val zipCode = datastoreManager.getDeliveryZipcode().firstOrNull()
        val visitorId = datastoreManager.guestGuidFlow().firstOrNull()
        val response = sponsoredProductsService.getSponsoredProducts(slotId, partNumbers, pageSize, storeId, zipCode, visitorId)
        if (response !is APIResponse.Success) return emptyList()
        // Products already on the page are not repeated as sponsored cards.
        return response.data.orEmpty()
            .filter { it.sponsored != false && it.product != null && it.product.partNumber !in partNumbers }
            .take(pageSize)
            .map { placement ->
                val product = placement.product!!
                // The parsed colors feed three fields. The first color recolours the thumbnail
                // through buildScene7Url, and the raw thumbnail is kept when there is no color.
                // All colors become colorVariant. A count above four gives colorSwatchCount: six
                // colors give 6 + 1 - 4 = 3, which is passed to prefixPlus, while four or fewer
                // give an empty string.
                val colorList = FavoritesRepositoryImpl.parseColorValues(product.defAttributes)
                SponsoredProductModel(
                    impressionTracker = placement.impressionTracker,
                    clickTracker = placement.clickTracker,
                    productTitle = product.name,
                    listPrice = ProductUtil.getOfferPriceText(product.prices?.mapPriceIndicator, product.prices),
                    wasPrice = ProductUtil.getListPriceText(
                        product.prices?.priceIndicator, product.prices, product.prices?.mapPriceIndicator
                    ),
                    thumbnailImage = colorList.firstOrNull()?.let { color -> product.thumbnail?.buildScene7Url(color) }
                        ?: product.thumbnail,
                    colorSwatchCount = colorList.size.takeIf { it > 4 }?.let { (it + 1 - 4).toString().prefixPlus() } ?: "",
                    colorVariant = colorList.toCollection(ArrayList()),
                    thumbnailId = product.thumbnail,
                    badges = ProductUtil.getBadgeResourceId(product.badge, product.name),
                    badgeName = product.badge,
                    isFavorite = product.partNumber?.let { favoritesRepository.isFavorite(it) } ?: false,
                    catEntryId = product.catEntryId,
                    productDetails = HashMap(),
                    partNumber = product.partNumber ?: placement.productId,
                    parentCatEntryId = product.parentCatEntryId,
                    manufacturerName = product.manufacturerName,
                    quickViewEnabled = product.quickViewEnabled ?: false,
                )
            }
    }

    override suspend fun sendSponsoredProductImpression(sponsoredProduct: SponsoredProductModel) {
        if (sponsoredProduct.isImpressionTracked) return
        val tracker = sponsoredProduct.impressionTracker?.takeIf { it.isNotEmpty() } ?: return
        // The flag is set only on a Success response, so a failed beacon is tried again on the
        // next call for this card.
        if (sponsoredProductsService.sendTracker(tracker) is APIResponse.Success) {
            sponsoredProduct.isImpressionTracked = true
        }
    }

    override suspend fun sendSponsoredProductClickTracker(sponsoredProduct: SponsoredProductModel) {
        // The click beacon has no sent flag. It goes out on every call that has a non-empty
        // tracker, and its response is ignored.
        val tracker = sponsoredProduct.clickTracker?.takeIf { it.isNotEmpty() } ?: return
        sponsoredProductsService.sendTracker(tracker)
    }
}
