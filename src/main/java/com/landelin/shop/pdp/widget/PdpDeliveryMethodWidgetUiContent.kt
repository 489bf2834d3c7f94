package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState
import com.landelin.shop.pdp.viewmodel.DeliveryMethod

/**
 * isLoading defaults to false, so callers that have no loading state can leave it out.
 */
@Composable
internal fun PdpDeliveryMethodWidgetUiContent(
    onMethodChange: (DeliveryMethod) -> Unit,
    onStoreChange: (String?) -> Unit,
    uiState: DeliveryMethodsUiState,
    isLoading: Boolean = false,
    onChangeState: (String) -> Unit
) {
    PdpDeliveryMethodWidgetUi(
        onMethodChange = onMethodChange,
        onStoreChange = onStoreChange,
        uiState = uiState,
        isLoading = isLoading,
        onChangeState = onChangeState
    )
}
