/*
 * Drives the preferences option view model and the brand unlink view model against a BackendRule
 * back end. The repositories are built by hand from Dagger-generated factories and module methods
 * over one AccountSession. Each test signs in or stays a guest and acts on a view model. It then
 * waits through awaitValue for a state other than loading, or for a new event, and checks what
 * arrives. The lazy repositories share the running test's session and back end, and the session is
 * closed after each test.
 */
package com.landelin.account

import android.content.Context
import com.landelin.account.authenticated.landing.settings.viewModel.BrandTokenRefreshStatus
import com.landelin.account.authenticated.landing.settings.viewModel.BrandUnlinkViewModel
import com.landelin.account.authenticated.preferences.viewmodel.CategoryOption
import com.landelin.account.authenticated.preferences.viewmodel.PreferenceViewEffect
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesEvent
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesOptionViewModel
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesState
import com.landelin.account.authenticated.preferences.viewmodel.PreferencesType
import com.landelin.core.auth.OauthAuthenticationDetails
import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.AccountSession
import com.landelin.repositories.brands.models.ConnectableBrand
import com.landelin.repositories.brands.models.LinkBrandResult
import com.landelin.repositories.di.RepositoriesModule_GetPreferencesRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetPreferencesServiceFactory
import com.landelin.testing.TestApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PreferencesAndBrandUnlinkTest {
    @get:Rule val backend = BackendRule()
    /**
     * Lazy, so the session is made on first use inside a test, after the rule has set up the back
     * end.
     */
    private val session by lazy { AccountSession(backend) }
    private val preferences by lazy {
        // The lambdas are providers, read only when the service factory asks for them, so they see
        // the session and back end as they are at that time.
        val service = RepositoriesModule_GetPreferencesServiceFactory(session.module, { session.authentication }, { backend.resources }, { backend.networkClient })
        RepositoriesModule_GetPreferencesRepositoryFactory(session.module, service).get()
    }
    private val brands by lazy {
        session.module.providesBrandsRepository(
            session.database, session.module.providesBrandsServices(session.authentication, backend.resources, backend.networkClient, session.botProtection),
            session.authentication, backend.resources
        )
    }
    // built as DaggerAccountComponent builds them
    private fun options() = PreferencesOptionViewModel(Dispatchers.IO, preferences, session.analytics)
    private val unlink by lazy { BrandUnlinkViewModel(Dispatchers.IO, backend.resources, brands, backend.datastore, session.remoteConfig) }

    @After fun close() = session.close()

    /**
     * Asks for the options of preferenceId and returns the first state other than OnLoading; the
     * block gives null while loading, so the wait goes on.
     */
    private fun PreferencesOptionViewModel.shown(preferenceId: Int): PreferencesState {
        getOptionList(preferenceId)
        return awaitValue { state.value.takeIf { it != PreferencesState.OnLoading } }
    }

    private fun PreferencesOptionViewModel.click(option: CategoryOption, selected: Boolean) {
        handlePreferenceEvent(PreferencesEvent.OnOptionClicked(option))
        // takeIf turns false into null, so the wait ends only once membership of option in
        // selectedOptions matches selected; for example click(CategoryOption(11, 102), false)
        // waits until 102 has left the set.
        awaitValue { (option in selectedOptions == selected).takeIf { it } }
    }

    @Test
    fun chosenOptionIsSavedAndComesBackSelectedFirst() {
        session.signIn()
        val golf = options()
        assertEquals(listOf(101, 102, 103), (golf.shown(1) as PreferencesState.OnOptionsDataReady).options.map { it.id })
        assertEquals(emptyList<CategoryOption>(), golf.selectedOptions.toList())
        // a second click on an option takes it back
        golf.click(CategoryOption(11, 102), true)
        golf.click(CategoryOption(11, 102), false)
        golf.click(CategoryOption(11, 103), true)
        val effect = runBlocking {
            // Started undispatched, the collector is already waiting on viewEffects before the
            // save event below is handled, so the first effect it takes is the one that save
            // produces.
            val first = async(start = CoroutineStart.UNDISPATCHED) { golf.viewEffects.first() }
            golf.handlePreferenceEvent(PreferencesEvent.OnSaveButtonClicked(1, PreferencesType.PREFERENCE_CATEGORY))
            withTimeout(10_000) { first.await() }
        }
        assertEquals(PreferenceViewEffect.OnSaveSuccess, effect)

        val again = options()
        // A fresh view model loads the saved choice first: 103, then 101 and 102 in their earlier
        // order; 102, chosen and then taken back, was not saved.
        assertEquals(listOf(103, 101, 102), (again.shown(1) as PreferencesState.OnOptionsDataReady).options.map { it.id })
        assertEquals(listOf(CategoryOption(11, 103)), again.selectedOptions.toList())
    }

    @Test
    fun optionsFailForAGuestAndForAPreferenceThatDoesNotExist() {
        assertEquals(PreferencesState.OnServiceFailure, options().shown(1))
        session.signIn()
        assertEquals(PreferencesState.OnServiceFailure, options().shown(9))
    }

    /**
     * Starts a refresh and waits until the status LiveData holds an event for which
     * getContentIfNotHandled returns non-null, then returns that content.
     */
    private fun refreshed(): BrandTokenRefreshStatus {
        unlink.refreshBrandToken()
        return awaitValue { unlink.brandTokenRefreshStatus.value?.getContentIfNotHandled() }
    }

    private fun linkNike() = runBlocking(Dispatchers.IO) {
        assertEquals(LinkBrandResult.Success, brands.linkBrandToAccount(ConnectableBrand.NIKE, OauthAuthenticationDetails("nike-code-1", "verifier-1", "golfgalaxy://nike")))
    }

    @Test
    fun brandTokenIsNotRefreshedUnlessTheAppAsksForIt() {
        session.signIn()
        linkNike()
        assertEquals(BrandTokenRefreshStatus.OnBrandTokenRefreshNotRequired, refreshed())
    }

    @Test
    fun aRequiredRefreshIsRequiredUntilItSucceeds() {
        // the flag an earlier version of the app left in its preferences, carried into the datastore
        backend.app.getSharedPreferences(backend.app.packageName + ".prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("RequireBrandTokenRefresh", true).commit()
        // signed out there is nothing to refresh with
        assertEquals(BrandTokenRefreshStatus.OnBrandTokenRefreshFailure(backend.resources.getString(R.string.brand_unlink_refresh_error)), refreshed())
        session.signIn()
        linkNike()
        // Signed in and linked, the required refresh succeeds; the next one reports that none is
        // required, so the success has cleared the requirement.
        assertEquals(BrandTokenRefreshStatus.OnBrandTokenRefreshSuccess, refreshed())
        assertEquals(BrandTokenRefreshStatus.OnBrandTokenRefreshNotRequired, refreshed())
    }
}
