/*
 * Pairs the top and bottom shop-the-set items with the position of the item acted on.
 * getActionItem returns topItem for TOP and bottomItem for any other position.
 */
package com.melrifen.styliticsdata.model.engagements

import com.melrifen.styliticsdata.model.shoptheset.ShopTheSetItem
import com.melrifen.styliticsdata.util.ShopTheSetActionItemPosition

data class ShopTheSetItemsInfo(
    val topItem: ShopTheSetItem,
    val bottomItem: ShopTheSetItem,
    val actionItemPosition: ShopTheSetActionItemPosition,
) {
    fun getActionItem(): ShopTheSetItem {
        return if (actionItemPosition == ShopTheSetActionItemPosition.TOP) topItem else bottomItem
    }

    // The item positions are always 0 but still count in the hash and the text form.
    override fun hashCode(): Int {
        // Equality is still the generated one over the three properties. The fixed zeros only
        // change the hash value, which stays equal for equal objects.
        var result = topItem.hashCode()
        result = result * 31 + 0.hashCode()
        result = result * 31 + bottomItem.hashCode()
        result = result * 31 + 0.hashCode()
        return result * 31 + actionItemPosition.hashCode()
    }

    override fun toString(): String =
        "ShopTheSetItemsInfo(topItem=$topItem, topItemPosition=0, bottomItem=$bottomItem" +
            ", bottomItemPosition=0, actionItemPosition=$actionItemPosition)"
}
