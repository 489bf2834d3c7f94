package com.landelin.reusuableui.nearbystore.model

/**
 * View state of one delivery option button (radio button) built from a DeliveryStateEnum.
 */
data class DeliveryButtonState(
    val shouldHide: Boolean,
    val shouldDisable: Boolean,
    val isSelected: Boolean = false,
) {
    val isEnabled: Boolean
        get() = !shouldDisable
}
