/*
 * Checks the authentication object's whole session cycle against the test back end: signed out,
 * signed in, then logged out. Before sign-in, every accessor reports nothing. After sign-in, the
 * token matches the one in the sign-in reply and the user is read from the back end. After logout,
 * the local state is cleared and the back end itself refuses the old token.
 */
package com.landelin.repositories.account

import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.repository.AuthenticationState
import com.landelin.testing.TestApplication
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AuthenticationRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }

    @After fun close() = session.close()

    /**
     * Calls the back end's userinfo endpoint directly with a fresh client, outside the app's own
     * network client, and returns only the HTTP status. use closes the response.
     */
    private fun userInfoStatus(token: String) = OkHttpClient().newCall(
        Request.Builder().url(backend.server.baseUrl() + "userinfo").header("Authorization", "Bearer $token").build()
    ).execute().use { it.code }

    @Test
    fun signedInSessionGivesTokenAndUserThenLogoutEndsIt() = runBlocking {
        val auth = session.authentication
        // Before any sign-in, the state, token and user all report signed out or null.
        assertFalse(auth.isLoggedIn())
        assertEquals(AuthenticationState.NotLoggedIn, auth.authState())
        assertNull(auth.getAccessToken(null))
        assertNull(auth.getCurrentUser())

        val reply = session.signIn("ada@example.com")
        // The access token is read from the JSON that the sign-in returns, so it can be compared
        // with what the repository hands out.
        val token = reply["access_token"].asString
        assertTrue(auth.isSignedIn())
        assertEquals(AuthenticationState.LoginSuccess(), auth.authState())
        assertEquals(token, auth.getToken(null))
        // the user is read back from the back end with the session's bearer token
        val user = auth.getCurrentUser()!!
        assertEquals("ada@example.com", user.email)
        assertEquals("Ada", user.firstName)
        // The GUID the repository fetches is the same as the user's ID.
        assertEquals(user.id, auth.fetchGuid(null))
        assertFalse(auth.isConnectedWithNike())

        auth.logout()
        assertFalse(auth.isLoggedIn())
        assertNull(auth.getAccessToken(null))
        // the session's token was ended at the back end too
        assertEquals(401, userInfoStatus(token))
    }
}
