/*
 * Holds one store's location, contact, hours, inventory and chain in a parcelable model, and
 * derives display names from the chain. The chain is usually resolved with fromChainId, which
 * turns a chain id string into a StoreChain. storeNameWithChain and isStoreChainCrossChannel both
 * branch on that chain, and the name combines the chain's display name with the title-cased store
 * name.
 */
package com.landelin.repositories.model.storelocatormodel

import android.os.Parcelable
import androidx.annotation.Keep
import com.landelin.core.extensions.toTitleCase
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StoreModel(
    val storeId: String,
    val name: String,
    val streetAddressLine1: String,
    val streetAddressLine2: String?,
    val phone: String,
    val city: String,
    val state: String,
    val zip: String,
    val latitude: Float,
    val longitude: Float,
    val storeHours: Map<Weekday, StoreHours>,
    val curbsideHours: Map<Weekday, StoreHours>,
    val distanceToStoreInMiles: String?,
    var storeType: StoreType,
    val operationalStatus: StoreOperationalStatus,
    val storeProductInventoryInfo: List<StoreProductInventoryInfo>?,
    val chain: StoreChain = StoreChain.Unknown,
) : Parcelable {

    /**
     * A store is cross-channel when its chain is known and differs from the running app's own
     * chain. When app_identifier is "gg", GolfGalaxy and Unknown give false; otherwise
     * DicksSportingGoods and Unknown give false, so PublicLands is cross-channel in either app.
     */
    fun isStoreChainCrossChannel(resourceProvider: ResourceProvider): Boolean {
        return if (resourceProvider.getString(R.string.app_identifier) == GG_APP_IDENTIFIER) {
            !listOf(StoreChain.Unknown, StoreChain.GolfGalaxy).contains(chain)
        } else {
            !listOf(StoreChain.Unknown, StoreChain.DicksSportingGoods).contains(chain)
        }
    }

    val storeNameWithChain: String
        get() = when (chain) {
            StoreChain.DicksSportingGoods -> {
                "${DICKS_CHAIN_NAME} - ${sanitizedStoreName()}"
            }
            StoreChain.GolfGalaxy -> {
                "${GOLF_GALAXY_CHAIN_NAME} - ${sanitizedStoreName()}"
            }
            StoreChain.PublicLands -> {
                "${PUBLIC_LANDS_CHAIN_NAME} - ${sanitizedStoreName()}"
            }
            // Unknown chains get the same DICK'S prefix as DicksSportingGoods.
            StoreChain.Unknown -> {
                "${DICKS_CHAIN_NAME} - ${sanitizedStoreName()}"
            }
        }

    /**
     * Title-casing runs first, then every "dick's" in any letter case becomes "DICK'S", so that
     * word always appears in capitals.
     */
    fun sanitizedStoreName(): String {
        return name
            .toTitleCase()
            .replace("dick's", DICKS_CHAIN_NAME, ignoreCase = true)
    }

    companion object {
        const val PUBLIC_LANDS_CHAIN_ID = "public lands"
        const val PUBLIC_LANDS_CHAIN_NAME = "Public Lands"
        const val GOLF_GALAXY_CHAIN_ID = "golf galaxy"
        const val GOLF_GALAXY_CHAIN_NAME = "Golf Galaxy"

        const val GOLF_GALAXY_SCHEDULER_CHAIN_ID = "gg"
        const val DICKS_CHAIN_ID = "dicks sporting goods"
        const val DICKS_CHAIN_NAME = "DICK'S"

        const val GG_APP_IDENTIFIER = "gg"

        /**
         * Matching ignores case: "Golf Galaxy" lowers to "golf galaxy" and gives GolfGalaxy. The
         * scheduler id "gg" maps to the same chain, and any unmatched string gives Unknown.
         */
        fun fromChainId(chain: String): StoreChain {
            return when (chain.lowercase()) {
                DICKS_CHAIN_ID -> StoreChain.DicksSportingGoods
                GOLF_GALAXY_CHAIN_ID -> StoreChain.GolfGalaxy
                GOLF_GALAXY_SCHEDULER_CHAIN_ID -> StoreChain.GolfGalaxy
                PUBLIC_LANDS_CHAIN_ID -> StoreChain.PublicLands
                else -> StoreChain.Unknown
            }
        }
    }
}
