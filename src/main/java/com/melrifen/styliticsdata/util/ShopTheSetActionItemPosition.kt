package com.melrifen.styliticsdata.util

/**
 * Enum class used to representing the position in melrifen where the shop the set should be positioned.
 *
 */
enum class ShopTheSetActionItemPosition {

    /**
     * At top of the melrifen bundle product view
     */
    TOP,

    /**
     * At bottom of the melrifen bundle product view
     */
    BOTTOM
}
