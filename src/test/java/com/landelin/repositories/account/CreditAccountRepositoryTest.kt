/*
 * Checks the credit-account repository's claims for purchases against the test back end. The
 * repository wraps a credit service built with resources, authentication, the network client and
 * bot protection. The test sends a claim before and after sign-in, and then claims the back end
 * cannot match or refuses outright.
 */
package com.landelin.repositories.account

import com.landelin.repositories.BackendRule
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.landelin.repositories.account.models.CreditAccountRequestDTO
import com.landelin.repositories.account.models.CreditAccountResult

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CreditAccountRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val repository by lazy {
        val m = session.module
        m.provideCreditAccountRepository(m.provideCreditAccountService(backend.resources, session.authentication, backend.networkClient, session.botProtection))
    }

    @After fun close() = session.close()

    @Test
    fun claimsForPurchasesThatCantBeFoundOrWithoutSignIn() = runBlocking(Dispatchers.IO) {
        // The three-argument form gives a date, a transaction number and an amount.
        val online = CreditAccountRequestDTO("2026-05-01", "GG900001", 129.99)
        // Without sign-in, the claim gets the plain Failure, not OrderNotFound.
        assertEquals(CreditAccountResult.Failure, repository.creditAccount(online))
        session.signIn()
        // Once signed in, the same claim reaches the back end, which finds no such purchase.
        assertEquals(CreditAccountResult.OrderNotFound, repository.creditAccount(online))
        // The five-argument form is also looked up and also not found.
        assertEquals(CreditAccountResult.OrderNotFound, repository.creditAccount(CreditAccountRequestDTO("2026-05-01", "4411", 59.0, "1101", "3")))
        // a claim without a transaction number is refused
        assertEquals(CreditAccountResult.Failure, repository.creditAccount(CreditAccountRequestDTO("2026-05-01", " ", 10.0)))
    }
}
