/*
 * Exercises AccountRepository against the back end started by BackendRule, built from
 * AccountSession's services through the repositories module. The signed-in test walks one member
 * through a fixed order of steps, each relying on state left by the one before. Sign-in stores the
 * athlete id and ScoreCard number; earned points create a reward; and an applied reward is what
 * getMyScorecardRewards reads back. The signed-out test checks that the same calls fall back to
 * not-authorized or empty results.
 */
package com.landelin.repositories.account

import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.models.Offer
import com.landelin.repositories.account.models.RewardsState
import com.landelin.repositories.account.models.ScoreCardInfoState
import com.landelin.repositories.account.repository.AccountRepository
import com.landelin.repositories.model.myscorecardrewards.CheckoutOfferState
import com.landelin.repositories.model.myscorecardrewards.CheckoutRewardState
import com.landelin.repositories.model.myscorecardrewards.ScoreCardRewardsStatus
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AccountRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    /**
     * Lazy, so the repository and its local data source are built inside the test, after the rule
     * has started the back end.
     */
    private val repository: AccountRepository by lazy {
        session.module.providesAccountRepository(
            session.accountService,
            session.module.providesAccountLocalDataSource(session.database, backend.datastore, session.deviceInformation),
            session.analytics, session.push
        )
    }

    @After fun close() = session.close()

    /** Points the member earns (set-up at the back end: 300 points earn a reward certificate). */
    private fun earnPoints(token: String, points: Int) = OkHttpClient().newCall(
        Request.Builder().url(backend.server.baseUrl() + "api/v1/customer/bonus-points").header("Authorization", "Bearer $token")
            .post("""{"points":$points}""".toRequestBody("application/json".toMediaType())).build()
    ).execute().use { assertEquals(200, it.code) }

    /**
     * Takes the first emission; any state other than ScoreCardInfo throws ClassCastException and
     * fails the test.
     */
    private fun info(force: Boolean) = runBlocking {
        (repository.getScoreCardInfo(force).first() as ScoreCardInfoState.ScoreCardInfo).customerInfo
    }

    @Test
    fun profileRewardsAndOffersOfTheSignedInMember() = runBlocking(Dispatchers.IO) {
        // This access token is sent later as the bearer token to the bonus-points endpoint.
        val token = session.signIn("ada@example.com")["access_token"].asString
        // the profile stores the athlete id and the ScoreCard number
        val athleteId = repository.getAthleteId()
        // The stored athlete id must match the GUID the authentication repository reports.
        assertEquals(session.authentication.fetchGuid(null), athleteId)
        // synced counts calls to updatePushTokenForAnalytics, and exactly one is expected by this
        // point.
        assertEquals(1, session.push.synced)
        val scorecard = repository.loyaltyIdFlow().first()
        // The ScoreCard number must be twelve characters long.
        assertEquals(12, scorecard?.length)

        val before = info(force = true)
        assertEquals(scorecard, before.pointsSummary?.masterCustomerId)
        assertEquals(0, before.rewards.orEmpty().size)
        assertEquals(setOf("SWING10", "GREENS25", "BIRDIE5"), before.offers.orEmpty().map { it.rewardCertificateCode }.toSet())

        // With the back end's rule of 300 points per certificate, 350 points give one reward and
        // leave 350 - 300 = 50, the balance checked below.
        earnPoints(token, 350)
        // the copy loaded before is handed out until a forced refresh
        assertEquals(0, info(force = false).rewards.orEmpty().size)
        val after = info(force = true)
        // A delta of 0.0 demands exactly 50.
        assertEquals(50.0, after.pointsSummary!!.currentPointBalance, 0.0)
        // active rewards come first, then the offers
        val items = repository.buildRewards(after)
        // The single active reward comes first, with amount "$10".
        assertEquals("$10", (items[0] as RewardsState.Active).amount)
        // The three offers must appear among the items after the reward.
        assertEquals(3, items.drop(1).filterIsInstance<Offer>().size)

        // rewards applied to the order come back as applied at checkout
        val status = repository.getScoreCardRewardsStatus() as ScoreCardRewardsStatus.HasRewardsAvailable
        // The cast requires HasRewardsAvailable, and single() requires exactly one reward.
        val reward = status.rewards.single() as CheckoutRewardState.Available
        val offer = status.offers.first() as CheckoutOfferState.Available
        // The reward is passed as Applied, while the offer is passed in its Available state.
        repository.setScorecardRewardsAppliedOnOrder(listOf(CheckoutRewardState.Applied(reward.reward)), listOf(offer))
        val checkout = repository.getMyScorecardRewards().first().data!!
        assertEquals(CheckoutRewardState.Applied(reward.reward), checkout.rewards.single())
        // Offers come back Available even after being passed in with an applied reward.
        assertTrue(checkout.offers.all { it is CheckoutOfferState.Available })
    }

    @Test
    fun withoutSignInTheScoreCardIsNotAuthorized() = runBlocking(Dispatchers.IO) {
        // Without stored credentials, a forced ScoreCard load reports NotAuthorized instead of
        // throwing.
        assertEquals(ScoreCardInfoState.NotAuthorized, repository.getScoreCardInfo(true).first())
        assertEquals(ScoreCardRewardsStatus.NoRewardsAvailable, repository.getScoreCardRewardsStatus())
        assertNull(repository.getMyScorecardRewards().first().data)
        // No profile has been stored, so there is no athlete id.
        assertNull(repository.getAthleteId())
    }
}
