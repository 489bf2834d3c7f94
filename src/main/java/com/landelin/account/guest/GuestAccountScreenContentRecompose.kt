package com.landelin.account.guest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

internal class GuestAccountScreenContentRecompose(
    private val fragment: GuestAccountFragment,
    private val content: Function1<Float, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Runs guestAccountScreenContent again with the same content and the captured flags with bit 0
     * set; a captured 6 becomes 7.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        fragment.guestAccountScreenContent(content, composer, RecomposeScopeImplKt.a(changed or 1))
    }
}
