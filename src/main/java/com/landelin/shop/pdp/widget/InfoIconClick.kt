package com.landelin.shop.pdp.widget

/**
 * Tap on the same-day row's info icon: reported to the row's listener as SameDayInfoIconTapped.
 */
class InfoIconClick(
    private val onClick: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(DeliveryMethodAction.SameDayInfoIconTapped)
    }
}
