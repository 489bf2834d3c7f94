/*
 * Keeps the user's session on top of the Auth0 credentials store. Every sign-in check, token
 * getter and state query goes through storedCredentials. When that yields nothing, the getters
 * that were given an activity fall back to login. login lets only one page sign-in run at a time
 * through loginMutex; on success it saves the credentials and then runs onSignedIn. onSignedIn
 * tags analytics and the performance session and works out whether the account is new. logout
 * reverses this: it clears the local credentials first and then does the server, datastore and
 * database cleanup. The brand-connected flag is a state flow fed from the database for as long as
 * the object lives.
 */
package com.landelin.repositories.account.repository

import android.app.Activity
import android.app.Application
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.auth.Auth0Manager
import com.landelin.core.auth.model.AuthCredentialInfo
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import com.landelin.database.db.AppDatabase
import com.landelin.database.entity.NikeConnectedStatus
import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.R
import com.landelin.repositories.account.models.AuthenticatedUser
import com.landelin.repositories.account.service.AuthenticationService
import com.landelin.repositories.payment.checkout.viewmodel.CheckoutSessionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Signs in through the hosted login page of the Auth0 tenant (the com_auth0_domain resource) and
 * keeps the credentials in the [Auth0Manager]; tokens are renewed by it when they expire.
 * The brand-connected status is followed from the database so [isConnectedWithNike] can answer at
 * once.
 */
