/*
 * Wraps a call to the fragment's guestAccountScreenContent with a fixed scroll callback, so the
 * screen content can be passed wherever a composable lambda is expected.
 */
package com.landelin.account.guest

import androidx.compose.runtime.Composable

internal class GuestAccountScreenContentRecompose(
    private val fragment: GuestAccountFragment,
    private val content: Function1<Float, Unit>
) : @Composable () -> Unit {
    /**
     * Runs guestAccountScreenContent again with the same content.
     */
    @Composable
    override fun invoke() {
        fragment.guestAccountScreenContent(content)
    }
}
