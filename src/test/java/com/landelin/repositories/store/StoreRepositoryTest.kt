/*
 * Checks the store repository against the rule's back end: nearby stores by zip and by
 * coordinates, the shopper's chosen store, the store picked for a single trip, and store details.
 * The repository comes from the generated factory. Its service, local data source, map cache and
 * trackers are each built in a lambda from the shared session and the rule, so everything is
 * created on the first call. The chosen store is read back through a flow whose first emission is
 * the current value.
 */
package com.landelin.repositories.store

import com.landelin.core.location.LocationInfo
import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.AccountSession
import com.landelin.repositories.di.RepositoriesModule_ProvideStoreRepositoryFactory
import com.landelin.repositories.model.storelocatormodel.StoreDetailState
import com.landelin.repositories.model.storelocatormodel.StoreType
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class StoreRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    private val repository: StoreRepository by lazy {
        val module = session.module
        val res = backend.resources
        RepositoriesModule_ProvideStoreRepositoryFactory(
            module, { Dispatchers.IO }, { module.provideStoreService(res, backend.networkClient) }, { res },
            { module.providesStoreLocalDataSource(session.database, backend.datastore) }, { session.analytics }, { session.featureFlags },
            { session.performanceMonitor }, { backend.core.getInStoreTracker(backend.app, res) },
            { module.provideProductAvailabilityService(res, backend.networkClient) },
            { module.providesStoreMapCacheManager(Dispatchers.IO, module.providesStoreMapFileManager(backend.app), backend.app) }
        ).get()
    }

    @After fun close() = session.close()

    @Test
    fun findStoresByZipAndPositionThenSetMyStore() = runBlocking(Dispatchers.IO) {
        // nearest first
        val byZip = repository.getNearbyStores("15222", false, false, emptyList())
        // The two nearest stores come first, and each neighbouring pair must be in ascending
        // distance; a store without a distance fails the check at the !!.
        assertEquals(listOf("1101", "1102"), byZip.take(2).map { it.storeId })
        assertTrue(byZip.zipWithNext().all { (a, b) -> a.distanceToStoreInMiles!!.toDouble() <= b.distanceToStoreInMiles!!.toDouble() })
        // Coordinates are matched to the nearest store directly, with no zip involved.
        val byPosition = repository.getNearbyStores(LocationInfo(32.95, -96.80), false, false, null)
        assertEquals("1406", byPosition.first().storeId)
        assertEquals("Dallas", byPosition.first().city)

        // A new session starts with no chosen store, so the flow's first value is null.
        assertNull(repository.getSelectedStore().first())
        repository.setSelectedStore(byZip.first(), false)
        assertEquals("1101", repository.getSelectedStore().first()?.storeId)
        // choosing another store replaces it
        repository.setSelectedStore(byZip[1], false)
        assertEquals("1102", repository.getSelectedStore().first()?.storeId)
        // a store picked for this shopping trip is the one searches mark, until my store is picked again
        suspend fun trip() = repository.getNearbyStores("15222", false, true, emptyList()).filter { it.storeType == StoreType.SESSION_STORE }.map { it.storeId }
        // Two trip stores are picked in turn and only the later one, 1406, ends up marked, so each
        // trip pick replaces the previous one rather than adding to it.
        repository.setSelectedStore(byZip[0], true)
        repository.setSelectedStore(byPosition.first(), true)
        assertEquals(listOf("1406"), trip())
        repository.setSelectedStore(byZip[1], true)
        assertEquals(emptyList<String>(), trip())
    }

    @Test
    fun storeDetailsAndUnknownStoresOrPlaces() = runBlocking(Dispatchers.IO) {
        // The cast fails unless details were found, and name, city, state and zip are compared as
        // one list, so a mismatch shows all four.
        val details = repository.fetchStoreDetails("1204") as StoreDetailState.StoreDetail
        assertEquals(listOf("Golf Galaxy Columbus", "Columbus", "OH", "43219"), with(details.store) { listOf(name, city, state, zip) })
        // An unknown store id gives a service failure, whereas an unknown zip gives an empty list
        // rather than a failure.
        assertEquals(StoreDetailState.ServiceFailure, repository.fetchStoreDetails("9999"))
        assertTrue(repository.getNearbyStores("99999", false, false, emptyList()).isEmpty())
    }
}
