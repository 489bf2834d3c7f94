/*
 * Renders the same-day delivery method with fixed sample data and callbacks that do nothing, for
 * previewing.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.model.SameDayDeliveryRowModel
import com.landelin.shop.pdp.viewmodel.DeliveryMethodsUiState

@Composable
fun SameDayDeliveryMethodPreview() {
    // The row model takes eight positional values, including the zip code "15220" and "Edit Zip"
    // as the zip action label.
    val state = DeliveryMethodsUiState(
        sameDayDeliveryRowModel = SameDayDeliveryRowModel(
            "Same day delivery",
            "$9.99/delivery",
            "sub title 2",
            false,
            false,
            false,
            "15220",
            "Edit Zip"
        ),
    )
    // Passing { false } as the action callback returns false for every key.
    SameDayDeliveryMethod(
        { false },
        { },
        state,
        { }
    )
}
