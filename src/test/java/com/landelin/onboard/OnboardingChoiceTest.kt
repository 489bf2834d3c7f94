/*
 * Checks that each account choice on the onboarding page does two things: the view model answers
 * with the matching effect, and both datastore flags the splash screen reads are set. The view
 * model is built directly from the IO dispatcher, the session's analytics, the rule's datastore
 * and a new carousel repository. For each choice, a collector on viewEffect is started before the
 * event is sent. The main looper is then driven until that collector completes or ten seconds
 * pass.
 */
package com.landelin.onboard

import android.os.Looper
import com.landelin.onboard.repository.OnboardingCarouselRepositoryImp
import com.landelin.onboard.ui.OnboardingAccountScreenViewEvent
import com.landelin.onboard.viewmodel.OnboardingAccountScreenViewEffect
import com.landelin.onboard.viewmodel.OnboardingSignInSignUpViewModel
import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.AccountSession
import com.landelin.testing.TestApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class OnboardingChoiceTest {
    /**
     * Starts the back end for each test and owns the datastore read by the flag checks.
     */
    @get:Rule val backend = BackendRule()
    /**
     * Lazy, because properties are initialised when JUnit constructs the instance, before the
     * rule's before step runs.
     */
    private val session by lazy { AccountSession(backend) }
    private val datastore get() = backend.datastore

    /**
     * Cancels the session scope, closes its database and clears stored credentials.
     */
    @After fun close() = session.close()

    /** The two flags SplashActivity routes on: Home only when both are true. */
    private fun splashFlags() = runBlocking(Dispatchers.IO) {
        // Reads each flag's current value once; null means the flag was never written.
        listOf(datastore.observeOnboardingShown().first(), datastore.observeOnboardingCompleted().first())
    }

    /** Sends [event] to the account page's view model (built as DaggerOnboardingComponent builds it); gives the effect. */
    private fun choose(viewModel: OnboardingSignInSignUpViewModel, event: OnboardingAccountScreenViewEvent): OnboardingAccountScreenViewEffect {
        // Unconfined starts collecting at once, so the collector is already subscribed when
        // onScreenEvent emits.
        val effect = CoroutineScope(Dispatchers.Unconfined).async { viewModel.viewEffect.first() }
        viewModel.onScreenEvent(event)
        // Ten-second deadline; check throws IllegalStateException naming the event that produced
        // no effect.
        val end = System.currentTimeMillis() + 10_000
        while (!effect.isCompleted) {
            check(System.currentTimeMillis() < end) { "no effect for $event" }
            // Each pass runs work posted to the main looper, then sleeps 5 ms so work on other
            // threads can advance.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred has already completed, so await returns its value without suspending.
        return runBlocking { effect.await() }
    }

    @Test
    fun anAccountChoiceEndsOnboardingSoSplashOpensHome() {
        // A fresh datastore holds neither flag.
        assertEquals(listOf(null, null), splashFlags())
        // One instance serves all three choices, so the later choices run with both flags already
        // true.
        val viewModel = OnboardingSignInSignUpViewModel(Dispatchers.IO, session.analytics, datastore, OnboardingCarouselRepositoryImp())

        assertEquals(OnboardingAccountScreenViewEffect.OnContinueAsAGuest, choose(viewModel, OnboardingAccountScreenViewEvent.OnContinueAsAGuest))
        assertEquals(listOf(true, true), splashFlags())

        // the other choices end it the same way, each handing the fragment its own step
        assertEquals(OnboardingAccountScreenViewEffect.OnJoinNow, choose(viewModel, OnboardingAccountScreenViewEvent.OnJoinNow))
        assertEquals(OnboardingAccountScreenViewEffect.OnSignIn, choose(viewModel, OnboardingAccountScreenViewEvent.OnSignIn))
        // The flags stay true after the other two choices.
        assertEquals(listOf(true, true), splashFlags())
    }

}
