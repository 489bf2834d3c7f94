/*
 * Checks linking an external brand account through the brands repository, from a guest to a
 * signed-in member with a link. The repository is built from the session's module with the
 * database, a brands service that includes bot protection, the authentication object and
 * resources. The test walks one path in order: guest, signed in without a link, a refused link, a
 * successful link, and then a token refresh. Connection status is read as the first value of the
 * repository's flows.
 */
package com.landelin.repositories.account

import com.landelin.core.auth.OauthAuthenticationDetails
import com.landelin.repositories.BackendRule
import com.landelin.repositories.brands.models.BrandConnectedStatus
import com.landelin.repositories.brands.models.BrandRefreshTokenResult
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.models.LinkBrandResult
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class BrandsRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val brands by lazy {
        session.module.providesBrandsRepository(
            session.database, session.module.providesBrandsServices(session.authentication, backend.resources, backend.networkClient, session.botProtection),
            session.authentication, backend.resources
        )
    }
    /**
     * These OAuth details are used for the successful link. A copy with a blank authorisation code
     * makes the refused link.
     */
    private val nike = OauthAuthenticationDetails("nike-code-1", "verifier-1", "golfgalaxy://nike")

    @After fun close() = session.close()

    @Test
    fun linkingNikeConnectsItAndAllowsATokenRefresh() = runBlocking(Dispatchers.IO) {
        // a guest sends nothing: not connected, linking and refreshing fail
        assertEquals(BrandConnectedStatus.NikeNotConnected, brands.getBrandConnectedStatus().first())
        // With no sign-in, linking returns the plain Failure result.
        assertEquals(LinkBrandResult.Failure, brands.linkBrandToAccount(ConnectableBrand.NIKE, nike))

        session.signIn()
        // Signing in alone does not connect the brand, and this read of "not connected" is what
        // the later status check must not be stuck on.
        assertEquals(BrandConnectedStatus.NikeNotConnected, brands.getBrandConnectedStatus().first())
        // a link without an authorisation code is refused (400), which is a plain failure
        assertEquals(LinkBrandResult.Failure, brands.linkBrandToAccount(ConnectableBrand.NIKE, nike.copy(authorizationCode = "")))

        assertEquals(LinkBrandResult.Success, brands.linkBrandToAccount(ConnectableBrand.NIKE, nike))
        // the cached "not connected" is dropped, so the new link shows at once
        assertEquals(BrandConnectedStatus.NikeConnected, brands.getBrandConnectedStatus().first())
        // The refresh only works once a link exists, so it has to come after the successful link.
        assertEquals(BrandRefreshTokenResult.Success, brands.refreshBrandToken(ConnectableBrand.NIKE))
        // The observed connection flow also reports the link right away.
        assertEquals(true, brands.observeBrandConnection().first())
    }
}
