/*
 * Checks saving preference choices and reading them back merged into the list of available
 * options. The repository is built through the module's factory classes, and the dependencies are
 * handed in as lambdas. One test saves choices in two preferences and then replaces one. The other
 * checks refusals and calls made without sign-in, and confirms that a refusal saves nothing.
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
import com.landelin.repositories.di.RepositoriesModule_GetPreferencesRepositoryFactory
import com.landelin.repositories.di.RepositoriesModule_GetPreferencesServiceFactory
import com.landelin.repositories.preferences.repository.PreferencesRepository.PreferenceState
import com.landelin.repositories.preferences.repository.models.Options
import com.landelin.repositories.preferences.repository.models.UpsertPreference
import com.landelin.repositories.preferences.repository.models.UpsertPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PreferencesRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val repository by lazy {
        // Each lambda supplies one dependency to the service factory. The repository factory takes
        // that factory, and get() builds the repository.
        val service = RepositoriesModule_GetPreferencesServiceFactory(session.module, { session.authentication }, { backend.resources }, { backend.networkClient })
        RepositoriesModule_GetPreferencesRepositoryFactory(session.module, service).get()
    }

    @After fun close() = session.close()

    /**
     * Walks from preferences to categories to options, treating null lists as empty. It keeps only
     * selected options and returns their IDs. After the two saves below, this gives 102 and 203.
     * The !! cannot fail here, because the filter already dropped null options.
     */
    private fun selected(state: PreferenceState<Options>) = (state as PreferenceState.Success).response.preferences.orEmpty()
        .flatMap { it?.categories.orEmpty() }.flatMap { it?.options.orEmpty() }.filter { it?.selected == true }.map { it!!.id }

    @Test
    fun chosenOptionsAreSavedAndMergedIntoTheOptions() = runBlocking(Dispatchers.IO) {
        session.signIn()
        assertEquals(emptyList<Int>(), selected(repository.getMergedPreferencesAndOptions(true)))
        val golf = UpsertPreferences(listOf(UpsertPreference(optionId = 102, categoryId = 11)))
        // A save that works returns Success with a null response.
        assertEquals(PreferenceState.Success(null), repository.updatePreferences(1, golf))
        // Given by position, the first value is the option ID and the second is the category ID,
        // as in the named form above. So this picks option 203 in category 21.
        assertEquals(PreferenceState.Success(null), repository.updatePreferences(2, UpsertPreferences(listOf(UpsertPreference(203, 21)))))
        // The order follows the preferences in the merged response, so the choice in preference 1
        // comes before the one in preference 2.
        assertEquals(listOf(102, 203), selected(repository.getMergedPreferencesAndOptions(true)))
        // a new choice in a category replaces the old one
        repository.updatePreferences(1, UpsertPreferences(listOf(UpsertPreference(103, 11))))
        assertEquals(listOf(103, 203), selected(repository.getMergedPreferencesAndOptions(true)))
    }

    @Test
    fun refusedChoicesAndNoSignIn() = runBlocking(Dispatchers.IO) {
        // Without sign-in, even reading the options is a service failure.
        assertEquals(PreferenceState.ServiceFailure, repository.getMergedPreferencesAndOptions(true))
        session.signIn()
        // an option of another category, and a preference that doesn't exist
        assertEquals(PreferenceState.ServiceFailure, repository.updatePreferences(1, UpsertPreferences(listOf(UpsertPreference(201, 11)))))
        // Preference 9 is the one that does not exist, while option 101 in category 11 is itself a
        // valid pair.
        assertEquals(PreferenceState.ServiceFailure, repository.updatePreferences(9, UpsertPreferences(listOf(UpsertPreference(101, 11)))))
        // Neither refused save left a selection behind.
        assertEquals(emptyList<Int>(), selected(repository.getMergedPreferencesAndOptions(true)))
    }
}
