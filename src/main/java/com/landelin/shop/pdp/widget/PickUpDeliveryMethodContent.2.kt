package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState

internal class PickUpDeliveryMethodContent internal constructor(
    private val onQueryChange: (String) -> Boolean,
    private val onSubmit: (String) -> Unit,
    private val uiState: DeliveryMethodsUiState,
    private val onAction: (DeliveryMethodAction) -> Unit,
    internal val changedBits: Int
) {
    @Composable
    internal fun Content() {
        // Passes the stored callbacks and state straight through, in the order
        // PickUpDeliveryMethod takes them.
        PickUpDeliveryMethod(
            onQueryChange,
            onSubmit,
            uiState,
            onAction,
        )
    }
}
