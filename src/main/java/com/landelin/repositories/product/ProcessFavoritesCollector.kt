/*
 * Turns each emitted list of favorite entities into card models and sends them downstream. Models
 * already in the repository's cache are reused. The e-codes that miss the cache are fetched in one
 * checkFavoriteLists call, built into StandardProductModel instances and written back to that
 * cache by part number. Favorites left without a matching model are removed through the
 * repository. The rest are sorted by part number and passed through applyPromotions before
 * emission.
 */
package com.landelin.repositories.product

import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.extensions.orFalse
import com.landelin.core.extensions.prefixPlus
import com.landelin.database.entity.FavoriteProductsEntity
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.StandardProductModel
import com.landelin.repositories.utils.ProductUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value leads to one downstream emission.
 */
internal class ProcessFavoritesCollector<T>(
    val downstream: FlowCollector<ArrayList<CardModel>>,
    val repository: FavoritesRepositoryImpl,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unconstrained, so the source must emit lists of favorite entities for this cast to
        // hold.
        val favProduct = value as List<FavoriteProductsEntity>
        var list: ArrayList<CardModel>
        // Split favorites into cached models and e-codes that still have to be fetched
        val cached = ArrayList<CardModel>()
        val uncached = ArrayList<String>()

        favProduct.forEach { f ->
            val cachedModel = repository.cache[f.eCode]
            if (cachedModel == null) {
                // An empty e-code with no cached model is neither fetched nor kept, so it later
                // falls into the removal step.
                if (f.eCode.isNotEmpty()) uncached += f.eCode
            } else {
                cached += cachedModel
            }
        }

        // The repository lookup runs only when at least one e-code missed the cache.
        if (uncached.isNotEmpty()) {
            val fetched = repository.checkFavoriteLists(uncached).mapNotNull {
                val fp = it.favoriteProduct ?: return@mapNotNull null
                // Results with no favorite product, or whose max list price does not parse as a
                // number, are dropped, so their favorites are removed below.
                if (fp.prices?.maxListPrice?.toDoubleOrNull() == null) return@mapNotNull null
                val colorList = repository.parseColorValues(fp.defAttributes)
                // With more than four colors the extra-colors text is the size minus 3 (six colors
                // give 3). Four or fewer colors give an empty string.
                StandardProductModel(
                    fp.name ?: "",
                    ProductUtil.getOfferPriceText(
                        fp.prices.mapPriceIndicator,
                        fp.prices,
                    ),
                    ProductUtil.getListPriceText(
                        fp.prices
                            .priceIndicator,
                        fp.prices,
                        fp.prices
                            .mapPriceIndicator,
                    ),
                    colorList.toCollection(ArrayList()).firstOrNull()?.let { color ->
                        fp.partNumber?.buildScene7Url(color)
                    }
                        ?: it.skus?.firstOrNull()?.fullImageURL?.plus("?\$DSG_ProductCard\$") ?: "",
                    colorList.size.minus(4).takeIf { it > 0 }?.plus(1)?.toString()?.prefixPlus() ?: "",
                    colorList.toCollection(ArrayList()),
                    favProduct.find { x -> x.eCode == fp.partNumber }?.eCode,
                    ProductUtil.getBadgeResourceId(
                        fp.badge, fp.descriptiveAttributes?.toString(),
                    ),
                    fp.badge, isFavorite = true, fp.catEntryId, HashMap(), fp.partNumber,
                    parentCatEntryId = fp.parentCatEntryId.toString(),
                    isFromFavorite = true,
                    quickViewEnabled = fp.quickViewEnabled.orFalse(),
                )
            }
            list = ArrayList(cached).apply { addAll(fetched) }
            // Caching every ProductCardModel by part number lets later emissions skip the fetch
            // for these favorites.
            list.forEach {
                (it as? ProductCardModel)
                    ?.let { p -> repository.cache[p.partNumber.toString()] = p }
            }
        } else {
            list = ArrayList(cached)
        }

        // Remove favorites whose products could not be resolved
        val removed = ArrayList(
            favProduct
                .filterNot { fav ->
                    list.any {
                        (it as? ProductCardModel)?.partNumber ==
                            fav.eCode
                    }
                }
                .map {
                    it
                        .eCode
                },
        )
        // A favorite is removed when no model's part number equals its e-code.
        removed.forEach { repository.removeFromFavorites(it) }

        if (list.size > 1) {
            // compareValues orders null part numbers, including those of models that are not
            // ProductCardModel, before any non-null one.
            list.sortWith(CardModelPartNumberComparator())
        }
        // An empty list is emitted as is, without applyPromotions.
        downstream.emit(if (list.isNotEmpty()) repository.applyPromotions(list) else list)
    }
}
