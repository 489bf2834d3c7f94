/*
 * Names the three delivery options that a tile can stand for.
 */
package com.landelin.shop.widget

enum class DeliveryMethodTile{
    Ship,
    StorePickup,
    SameDay
}
