package com.landelin.repositories.account.repository

/**
 * Outcome of a sign-in request or of a check of the current session.
 * LoginSuccess tells whether the account was created by this sign-in (isNewAccount) and whether the
 * caller should go on to collect the additional account information (shouldNavigate).
 */
sealed class AuthenticationState {
    data class LoginSuccess(
        val isNewAccount: Boolean = false,
        val shouldNavigate: Boolean = false,
    ) : AuthenticationState()

    /**
     * No valid session and none was started (a silent check, or a session check without re-login).
     */
    object NotLoggedIn : AuthenticationState()

    /**
     * The user closed the sign-in page.
     */
    object LoginCancelled : AuthenticationState()

    data class LoginFailed(val error: String?) : AuthenticationState()
}
