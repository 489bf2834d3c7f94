package com.landelin.shop.pdp.widget

import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState

/**
 * Tap on the same-day row's zip code text: reported with the row's current zip code (empty when
 * the row has none), which prefills the zip code dialog.
 */
class SameDayZipCodeAction(
    private val onClick: (Any?) -> Unit,
    private val state: DeliveryMethodsUiState
) : () -> Unit {
    override fun invoke() {
        onClick(DeliveryMethodAction.ZipCodeActionTextTapped(state.sameDayDeliveryRowModel?.deliveryZipcode ?: ""))
    }
}
