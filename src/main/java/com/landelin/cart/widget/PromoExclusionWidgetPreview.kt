/*
 * Shows the promo-exclusion widget in the IDE preview with sample message and action text, 16dp
 * outer padding and a click handler that does nothing.
 */
package com.landelin.cart.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.cart.viewmodel.PromoExclusionUiModelState

@Preview
@Composable
fun PromoExclusionWidgetPreview() {
    // The third argument is null; the widget reads only messageText and actionText.
    PromoExclusionMessageWidget(promoExclusionUiModel = PromoExclusionUiModelState.DisplayPromoExclusion(
        "A promotion wasn't applied because one or more of your items is not eligible.",
        "View Exclusions",
        null
    ), modifier = Modifier.padding(16.dp), onClick = {})
}
