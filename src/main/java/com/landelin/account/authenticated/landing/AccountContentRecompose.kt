/*
 * Wraps a call to the fragment's composeAccountContent, passing along the stored scroll callback,
 * so the content can be handed over as a composable lambda.
 */
package com.landelin.account.authenticated.landing

import androidx.compose.runtime.Composable

/**
 * Recompose helper for composeAccountContent method.
 */
class AccountContentRecompose(
    private val fragment: AuthenticatedAccountFragment,
    private val onScrollChanged: (Float) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.composeAccountContent(onScrollChanged)
    }
}
