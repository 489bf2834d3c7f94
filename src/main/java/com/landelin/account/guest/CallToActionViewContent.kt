/*
 * A composable lambda that draws the fragment's CallToActionView with the stored click action each
 * time it is invoked.
 */
package com.landelin.account.guest

import androidx.compose.runtime.Composable

internal class CallToActionViewContent(
    private val fragment: GuestAccountFragment,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Redraws CallToActionView from the captured values.
        fragment.CallToActionView(onClick)
    }

}
