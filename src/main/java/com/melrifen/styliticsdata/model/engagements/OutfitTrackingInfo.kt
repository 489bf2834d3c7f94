/*
 * Captures outfit-level tracking fields from either a single outfit or an outfit bundle and writes
 * them to an insertion-ordered map. The outfit constructor fills the id, label, boost and version.
 * The bundle constructor fills the id and the context type, and it adds the bundle id as the
 * context item when isReplacement is true. Both constructors set the laydown image type only for
 * VIEW events.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.tracking.engagements.Event
import com.melrifen.styliticsdata.tracking.engagements.ItemImageType

/**
 * Tracking data of an outfit or outfit bundle, turned into a map by [toMap].
 * */
internal class OutfitTrackingInfo {
    val outfitId: Int?
    val sortLabel: String?
    val relativeBoost: String?
    val outfitVersionId: Int?
    val contextType: String?
    val contextItemId: Int?
    val itemImageType: String?

    constructor(event: Event, outfit: Outfit) {
        outfitId = outfit.id
        sortLabel = outfit.label
        relativeBoost = outfit.relativeBoost
        outfitVersionId = outfit.versionId
        contextType = null
        contextItemId = null
        itemImageType = if (event == Event.VIEW) {
            ItemImageType.LAYDOWN.value
        } else {
            null
        }
    }

    constructor(event: Event, outfitBundle: OutfitBundle, isReplacement: Boolean) {
        outfitId = outfitBundle.id
        sortLabel = null
        relativeBoost = null
        outfitVersionId = null
        contextType = outfitBundle.contextType?.getValue()
        // For example, a StyledForYou bundle with id 7 yields context_item_ids = [7], while
        // gallery and landing-page bundles leave the key out.
        contextItemId = if (isReplacement) {
            outfitBundle.id
        } else {
            null
        }
        itemImageType = if (event == Event.VIEW) {
            ItemImageType.LAYDOWN.value
        } else {
            null
        }
    }

    /**
     * Converts the set values of this [OutfitTrackingInfo] to a map keyed by tracking field name.
     * */
    fun toMap(): LinkedHashMap<String, Any> = LinkedHashMap<String, Any>().apply {
        outfitId?.let { this["outfit_id"] = it }
        sortLabel?.let { this["sort_label"] = it }
        relativeBoost?.let { this["relative_boost"] = it }
        outfitVersionId?.let { this["outfit_version_id"] = it }
        // This key is written unconditionally as 0, so every map has outfit_position even when
        // every other field is null.
        this["outfit_position"] = 0
        contextType?.let { this["context_type"] = it }
        contextItemId?.let { this["context_item_ids"] = listOf(it) }
        itemImageType?.let { this["item_image_type"] = it }
    }
}
