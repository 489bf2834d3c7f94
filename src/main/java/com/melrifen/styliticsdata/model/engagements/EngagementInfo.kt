/*
 * Models each kind of engagement payload as a subtype of a sealed class and turns any payload into
 * a tracking field map and a request identifier. The companion extension toTrackingMap switches on
 * the subtype. Outfit and bundle payloads build an OutfitTrackingInfo, the shop-the-set payload
 * builds an OutfitItemTrackingInfo, and Replacement and EventDetails give an empty map.
 * getIdentifier reads the requestId from the outfit, the bundle, the top shop-the-set item or
 * EventDetails itself. Because the class is sealed, both when expressions must cover every
 * subtype, so a new subtype needs a branch in each.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.util.ShopTheSetEventType

/**
 * Engagement payloads that can be turned into tracking data.
 * */
sealed class EngagementInfo {
    /**
     * The generated equals and hashCode cover both outfit and position, but toTrackingMap reads
     * only outfit, so position changes equality but not the map.
     */
    data class OutfitData(val outfit: Outfit, val position: Int = 0) : EngagementInfo()

    // Item payloads never carry their item: they compare equal by type and cannot be hashed.
    class OutfitItemData : EngagementInfo() {
        override fun equals(other: Any?): Boolean = this === other || other is OutfitItemData
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "OutfitItemData(outfitItem=null, position=0)"
    }

    class Replacement : EngagementInfo() {
        override fun equals(other: Any?): Boolean = this === other || other is Replacement
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String =
            "Replacement(outfit=null, oldOutfitItem=null, newOutfitItem=null)"
    }

    /**
     * Carries only a request id, so its tracking map is empty and getIdentifier returns requestId
     * directly.
     */
    data class EventDetails(val requestId: String) : EngagementInfo()

    data class GalleryBundleData(val outfitBundle: OutfitBundle, val position: Int = 0) : EngagementInfo()

    class GalleryBundleItemData : EngagementInfo() {
        override fun equals(other: Any?): Boolean = this === other || other is GalleryBundleItemData
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "GalleryBundleItemData(outfitBundleItem=null, position=0)"
    }

    /**
     * Unlike the gallery and landing-page bundles, this variant is tracked with isReplacement =
     * true, so its map also gets context_item_ids holding the bundle id.
     */
    data class StyledForYouBundleData(val outfitBundle: OutfitBundle, val position: Int = 0) : EngagementInfo()

    class StyledForYouBundleItemData : EngagementInfo() {
        override fun equals(other: Any?): Boolean = this === other || other is StyledForYouBundleItemData
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "StyledForYouBundleItemData(outfitBundleItem=null, position=0)"
    }

    /**
     * The event type decides whether the action item's id, prices, promotions and position go into
     * the map. collection_ids depends only on both items having ids. The identifier always comes
     * from the top item's requestId, even when the bottom item is the one acted on.
     */
    data class ShopTheSetItemData(
        val shopTheSetItemsInfo: ShopTheSetItemsInfo,
        val shopTheSetEventType: ShopTheSetEventType
    ) : EngagementInfo()

    data class OutfitLandingPageBundleData(val outfitBundle: OutfitBundle, val position: Int = 0) : EngagementInfo()

    class OutfitLandingPageBundleItemData : EngagementInfo() {
        override fun equals(other: Any?): Boolean = this === other || other is OutfitLandingPageBundleItemData
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "OutfitLandingPageBundleItemData(outfitBundleItem=null, position=0)"
    }

    companion object {
        /**
         * Builds the tracking map of this engagement for the given [event].
         * */
        internal fun EngagementInfo.toTrackingMap(
            event: Event
        ): Map<String, Any> {

            // The event shapes only the outfit and bundle maps, where item_image_type is set on
            // VIEW. The shop-the-set branch ignores the event.
            return when (this) {
                is OutfitData -> {
                    OutfitTrackingInfo(
                        event = event,
                        outfit = outfit
                    ).toMap()
                }
                is OutfitItemData -> throw NullPointerException()
                is GalleryBundleData -> {
                    OutfitTrackingInfo(
                        event = event,
                        outfitBundle = outfitBundle,
                        isReplacement = false
                    ).toMap()
                }
                is GalleryBundleItemData -> OutfitItemTrackingInfo(0).toMap()
                is StyledForYouBundleData -> {
                    OutfitTrackingInfo(
                        event = event,
                        outfitBundle = outfitBundle,
                        isReplacement = true
                    ).toMap()
                }
                is StyledForYouBundleItemData -> OutfitItemTrackingInfo(0).toMap()
                is ShopTheSetItemData -> {
                    OutfitItemTrackingInfo(
                        shopTheSetItemsInfo = shopTheSetItemsInfo,
                        shopTheSetEventType = shopTheSetEventType,
                    ).toMap()
                }
                is OutfitLandingPageBundleData -> {
                    OutfitTrackingInfo(
                        event = event,
                        outfitBundle = outfitBundle,
                        isReplacement = false
                    ).toMap()
                }
                is OutfitLandingPageBundleItemData -> OutfitItemTrackingInfo(0).toMap()
                is Replacement, is EventDetails -> {
                    // These two subtypes add no tracking fields, so callers get an empty map.
                    emptyMap()
                }
            }
        }

        internal fun EngagementInfo.getIdentifier(): String {
            // Each id-bearing subtype maps to exactly one requestId source. ShopTheSetItemData
            // reads topItem whatever actionItemPosition is.
            return when (this) {
                is OutfitData -> outfit.requestId
                is GalleryBundleData -> outfitBundle.requestId
                is EventDetails -> requestId
                is StyledForYouBundleData -> outfitBundle.requestId
                is ShopTheSetItemData -> shopTheSetItemsInfo.topItem.requestId
                is OutfitLandingPageBundleData -> outfitBundle.requestId

                is OutfitItemData,
                is GalleryBundleItemData,
                is Replacement,
                is StyledForYouBundleItemData,
                is OutfitLandingPageBundleItemData,
                -> throw NullPointerException()
            }
        }
    }
}
