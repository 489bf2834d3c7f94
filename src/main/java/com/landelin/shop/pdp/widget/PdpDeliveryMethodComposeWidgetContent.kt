/*
 * Forwards the view model, the enabled flag and the state-change callback to
 * PdpDeliveryMethodComposeWidget, where onChangeState is passed as its onStateChanged parameter.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable

import com.landelin.shop.pdp.viewmodel.ProductDeliveryViewModel

@Composable
internal fun PdpDeliveryMethodComposeWidgetContent(
    viewModel: ProductDeliveryViewModel,
    isEnabled: Boolean,
    onChangeState: (String) -> Unit
) {
    PdpDeliveryMethodComposeWidget(
        deliveryMethodViewModel = viewModel,
        isEnabled = isEnabled,
        onStateChanged = onChangeState
    )
}
