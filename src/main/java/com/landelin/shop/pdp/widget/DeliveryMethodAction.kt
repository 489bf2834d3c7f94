package com.landelin.shop.pdp.widget

/**
 * What the delivery-method composables report to the screen that hosts them.
 */
sealed interface DeliveryMethodAction {
    /** The quantity available for the chosen delivery method; bounds the quantity picker. */
    data class AvailableQuantityChangeListener(val quantity: Int) : DeliveryMethodAction {
        val availableQuantity: Int get() = quantity
    }

    data object OnDeliveryMethodChanged : DeliveryMethodAction

    data object SameDayInfoIconTapped : DeliveryMethodAction

    data object ScrollToDisplayHelperRow : DeliveryMethodAction

    data object StoreChangeActionTapped : DeliveryMethodAction

    /** The zip code shown in the same-day row, used to prefill the zip code dialog. */
    data class ZipCodeActionTextTapped(val zipCode: String) : DeliveryMethodAction
}
