/*
 * Wraps the same-day delivery composable in a class that acts as a composable function, holding
 * its callbacks and state. Invoking it forwards all four in the same order to
 * SameDayDeliveryMethod.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState

class SameDayDeliveryMethodContent(
    private val onAction: (String) -> Boolean,
    private val onDismiss: (String) -> Unit,
    private val uiState: DeliveryMethodsUiState,
    private val onSelect: (DeliveryMethodAction) -> Unit,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so this order must match the parameter order of
        // SameDayDeliveryMethod.
        SameDayDeliveryMethod(
            onAction,
            onDismiss,
            uiState,
            onSelect
        )
    }
}
