/*
 * Turns a tap on the zip code text into a ZipCodeActionTextTapped action that carries the current
 * zip code.
 */
package com.landelin.shop.pdp.widget

import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState

class SameDayZipCodeActionListener (
    private val onAction: (DeliveryMethodAction) -> Unit,
    private val uiState: DeliveryMethodsUiState
): () -> Unit {
    override fun invoke() {
        // An empty string is sent when the row model or its zip code is null.
        val zipcode = uiState.sameDayDeliveryRowModel?.deliveryZipcode ?: ""
        onAction.invoke(DeliveryMethodAction.ZipCodeActionTextTapped(zipcode))
    }
}
