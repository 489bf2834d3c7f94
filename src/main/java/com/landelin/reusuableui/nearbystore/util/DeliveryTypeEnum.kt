/*
 * Lists three delivery type constants, BOPL, BOPIS and STH, with no extra data.
 */
package com.landelin.reusuableui.nearbystore.util

enum class DeliveryTypeEnum {
        BOPL,
        BOPIS,
        STH
}
