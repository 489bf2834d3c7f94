package com.landelin.scheduler.fragment

import androidx.compose.runtime.Composable

/**
 * Recomposition entry into the fragment's header content.
 */
private class HeaderContentLambda(
    private val fragment: ServiceSchedulerFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only forwards; what the header shows is decided by the fragment's HeaderContent.
        fragment.HeaderContent()
    }
}
