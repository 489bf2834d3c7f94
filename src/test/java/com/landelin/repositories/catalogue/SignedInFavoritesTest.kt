/*
 * Checks the favourites repository against the BackendRule back end for a signed-in account,
 * covering adding, listing, naming lists and removing favourites. The repository is assembled from
 * the generated DI factories. Each dependency is passed as a lambda that reads from the shared
 * AccountSession or the rule, so nothing is built until the first call on favorites. The test must
 * sign in before any favourites call, and the session is closed after each test.
 */
package com.landelin.repositories.catalogue

import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.AccountSession
import com.landelin.repositories.di.RepositoriesModule_ProvideFavoriteServiceFactory
import com.landelin.repositories.di.RepositoriesModule_ProvideFavoritesRepositoryFactory
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.repositories.product.CreateFavoriteListResult
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SignedInFavoritesTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    /**
     * The service factory and the local data source come from the same session module, database
     * and authentication as the repository, so every part sees one account and one local store.
     */
    private val favorites by lazy {
        RepositoriesModule_ProvideFavoritesRepositoryFactory(
            session.module, { session.database },
            RepositoriesModule_ProvideFavoriteServiceFactory(session.module, { backend.resources }, { backend.networkClient }, { session.botProtection }, { session.authentication }),
            { session.authentication }, { session.module.provideFavoritesLocalDataSource(session.database) }, { session.performanceMonitor }
        ).get()
    }

    @After fun close() = session.close()

    @Test
    fun savedFavoritesAndListsOfTheSignedInUser() = runBlocking(Dispatchers.IO) {
        session.signIn()
        // Favouriting by product id alone, with no sku, makes a product-level favourite, which
        // isFavorite then reports.
        assertEquals(AddToFavoritesActionResult.AddToFavoritesSuccess, favorites.addToFavorites("23CDMD036"))
        assertTrue(favorites.isFavorite("23CDMD036"))
        // the back end refuses a product it doesn't know and a sku of another product
        assertEquals(AddToFavoritesActionResult.AddToFavoritesFailure, favorites.addToFavorites("NOPE00000"))
        assertEquals(AddToFavoritesActionResult.AddToFavoritesFailure, favorites.addToFavorites("23CDMD036", "60000013"))

        // a second list: names are unique, a sku-level favourite saved to both lists
        val default = favorites.getFavoriteLists().first().single()
        assertTrue(default.isDefault)
        assertEquals(CreateFavoriteListResult.CreateListSuccess, favorites.createFavoriteList("Range Day", false))
        // The second name differs only in case and surrounding spaces, yet it is refused, so list
        // names are compared ignoring both.
        assertEquals(CreateFavoriteListResult.DuplicateListName, favorites.createFavoriteList(" range day ", true))
        val rangeDay = favorites.getFavoriteLists().first().single { !it.isDefault }
        assertEquals(AddToFavoritesActionResult.AddToFavoritesSuccess, favorites.addToFavorites("23CDMD036", "60002119", listOf(rangeDay.listServiceId)))
        assertTrue(favorites.isInMultipleLists("23CDMD036", "60002119"))
        // The count comes back as a String, and the one sku-level favourite counts as one product
        // in the new list.
        assertEquals("1", favorites.getFavoriteList(rangeDay.listServiceId)!!.productCount)

        // removing the product-level favourite keeps the sku-level one
        assertEquals(RemoveFavoritesActionResult.RemoveFromFavoritesSuccess, favorites.removeFromFavorites("23CDMD036", ""))
        assertTrue(favorites.isFavorite("23CDMD036"))
        // Given the sku, the sku-level favourite goes too, so the product is no longer a favourite
        // and the list's count falls to zero.
        assertEquals(RemoveFavoritesActionResult.RemoveFromFavoritesSuccess, favorites.removeFromFavorites("23CDMD036", "60002119"))
        assertFalse(favorites.isFavorite("23CDMD036"))
        assertEquals("0", favorites.getFavoriteList(rangeDay.listServiceId)!!.productCount)
    }
}
