/*
 * Composable content for the place-order button, drawing ProgressIndicatorButtonWidget from the
 * fragment's buttonUiState.
 */
package com.landelin.moderncart.checkout.fragments

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget

internal class PlaceOrderButtonContent(
    private val fragment: ModernCheckoutPlaceOrderFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // collectAsStateWithLifecycle recomposes on each state update while the lifecycle is at
        // least STARTED, and each composition creates a new click action.
        ProgressIndicatorButtonWidget(
            state = fragment.buttonUiState.collectAsStateWithLifecycle().value,
            onClick = PlaceOrderButtonClickAction(fragment)
        )
    }
}
