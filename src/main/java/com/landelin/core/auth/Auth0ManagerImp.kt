/*
 * Configures a single Auth0 client from string resources and routes its HTTP calls through
 * Auth0CustomNetworkingClient, with the user slug resource as the only fragment that needs bot
 * protection headers. A SecureCredentialsManager over shared preferences, built from that same
 * client, stores and refreshes credentials, and the Auth0Manager methods delegate to it.
 */
package com.landelin.core.auth

import android.app.Application
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.result.Credentials
import com.landelin.core.auth.exception.AuthException
import com.landelin.core.auth.model.AuthCredentialInfo
import com.landelin.core.R
import com.landelin.core.bots.BotProtectionManager
import com.landelin.core.network.NetworkClient
import com.landelin.core.preference.DatastoreManager
import com.landelin.core.providers.ResourceProvider
import kotlin.coroutines.cancellation.CancellationException

internal class Auth0ManagerImp(
    app: Application,
    resourceProvider: ResourceProvider,
    datastoreManager: DatastoreManager,
    botProtectionManager: BotProtectionManager,
) : Auth0Manager {

    // The tenant's domain (com_auth0_domain); on this machine it takes the back end's port setting.
    private val auth0 = Auth0(
        app.getString(R.string.com_auth0_client_id),
        NetworkClient.onThisMachine("https://" + app.getString(R.string.com_auth0_domain)),
    ).apply {
        // Adds the bot protection headers to requests for the listed endpoints
        networkingClient =
            Auth0CustomNetworkingClient(
                endpointsRequiringBmpHeader = listOf(resourceProvider.getString(R.string.user_slug_resource_name)),
                datastoreManager =  datastoreManager, botProtectionManager = botProtectionManager
            )
    }
    /**
     * Initializers run in order, so this manager receives auth0 after its networkingClient has
     * already been replaced.
     */
    private val secureCredentialsManager =
        SecureCredentialsManager(app, AuthenticationAPIClient(auth0), SharedPreferencesStorage(app))

    /**
     * Checks whether the stored credentials are valid for at least the next 300 seconds.
     */
    override fun hasValidCredentials(): Boolean =
        secureCredentialsManager.hasValidCredentials(minTtl = 300)

    override fun saveCredentials(credentials: Credentials) =
        secureCredentialsManager.saveCredentials(credentials)

    /**
     * Returns the configured instance, including the custom networking client.
     */
    override fun getAuth0(): Auth0 = auth0
    /**
     * Failures are returned as OnFailure instead of being thrown. Cancellation is the exception:
     * it is rethrown so the caller's coroutine still cancels.
     */
    override suspend fun getCredentials(): AuthCredentialInfo {
        return try {
            val credentials = secureCredentialsManager.awaitCredentials()
            AuthCredentialInfo.HasCredentials(credentials)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            // Only the cause is inspected. An AuthenticationException found there becomes an
            // AuthException with its status code, error code and description, and any other
            // throwable is wrapped unchanged.
            val authException = ((e.cause as? AuthenticationException)?.let {
                AuthException(it.statusCode, it.getCode(), it.getDescription())
            }) ?: e
            AuthCredentialInfo.OnFailure(Exception(authException))
        }
    }

    override fun clearCredentials() = secureCredentialsManager.clearCredentials()
}
