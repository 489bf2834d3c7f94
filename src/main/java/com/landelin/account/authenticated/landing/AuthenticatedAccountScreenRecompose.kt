/*
 * Wraps a call to the fragment's composeAuthenticatedAccountScreen so the whole screen can be
 * passed as a composable lambda.
 */
package com.landelin.account.authenticated.landing

import androidx.compose.runtime.Composable

/**
 * Recompose helper for composeAuthenticatedAccountScreen method.
 */
class AuthenticatedAccountScreenRecompose(
    private val fragment: AuthenticatedAccountFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.composeAuthenticatedAccountScreen()
    }
}
