/*
 * Links PdpDeliveryMethodWidgetUi to outside callbacks. A row counts as selected when it equals
 * uiState.selectedDeliveryMethod, and each state key the widget reports is passed on both as the
 * raw string and as a DeliveryMethod.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState
import com.landelin.shop.pdp.viewmodel.DeliveryMethod

@Composable
internal fun PdpDeliveryMethodWidgetUiContent(
    onMethodChange: (DeliveryMethod) -> Unit,
    onStoreChange: (String?) -> Unit,
    uiState: DeliveryMethodsUiState,
    isLoading: Boolean = false,
    onChangeState: (String) -> Unit
) {
    // onChangeState runs before onMethodChange. A key outside the three known ones maps to
    // DeliveryMethod.None, so "FOO" sends the raw "FOO" first and then None.
    PdpDeliveryMethodWidgetUi(
        isSelectedItem = { it == uiState.selectedDeliveryMethod },
        uiState = uiState,
        isLoading = isLoading,
        onChangeState = { state ->
            onChangeState(state)
            onMethodChange(
                when (state) {
                    "SHIP_TO_HOME" -> DeliveryMethod.ShipToHome
                    "PICK_UP" -> DeliveryMethod.PickUp
                    "SAME_DAY" -> DeliveryMethod.SameDay
                    else -> DeliveryMethod.None
                }
            )
        },
        eventListener = {}
    )
}