class AuthenticationRepositoryImp(
    private val application: Application,
    private val database: AppDatabase,
    private val resourceProvider: ResourceProvider,
    private val applicationScope: CoroutineScope,
    private val datastoreManager: DatastoreManager,
    private val auth0Manager: Auth0Manager,
    private val checkoutSessionRepository: CheckoutSessionRepository,
    private val performanceMonitor: ApplicationPerformanceMonitor,
    private val analyticsManager: AnalyticsManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val authenticationService: AuthenticationService,
) : AuthenticationRepository {

    /**
     * Starts false and stays false until the database first emits. logout also sets it false at
     * once, so isConnectedWithNike drops before the table is cleared.
     */
    private val nikeConnected = MutableStateFlow(false)

    /**
     * Only one sign-in page may be open at a time; a second caller waits for the first sign-in.
     */
    private val loginMutex = Mutex()

    init {
        // The collection runs in applicationScope for as long as that scope lives, so a change
        // written to the table reaches nikeConnected without any call here. A null status counts
        // as not connected.
        applicationScope.launch(ioDispatcher) {
            database.brandConnectedDao().getLatestStatus().collect { status ->
                nikeConnected.value = status?.nikeConnectedStatus == NikeConnectedStatus.NIKE_CONNECTED
            }
        }
    }

    /**
     * The five aliases below all resolve to this one check, so they can never disagree.
     */
    override fun isLoggedIn(): Boolean = auth0Manager.hasValidCredentials()

    override fun isUserLoggedIn(): Boolean = isLoggedIn()

    override fun isUserSignedIn(): Boolean = isLoggedIn()

    override fun isSignedIn(): Boolean = isLoggedIn()

    override fun isAuthenticated(): Boolean = isLoggedIn()

    override fun isUserAuthenticated(): Boolean = isLoggedIn()

    /**
     * Both must hold, so a true value left in the flow counts for nothing once the credentials are
     * gone.
     */
    override fun isConnectedWithNike(): Boolean = isLoggedIn() && nikeConnected.value

    override fun authState(): AuthenticationState =
        if (isLoggedIn()) AuthenticationState.LoginSuccess() else AuthenticationState.NotLoggedIn

    override suspend fun getAuthToken(activity: Activity?): String? = getAccessToken(activity)

    override suspend fun getToken(activity: Activity?): String? = getAccessToken(activity)

    override suspend fun getAccessToken(activity: Activity?): String? {
        // storedCredentials tries renewal first; a page sign-in follows only when it yields null.
        storedCredentials()?.let { return it.accessToken }
        // The session could not be renewed: sign in again when there is a page to show it from.
        if (activity == null) return null
        return if (login(activity, silently = false) is AuthenticationState.LoginSuccess) {
            // The token is read again from the store, because login returns only a state. This is
            // null if the saved credentials can't be read back.
            storedCredentials()?.accessToken
        } else {
            null
        }
    }

    override suspend fun fetchGuid(activity: Activity?): String? {
        val credentials = storedCredentials()
            ?: if (activity != null && login(activity, false) is AuthenticationState.LoginSuccess) {
                storedCredentials()
            } else {
                null
            }
        // The id comes from the ID token profile first. Only when that has none is the userinfo
        // endpoint called, and a failed call gives null.
        return credentials?.let { it.user.getId() ?: getCurrentUser()?.id }
    }

    override suspend fun getCurrentUser(): AuthenticatedUser? {
        val token = storedCredentials()?.accessToken ?: return null
        // Any non-success response, including no network, is reported as null, the same as when
        // nobody is signed in.
        return when (val response = withContext(ioDispatcher) { authenticationService.getUserInfo(token) }) {
            is APIResponse.Success -> response.data
            else -> null
        }
    }

    override suspend fun login(activity: Activity, silently: Boolean): AuthenticationState =
        loginMutex.withLock {
            // This check runs inside the lock, so a caller that waited while another sign-in
            // finished gets LoginSuccess without a second page.
            if (storedCredentials() != null) return@withLock AuthenticationState.LoginSuccess()
            if (silently) return@withLock AuthenticationState.NotLoggedIn
            try {
                // await suspends until the page returns, and the lock is held the whole time.
                val credentials = WebAuthProvider.login(auth0Manager.getAuth0())
                    .withScheme(resourceProvider.getString(R.string.auth0_scheme))
                    .withScope(resourceProvider.getString(R.string.auth0_scope))
                    .await(activity)
                // The credentials are saved before onSignedIn, because its getCurrentUser fallback
                // reads the token back from the store.
                auth0Manager.saveCredentials(credentials)
                onSignedIn(credentials)
            } catch (e: AuthenticationException) {
                if (e.isCanceled) AuthenticationState.LoginCancelled
                else AuthenticationState.LoginFailed(e.getDescription())
            }
        }

    override suspend fun authenticate(activity: Activity, shouldLogUserOut: Boolean): AuthenticationState {
        // logout clears the credentials first, so the login that follows can't reuse them and
        // always shows the page.
        if (shouldLogUserOut) logout()
        return login(activity, silently = false)
    }

    override suspend fun getAuthenticationState(
        activity: Activity,
        isReLoginRequiredOnSessionExpiry: Boolean,
    ): AuthenticationState = when {
        storedCredentials() != null -> AuthenticationState.LoginSuccess()
        isReLoginRequiredOnSessionExpiry -> login(activity, silently = false)
        else -> AuthenticationState.NotLoggedIn
    }

    /**
     * The check outside the lock spares a signed-in caller from waiting on a sign-in in progress.
     * login checks again under the lock.
     */
    override suspend fun ensureLoggedIn(activity: Activity, silently: Boolean): AuthenticationState =
        if (storedCredentials() != null) AuthenticationState.LoginSuccess() else login(activity, silently)

    override suspend fun logout() {
        // The token is read before clearing, because afterwards there is no token left to send to
        // the server logout.
        val token = storedCredentials()?.accessToken
        auth0Manager.clearCredentials()
        nikeConnected.value = false
        withContext(ioDispatcher) {
            // A failing server logout is swallowed so the local cleanup below still runs. With no
            // token, the server isn't called at all.
            token?.let { runCatching { authenticationService.logout(it) } }
            datastoreManager.clearSessionData()
            database.brandConnectedDao().deleteAll()
        }
        checkoutSessionRepository.reset()
        // This undoes the SignedIn label that onSignedIn sets under the same SESSION_LABEL.
        performanceMonitor.setSessionLabel(SESSION_LABEL, GUEST)
    }

    /**
     * The stored credentials, renewed when their access token has expired; null when there are none
     * or they can no longer be renewed.
     */
    private suspend fun storedCredentials(): Credentials? =
        when (val info = auth0Manager.getCredentials()) {
            is AuthCredentialInfo.HasCredentials -> info.credentials
            is AuthCredentialInfo.OnFailure -> null
        }

    /**
     * A new account is told by the "new_account" claim of the ID token, or else by the user info.
     */
    private suspend fun onSignedIn(credentials: Credentials): AuthenticationState {
        val profile = credentials.user
        profile.getId()?.let { analyticsManager.setAthleteId(it) }
        performanceMonitor.setSessionLabel(SESSION_LABEL, SIGNED_IN)
        datastoreManager.saveBoolean(true)
        // A claim of true gives LoginSuccess(true, true). A missing or non-Boolean claim falls
        // through to userinfo, and when that fails too, both flags are false.
        val isNewAccount = (profile.getExtraInfo()[NEW_ACCOUNT_CLAIM] as? Boolean)
            ?: getCurrentUser()?.isNewAccount
            ?: false
        return AuthenticationState.LoginSuccess(isNewAccount = isNewAccount, shouldNavigate = isNewAccount)
    }

    private companion object {
        const val NEW_ACCOUNT_CLAIM = "new_account"
        const val SESSION_LABEL = "UserStatus"
        const val SIGNED_IN = "SignedIn"
        const val GUEST = "Guest"
    }
}
