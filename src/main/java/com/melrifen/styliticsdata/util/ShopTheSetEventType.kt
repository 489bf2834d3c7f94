package com.melrifen.styliticsdata.util

/**
 * Enum class used to represent the triggered shop the set event type when the shop the set to the cart action is performed.
 *
 */
enum class ShopTheSetEventType(val value: String) {

    /**
     * Set type means Shop the set action performed in the outfit view
     */
    SET("set"),

    /**
     * Item type means Shop the set performed in the outfit item view
     */
    ITEM("item");
}
