/*
 * Shows the quantity screen through one shared lambda.
 */
package com.landelin.shop.pdp.widget

import androidx.compose.runtime.Composable
import com.landelin.shop.pdp.viewmodel.PdpQuantityUiState

@Suppress("RedundantVisibilityModifier")
internal object PdpQuantityLambda {
    /**
     * A new default state is built on every composition and is not remembered.
     */
    @JvmField
    public val INSTANCE: @Composable () -> Unit = {
        PdpQuantityScreen(
            state = PdpQuantityUiState()
        )
    }
}
