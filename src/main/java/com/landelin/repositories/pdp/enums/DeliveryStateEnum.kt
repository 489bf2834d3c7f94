package com.landelin.repositories.pdp.enums

/**
 * Display state of one delivery option row on the product page.
 */
enum class DeliveryStateEnum {
    SELECTED,
    UNSELECTED,
    DISABLED,
    VISIBLE,
    HIDDEN
}
