/*
 * Checks the subscription-info repository's contact frequencies, reward delivery and text-program
 * enrolment against the test back end. The repository wraps a subscription service built with
 * authentication, resources and the network client. The test reads the defaults, saves valid and
 * out-of-range values, and confirms that only the valid ones stuck. It then sets a phone number
 * through the athlete-management service so the member can join and leave the text program.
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
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.subscriptioninfo.model.RewardDeliverySettings
import com.landelin.repositories.subscriptioninfo.model.UpdateSubscriptionRequest
import com.landelin.repositories.subscriptioninfo.repository.TextProgramEnrollment

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SubscriptionInfoRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val repository by lazy {
        val m = session.module
        m.provideSubscriptionInfoRepository(m.getSubscriptionInfoService(session.authentication, backend.resources, backend.networkClient))
    }

    @After fun close() = session.close()

    @Test
    fun frequenciesRewardDeliveryAndTextProgram() = runBlocking(Dispatchers.IO) {
        // Without sign-in, there are no settings, so the read returns null.
        assertNull(repository.getSubscriptionFrequency())
        session.signIn()
        with(repository.getSubscriptionFrequency()!!) {
            // A new member starts at 1 for mail, email and text, and at reward delivery method 1.
            assertEquals(listOf(1, 1, 1), with(subscriptionSettings) { listOf(mailSubscription, emailSubscription, textSubscription) })
            assertEquals(1, rewardDeliverySettings.rewardDeliveryMethod)
        }
        // The request lists mail, email and text in that order, as the read-back below confirms.
        assertEquals(true, repository.updateSubscriptionFrequency(UpdateSubscriptionRequest(2, 4, 1)))
        assertEquals(true, repository.updateRewardsSubscription(RewardDeliverySettings(2)))
        // refused: a frequency out of range, an unknown delivery method, texts without a phone number
        assertEquals(false, repository.updateSubscriptionFrequency(UpdateSubscriptionRequest(2, 7, 1)))
        assertEquals(false, repository.updateRewardsSubscription(RewardDeliverySettings(5)))
        // Joining is refused while the member has no phone number on file.
        assertEquals(false, repository.enrollTextProgram(TextProgramEnrollment.JoinTextProgram))
        with(repository.getSubscriptionFrequency()!!) {
            // The refused requests did not overwrite the values saved before them.
            assertEquals(listOf(2, 4, 1), with(subscriptionSettings) { listOf(mailSubscription, emailSubscription, textSubscription) })
            assertEquals(2, rewardDeliverySettings.rewardDeliveryMethod)
        }

        // with a phone number the member can join the text program
        val m = session.module
        // The phone is set through the athlete-management service directly, not through the
        // repository under test.
        m.providesAthleteManagementService(session.authentication, backend.resources, backend.networkClient).changePhoneInfo(PhoneRequestDTO("4125550100"))
        assertEquals(true, repository.enrollTextProgram(TextProgramEnrollment.JoinTextProgram))
        // Joining sets the text frequency to 2, and leaving puts it back to 1.
        assertEquals(2, repository.getSubscriptionFrequency()!!.subscriptionSettings.textSubscription)
        assertEquals(true, repository.enrollTextProgram(TextProgramEnrollment.LeaveTextProgram))
        assertEquals(1, repository.getSubscriptionFrequency()!!.subscriptionSettings.textSubscription)
    }
}
