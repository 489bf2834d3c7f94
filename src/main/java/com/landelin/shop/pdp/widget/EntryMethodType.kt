/*
 * Lists the two ways an order can be received: shipped home or picked up in store.
 */
package com.landelin.shop.pdp.widget

enum class EntryMethodType {
    SHIP_TO_HOME,
    PICK_UP_IN_STORE
}
