package com.landelin.account.guest

import androidx.compose.runtime.Composable

internal class GuestAccountScreenRecompose(
    private val fragment: GuestAccountFragment
) : @Composable () -> Unit {

    /**
     * Recomposes GuestAccountScreen; the fragment's ComposeView shows it through this.
     */
    @Composable
    override fun invoke() {
        fragment.GuestAccountScreen()
    }
    
}
