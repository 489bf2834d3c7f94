package com.landelin.repositories.account.repository

import android.app.Activity
import com.landelin.repositories.account.models.AuthenticatedUser

/**
 * The signed-in user's session: sign-in through the hosted login page, the tokens of the session and
 * the checks of whether someone is signed in.
 *
 * The token getters take the activity to sign in again from when the session can no longer be
 * renewed; with null they return null instead.
 */
interface AuthenticationRepository {

    fun isLoggedIn(): Boolean

    fun isUserLoggedIn(): Boolean

    fun isUserSignedIn(): Boolean

    fun isSignedIn(): Boolean

    fun isAuthenticated(): Boolean

    fun isUserAuthenticated(): Boolean

    fun isConnectedWithNike(): Boolean

    /**
     * The current session as a state, without starting a sign-in.
     */
    fun authState(): AuthenticationState

    suspend fun getAuthToken(activity: Activity? = null): String?

    suspend fun getToken(activity: Activity? = null): String?

    suspend fun getAccessToken(activity: Activity? = null): String?

    /**
     * The signed-in user's id (the token subject), or null when nobody is signed in.
     */
    suspend fun fetchGuid(activity: Activity? = null): String?

    /**
     * The signed-in user's profile from the authentication service, or null when nobody is signed in.
     */
    suspend fun getCurrentUser(): AuthenticatedUser?

    /**
     * Signs in, showing the login page unless [silently]; a valid session is reused.
     */
    suspend fun login(activity: Activity, silently: Boolean): AuthenticationState

    /**
     * Signs in when nobody is; [shouldLogUserOut] ends the current session first.
     */
    suspend fun authenticate(activity: Activity, shouldLogUserOut: Boolean): AuthenticationState

    /**
     * The session state; when it has expired the login page is shown again only if
     * [isReLoginRequiredOnSessionExpiry].
     */
    suspend fun getAuthenticationState(
        activity: Activity,
        isReLoginRequiredOnSessionExpiry: Boolean,
    ): AuthenticationState

    /**
     * Returns LoginSuccess at once when signed in, else signs in (silently when [silently]).
     */
    suspend fun ensureLoggedIn(activity: Activity, silently: Boolean): AuthenticationState

    /**
     * Ends the session: the stored credentials and the session data are removed.
     */
    suspend fun logout()
}
