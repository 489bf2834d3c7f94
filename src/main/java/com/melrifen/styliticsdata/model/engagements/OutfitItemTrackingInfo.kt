/*
 * Builds the item-level tracking fields for a shop-the-set engagement and flattens them into a
 * map. The two-argument constructor fills the item id, prices, promotions and a position of 0 from
 * the action item, but only when the event type is ITEM. It always sets the laydown image type,
 * and it sets collection ids when both items have ids. toMap then copies each non-null field under
 * its tracking key, so a field left null never appears.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.tracking.engagements.ItemImageType
import com.melrifen.styliticsdata.util.ShopTheSetEventType

internal class OutfitItemTrackingInfo {
    val itemId: Int?
    val salePrice: Double?
    val price: Double?
    val promoTexts: List<String?>?
    val position: Int?
    val imageType: String?
    val collectionIds: List<Int>?

    constructor(
        shopTheSetItemsInfo: ShopTheSetItemsInfo,
        shopTheSetEventType: ShopTheSetEventType,
    ) {
        // For any event type other than ITEM these five fields stay null and toMap drops them.
        // That leaves only item_image_type and, when both ids exist, collection_ids.
        itemId = if (shopTheSetEventType == ShopTheSetEventType.ITEM) {
            shopTheSetItemsInfo.getActionItem().itemId
        } else {
            null
        }
        salePrice = if (shopTheSetEventType == ShopTheSetEventType.ITEM) {
            shopTheSetItemsInfo.getActionItem().salePrice
        } else {
            null
        }
        price = if (shopTheSetEventType == ShopTheSetEventType.ITEM) {
            shopTheSetItemsInfo.getActionItem().price
        } else {
            null
        }
        promoTexts = if (shopTheSetEventType == ShopTheSetEventType.ITEM) {
            shopTheSetItemsInfo.getActionItem().promotions
        } else {
            null
        }
        position = if (shopTheSetEventType == ShopTheSetEventType.ITEM) {
            0
        } else {
            null
        }
        imageType = ItemImageType.LAYDOWN.value
        val topItemId: Int? = shopTheSetItemsInfo.topItem.itemId
        val bottomItemId: Int? = shopTheSetItemsInfo.bottomItem.itemId
        // For example, top id 12 and bottom id 40 give [12, 40], top first. If either id is null,
        // no collection_ids key is written.
        collectionIds =
            if (topItemId != null && bottomItemId != null) {
                listOf(
                    topItemId,
                    bottomItemId
                )
            } else {
                null
            }
    }

    // The outfit bundle item is always missing here, so construction fails.
    constructor(position: Int) {
        itemId = null
        salePrice = null
        price = null
        promoTexts = null
        this.position = null
        imageType = null
        collectionIds = null
        missingOutfitBundleItem()
    }

    private fun missingOutfitBundleItem() {
        throw NullPointerException()
    }

    fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            if (imageType != null) this["item_image_type"] = imageType
            if (itemId != null) this["item_id"] = itemId
            if (salePrice != null) this["item_sale_price"] = salePrice
            if (price != null) this["item_price"] = price
            if (promoTexts != null) this["item_promo_texts"] = promoTexts
            if (position != null) this["item_position"] = position
            if (collectionIds != null) this["collection_ids"] = collectionIds
        }
    }
}
