/*
 * Checks the page names and context data that the analytics manager records through
 * trackStateWithData, read back from MobileCore.trackedStates. The manager comes from
 * Dagger-generated factories over a new database, the datastore and an IO scope, all rebuilt for
 * each test instance and torn down in close. Tests that track several states check that later
 * states carry values from earlier ones.
 */
package com.landelin.analytics

import androidx.test.core.app.ApplicationProvider
import com.adobe.marketing.mobile.MobileCore
import com.landelin.analytics.di.AnalyticsModule
import com.landelin.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory
import com.landelin.analytics.di.AnalyticsModule_ProvideAppDataProviderFactory
import com.landelin.core.di.CoreModule
import com.landelin.core.utils.ApplicationScopeProviderImp
import com.landelin.database.db.AppDatabase
import com.landelin.database.di.DatabaseModule
import com.landelin.database.di.DatabaseModule_ProvidesDatabaseFactory
import com.landelin.testing.TestApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AnalyticsManagerTest {
    private val app = ApplicationProvider.getApplicationContext<TestApplication>()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other work; close cancels
     * the whole job.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val manager = run {
        // Clears the shared AppDatabase.instance so this test's database factory does not hand
        // back an instance a previous test closed.
        AppDatabase.instance = null
        val db = DatabaseModule_ProvidesDatabaseFactory(DatabaseModule()) { app }
        val store = CoreModule().getDatastoreManager(app)
        val appData = AnalyticsModule_ProvideAppDataProviderFactory(AnalyticsModule(), db, { ApplicationScopeProviderImp(scope) }, { store })
        AnalyticsModule_ProvideAnalyticsManagerFactory(AnalyticsModule(), { app }, appData).get()
    }

    @After
    fun close() {
        scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        // Closes the database, then clears the shared instance so the next test starts with none.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * The state recorded last; last() throws when nothing has been recorded.
     */
    private fun lastState() = MobileCore.trackedStates.last()

    @Test
    fun pageNamesCarryTheSiteAndThePreviousPage() {
        manager.trackStateWithData("CLP", mapOf("CategoryID" to "4410", "CategoryName" to "Putters"))
        val category = lastState()
        assertEquals("Golf Galaxy: Shopping: Category: 4410 - Putters", category.name)
        assertEquals("Category", category.contextData["&&c2"])
        assertEquals(category.name, category.contextData["&&v74"])

        // a category without its name keeps only the prefix
        manager.trackStateWithData("CLP", mapOf("CategoryID" to "4410"))
        assertEquals("Golf Galaxy: Shopping: Category: ", lastState().name)
        // &&v27 of the second state holds the first state's page name.
        assertEquals(category.name, lastState().contextData["&&v27"])
    }

    @Test
    fun searchResultsGetThePlaceholderProductString() {
        manager.trackStateWithData("PLP", mapOf("EnteredSearchTerm" to "driver", "SearchType" to "Typed"))
        val search = lastState()
        assertEquals("Golf Galaxy: Shopping: Search: Results", search.name)
        assertEquals("driver", search.contextData["&&v2"])
        // A search results page's products value is the single ";" with no product in it.
        assertEquals(";", search.contextData["&&products"])
    }

    @Test
    fun productPagesBuildTheProductStringFromWhereTheShopperCameFrom() {
        manager.trackStateWithData("PLP", mapOf("EnteredSearchTerm" to "putter", "SearchType" to "Typed"))
        manager.trackStateWithData("PDP", mapOf("ProductID" to "20GG1", "ProductName" to "Blade; Putter"))
        val product = lastState()
        assertEquals("Golf Galaxy: Product: PDP: 20GG1 - Blade; Putter", product.name)
        // The product string begins with the product ID and takes its evar values from the search
        // page tracked just before; the ";" in the product name goes into the page name unchanged.
        assertEquals(";20GG1;;;;evar32=Standard|evar33=Internal Search|evar58=Internal Search", product.contextData["&&products"])
    }

    @Test
    fun unknownStatesKeepOnlyTheirTextValues() {
        // Only the String value survives into context data: count (3) is dropped, and &&c2 gives
        // the unrecognised state an "Unknown: " prefix.
        manager.trackStateWithData("Mystery", mapOf("note" to "kept", "count" to 3))
        val unknown = lastState()
        assertEquals("Unknown: Mystery", unknown.contextData["&&c2"])
        assertEquals("kept", unknown.contextData["note"])
        assertEquals(null, unknown.contextData["count"])
    }
}
