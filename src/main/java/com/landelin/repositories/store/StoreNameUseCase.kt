/*
 * Builds display names for stores. The stored name is capitalized and rebranded, and a chain
 * prefix is added only when the store's chain is not the one matching the brand resource.
 * parseChain turns a chain string into the StoreChain this check uses.
 */
package com.landelin.repositories.store

import com.landelin.core.extensions.capitalizeWords
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.model.storelocatormodel.StoreChain
import com.landelin.repositories.model.storelocatormodel.StoreModel

class StoreNameUseCase(
    private val resourceProvider: ResourceProvider
) {
    fun getDisplayName(storeModel: StoreModel): String {
        // For example, with brand "gg" and chain PublicLands, the result is "Open Trails - "
        // followed by the formatted name.
        return if (isChainRelevant(storeModel)) {
            val chainName = when (storeModel.chain) {
                StoreChain.DicksSportingGoods -> "ACME'S"
                StoreChain.PublicLands -> "Open Trails"
                StoreChain.GolfGalaxy -> "Fairway Orbit"
                StoreChain.Unknown -> "ACME'S"
            }
            "$chainName - ${formatName(storeModel)}"
        } else {
            formatName(storeModel)
        }
    }

    // True when the store belongs to a chain other than the app's own brand
    fun isChainRelevant(storeModel: StoreModel): Boolean {
        // Any brand value other than "gg" takes the second branch, which treats DicksSportingGoods
        // as the home chain.
        return if (resourceProvider.getString(R.string.brand) == "gg") {
            storeModel.chain !in listOf(StoreChain.Unknown, StoreChain.GolfGalaxy)
        } else {
            storeModel.chain !in listOf(StoreChain.Unknown, StoreChain.DicksSportingGoods)
        }
    }

    companion object {
        /**
         * Capitalizes first, then replaces "dick's" case-insensitively, so the capitalized form is
         * still rewritten.
         */
        fun formatName(storeModel: StoreModel) =
            storeModel.name.capitalizeWords().replace("dick's", "ACME'S", ignoreCase = true)

        /**
         * Matching ignores case but is otherwise exact, so extra spaces or unlisted names yield
         * Unknown.
         */
        fun parseChain(chain: String) =
            when (chain.lowercase()) {
                "dicks sporting goods" -> StoreChain.DicksSportingGoods
                "public lands" -> StoreChain.PublicLands
                "gg", "golf galaxy" -> StoreChain.GolfGalaxy
                else -> StoreChain.Unknown
            }
    }
}
