/*
 * Exercises the app database and its DAOs against a fresh database for each test, built through
 * DatabaseModule's Dagger factory with the test application as context. Helpers fill entities with
 * fixed filler fields. rawColumn reads a stored column without going through any DAO, so a test
 * can compare what is on disk with what the DAO returns. Each test writes through a DAO or raw SQL
 * and reads back through the DAO, checking order, replacement, case handling and stored values
 * that differ from the plain text.
 */
package com.landelin.database

import androidx.test.core.app.ApplicationProvider
import com.landelin.database.dao.AddressDao
import com.landelin.database.db.AppDatabase
import com.landelin.database.di.DatabaseModule
import com.landelin.database.di.DatabaseModule_ProvidesDatabaseFactory
import com.landelin.database.entity.AddressInfoEntity
import com.landelin.database.entity.BrandConnectedStatusEntity
import com.landelin.database.entity.FavoriteProductsEntity
import com.landelin.database.entity.Images
import com.landelin.database.entity.NikeConnectedStatus
import com.landelin.database.entity.OperationalHours
import com.landelin.database.entity.PersonalInfoEntity
import com.landelin.database.entity.RecentSearchEntity
import com.landelin.database.entity.RewardEntity
import com.landelin.database.entity.RewardPointEntity
import com.landelin.database.entity.StoreEntity
import com.landelin.database.entity.StoreEntityType
import com.landelin.database.entity.TrackerEntity
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase
    private val now = LocalDateTime.of(2026, 5, 1, 10, 0)

    @Before
    fun open() {
        // The shared instance is cleared before building and again after closing, so no test
        // receives a database that another test opened or closed.
        AppDatabase.instance = null
        db = DatabaseModule_ProvidesDatabaseFactory(DatabaseModule()) { ApplicationProvider.getApplicationContext<TestApplication>() }.get()
    }

    @After
    fun close() {
        db.close()
        AppDatabase.instance = null
    }

    private fun address(id: String, first: String, primary: Boolean) = AddressInfoEntity(
        id, first, "Lee", "4125550100", "1 Main St", "", "Pittsburgh", "PA", "US", "15222", primary, now
    )

    /**
     * Runs the SQL on the helper's readable database and returns column 0 of the first row as a
     * string, so the stored value is seen without any DAO in between.
     */
    private fun rawColumn(sql: String): String =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getString(0) }

    @Test
    fun addressesAreEncryptedAtRestAndReadBackPlain() = runBlocking {
        val dao = db.addressDao()
        dao.updateAddresses(AddressDao.obfuscateEntities(listOf(address("a1", "Ann", false), address("a2", "Bob", true))))
        assertNotEquals("Ann", rawColumn("SELECT first_name FROM address_info WHERE address_id = 'a1'"))
        assertEquals(setOf("Ann", "Bob"), dao.getAllAddressesEntities().first().map { it.firstName }.toSet())
        // a2 is the only address marked primary, so the primary lookup yields Bob.
        assertEquals("Bob", dao.getPrimaryAddressInfoEntity().first()?.firstName)
        // a new list replaces the stored one
        dao.updateAddresses(AddressDao.obfuscateEntities(listOf(address("a3", "Cy", true))))
        assertEquals(listOf("a3"), dao.getAddressesOnce().map { it.addressId })
    }

    @Test
    fun personalInfoIsEncryptedAndUpdatedInPlace() = runBlocking {
        val dao = db.personalInfoDao()
        dao.insertPersonalInfo(PersonalInfoEntity(0, "Ann", "Lee", "4125550100", "ann@example.com", "SC1", now))
        assertNotEquals("ann@example.com", rawColumn("SELECT email FROM personal_info"))
        assertEquals("ann@example.com", dao.getPersonalInfoEntity().first()?.email)
        // updateName runs on Dispatchers.IO, off the main thread that runBlocking holds under
        // Robolectric, where Room refuses blocking DAO calls; deleteAll below does the same.
        withContext(Dispatchers.IO) { dao.updateName("Anna", "Li") }
        assertEquals("Anna", dao.observeFirstName().first())
    }

    @Test
    fun recentSearchesComeNewestFirst() = runBlocking {
        val dao = db.recentSearchDao()
        listOf("putter", "driver", "tees").forEach { dao.insertRecentSearch(RecentSearchEntity(it)) }
        // The words go in as putter, driver, tees and come back reversed, newest first.
        assertEquals(listOf("tees", "driver", "putter"), dao.getRecentSearchList().map { it.searchWord })
    }

    @Test
    fun guestFavoritesAreDeletedWhateverTheCase() = runBlocking {
        val sql = "INSERT INTO guest_favorites (part_number, cat_entry_id, product_title, list_price, was_price, " +
            "thumbnail_image, color_swatch_count, color_variant, thumbnail_id, badges, image_url) VALUES (?, '1', 'Glove', '9', '9', '', '1', '[]', '', 0, '')"
        // The rows go in through raw SQL with part numbers ab12 and CD34, and every other column
        // gets fixed values.
        listOf("ab12", "CD34").forEach { db.openHelper.writableDatabase.execSQL(sql, arrayOf(it)) }
        val dao = db.guestFavoriteProductDao()
        // AB12 still matches ab12, and the count of 1 shows that exactly one row was removed.
        assertEquals(1, dao.deleteProduct("AB12"))
        assertEquals(listOf("CD34"), dao.observeGuestFavorites().first()?.map { it.partNumber })
    }

    /**
     * Builds a store with the given number and type. Every other field, including both sets of
     * hours, is the same for all stores.
     */
    private fun store(number: String, type: StoreEntityType): StoreEntity {
        val hours = OperationalHours("9-5", "9-9", "9-9", "9-9", "9-9", "9-9", "9-9")
        return StoreEntity(number, type, "Store $number", "2 Oak", null, "4125550101", "Erie", "PA", "16501",
            "US", 42.1f, -80.1f, hours, hours, 1, "GG", now)
    }

    @Test
    fun storesKeepTheUserAndSessionStoreApart() = runBlocking {
        val dao = db.storeDao()
        dao.insertStore(store("100", StoreEntityType.STORE))
        dao.insertStore(store("200", StoreEntityType.USER_STORE))
        // updateStore also adds store 300, which was not stored yet, and overwrites row 200 with
        // the new name.
        dao.updateStore(store("300", StoreEntityType.SESSION_STORE))
        dao.updateStore(store("200", StoreEntityType.USER_STORE).copy(name = "Renamed"))
        assertEquals("Renamed", dao.getSelectedStore()?.name)
        assertEquals("300", dao.observeSessionStore().first()?.storeNumber)
        // The favourites list holds user store 200 and session store 300, but not the plain STORE
        // 100.
        assertEquals(setOf("200", "300"), dao.observeFavoriteStores().first().map { it.storeNumber }.toSet())
        dao.deleteUserStores()
        assertNull(dao.getSelectedStore())
        // deleteUserStores removes the selected store and leaves two of the three rows.
        assertEquals(2, dao.getStores().size)
    }

    @Test
    fun rewardPointsComeLatestFirstAndRewardsAreReplacedByCode() = runBlocking {
        val points = db.rewardPointsDao()
        // The dates 5 Jan, 1 Mar and 10 Feb are in year-month-day text, which sorts the same way
        // as the dates, and observeAll returns them newest first.
        listOf("2026-01-05", "2026-03-01", "2026-02-10").forEachIndexed { i, date ->
            points.insert(RewardPointEntity(i.toLong(), 10L + i, 20.0, 40, 1, "Purchase", "SALE", 7, null, date, date, date))
        }
        assertEquals(listOf("2026-03-01", "2026-02-10", "2026-01-05"), points.observeAll().first().map { it.effectiveDate })

        val rewards = db.rewardsDao()
        fun reward(code: String, amount: Double) = RewardEntity(code, "2026-01-01", "2026-12-31", false, true, amount, "ON$code", now)
        rewards.insertRewards(arrayListOf(reward("R1", 10.0), reward("R2", 5.0)))
        // updateRewards changes R1's amount from 10.0 to 15.0 and deleteRewards removes R2 by its
        // code. The first constructor argument reads back as inStoreCode.
        rewards.updateRewards(arrayListOf(reward("R1", 15.0)))
        rewards.deleteRewards(arrayListOf("R2"))
        assertEquals(listOf("R1" to 15.0), rewards.fetchRewards().map { it.inStoreCode to it.amount })
    }

    @Test
    fun trackersComeInSequenceOrder() = runBlocking {
        val dao = db.trackerDao()
        // strava goes in first with sequence 2 and garmin second with sequence 1. Reading garmin
        // first shows that the order follows the sequence field, not insertion.
        listOf("strava" to 2, "garmin" to 1).forEach { (name, sequence) ->
            dao.insertTracker(TrackerEntity(name, null, null, null, null, false, null, null, null, false, "", Images(null, null, null),
                name, 1, null, null, null, sequence, true, null, null, now))
        }
        assertEquals(listOf("garmin", "strava"), dao.getTrackerEntities().map { it.name })
    }

    @Test
    fun favouriteProductsAreFoundAndRemovedByECode() = runBlocking {
        val dao = db.favoriteProductsDao()
        dao.insertProducts(listOf(FavoriteProductsEntity("20GG1", "p1", now), FavoriteProductsEntity("20GG2", "p2", now)))
        // Lower-case 20gg1 still deletes 20GG1. The later deleteProducts of that code, now absent,
        // leaves 20GG2 in place.
        assertEquals(1, dao.deleteProduct("20gg1"))
        dao.deleteProducts(arrayListOf("20GG1"))
        assertEquals(listOf("20GG2"), dao.getFavoriteProducts().first()?.map { it.eCode })
    }

    @Test
    fun brandConnectionKeepsOneLatestStatus() = runBlocking {
        val dao = db.brandConnectedDao()
        dao.insert(BrandConnectedStatusEntity(0, NikeConnectedStatus.NIKE_CONNECTED, now))
        // The one inserted status comes back as the latest, and once deleteAll has cleared the
        // table the flow yields null.
        assertEquals(NikeConnectedStatus.NIKE_CONNECTED, dao.getLatestStatus().first()?.nikeConnectedStatus)
        withContext(Dispatchers.IO) { dao.deleteAll() }
        assertNull(dao.getLatestStatus().first())
    }
}
