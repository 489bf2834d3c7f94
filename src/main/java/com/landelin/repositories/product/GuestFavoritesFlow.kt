/*
 * Turns each list of guest favorites from the upstream flow into a list of product cards and emits
 * it. Cards already in the repository cache are reused. Only uncached part numbers go to
 * checkFavoriteLists, and each priced result is built into a StandardProductModel. After that the
 * cache is refreshed, favorites that produced no card are deleted from the database, and the list
 * is sorted and passed through applyPromotions before it is emitted.
 */
package com.landelin.repositories.product

import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.extensions.prefixPlus
import com.landelin.database.entity.GuestFavoriteEntity
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.StandardProductModel
import com.landelin.repositories.utils.ProductUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GuestFavoritesFlow(
    private val upstream: Flow<List<GuestFavoriteEntity>>,
    private val repository: FavoritesRepositoryImpl,
) : Flow<ArrayList<CardModel>> {

    /**
     * Every upstream emission is processed in full, including any network and database calls,
     * before the single resulting list is emitted, so one output follows each input.
     */
    override suspend fun collect(collector: FlowCollector<ArrayList<CardModel>>) {
        upstream.collect { guestFavorites ->
            val allPromotionItems = ArrayList<CardModel>()
            val missingPartNumbers = ArrayList<String>()

            for (favoriteItem in guestFavorites) {
                // The cache is keyed by part number. A favorite with an empty part number is never
                // fetched, so unless the cache holds it, it ends up in the delete list below.
                val foundProduct = repository.cache[favoriteItem.partNumber]
                if (foundProduct == null) {
                    if (favoriteItem.partNumber.isNotEmpty()) {
                        missingPartNumbers.add(favoriteItem.partNumber)
                    }
                } else {
                    allPromotionItems.add(foundProduct)
                }
            }

            if (missingPartNumbers.isNotEmpty()) {
                // Only uncached part numbers are requested. When every favorite is cached, this
                // block and its cache writes are skipped.
                val checkFavoritesListResponse = repository.checkFavoriteLists(missingPartNumbers)
                val newPromotionItems = ArrayList<CardModel>()

                for (eachResponse in checkFavoritesListResponse) {
                    val productDetails = eachResponse.favoriteProduct
                    // Products without a parsable list price are skipped
                    val price = productDetails?.prices?.maxListPrice?.toDoubleOrNull() ?: continue

                    val colorList = repository.parseColorValues(productDetails?.defAttributes)
                    val matchingFavoriteItem =
                        guestFavorites.firstOrNull { it.partNumber == productDetails?.partNumber }
                    // A stored image URL is used only if it is non-empty and not "0". Otherwise
                    // the URL is built from the favorite's thumbnailId and the first parsed color,
                    // or an empty color when there are none.
                    val matchingGuestFavorite = guestFavorites.firstOrNull {
                        it.partNumber == productDetails?.partNumber && it.imageUrl.isNotEmpty() && it.imageUrl != "0"
                    }
                    val imageUrl = matchingGuestFavorite?.imageUrl
                        ?: matchingFavoriteItem?.thumbnailId?.buildScene7Url(colorList.firstOrNull() ?: "")

                    val promoItem = StandardProductModel(
                        productTitle = productDetails?.name ?: "",
                        listPrice = ProductUtil.getOfferPriceText(
                            productDetails?.prices?.mapPriceIndicator,
                            productDetails?.prices
                        ),
                        wasPrice = ProductUtil.getListPriceText(
                            productDetails?.prices?.priceIndicator,
                            productDetails?.prices,
                            productDetails?.prices?.mapPriceIndicator
                        ),
                        thumbnailImage = imageUrl,
                        colorSwatchCount = colorList.size.takeIf { size -> size > 4 }?.let { size ->
                            (size + 1 - 4).toString().prefixPlus()
                        } ?: "",
                        colorVariant = colorList.toCollection(ArrayList()),
                        thumbnailId = matchingFavoriteItem?.thumbnailId,
                        badges = ProductUtil.getBadgeResourceId(
                            productDetails?.badge,
                            productDetails?.descriptiveAttributes?.toString()
                        ),
                        badgeName = productDetails?.badge,
                        catEntryId = productDetails?.catEntryId,
                        productDetails = HashMap(),
                        partNumber = productDetails?.partNumber,
                        parentCatEntryId = productDetails?.parentCatEntryId.toString(),
                        isFavorite = true,
                        isFromFavorite = true,
                    )
                    // The line with colorSwatchCount counts the swatches beyond the first four.
                    // For example, six colors give 6 + 1 - 4 = 3, which is passed to prefixPlus.
                    // Four or fewer colors give an empty string.
                    newPromotionItems.add(promoItem)
                }

                allPromotionItems.addAll(newPromotionItems)
                // Both reused and newly built cards are written back under partNumber.toString(),
                // which overwrites entries that came from the cache.
                allPromotionItems.forEach {
                    (it as? ProductCardModel)?.let { promo ->
                        repository.cache[promo.partNumber.toString()] = promo
                    }
                }
            }

            // A favorite is invalid when no card carries its part number. This covers products
            // that were not returned, products without a parsable price, and empty part numbers.
            val invalidPartNumbers = guestFavorites.filter { favoriteItem ->
                !allPromotionItems.any {
                    (it as? ProductCardModel)?.partNumber == favoriteItem.partNumber
                }
            }.map { it.partNumber }

            if (invalidPartNumbers.isNotEmpty()) {
                repository.database.guestFavoriteProductDAO().deleteByPartNumbers(invalidPartNumbers)
            }

            if (allPromotionItems.size > 1) {
                // sortBy puts cards with a null part number, or cards that are not
                // ProductCardModel, first.
                allPromotionItems.sortBy { (it as? ProductCardModel)?.partNumber }
            }

            val finalFavorites =
                if (allPromotionItems.isNotEmpty()) repository.applyPromotions(allPromotionItems) else allPromotionItems
            collector.emit(finalFavorites)
        }
    }
}
