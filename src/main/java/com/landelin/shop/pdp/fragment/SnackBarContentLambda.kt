/*
 * Provides composable content that draws the shared snack bar widget bound to the fragment's
 * snackBarHostState, with emphasis background on and SnackActionLambda handling its actions.
 */
package com.landelin.shop.pdp.fragment

import androidx.compose.runtime.Composable
import com.landelin.reusuableui.widget.snackBarComposeWidget

/** Snack bar content lambda. */
internal class SnackBarContentLambda(
    private val fragment: ProductDetailsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        snackBarComposeWidget(
            hostState = fragment.snackBarHostState,
            enableEmphasisBackground = true,
            onActionPerformed = SnackActionLambda(fragment),
        )
    }
}
