/*
 * Checks that a guest, who is never signed in by this test, is refused by the favorites repository
 * for both adding and removing, and that the product does not read as a favorite.
 */
package com.landelin.repositories.catalogue

import com.landelin.repositories.BackendRule
import com.landelin.repositories.product.AddToFavoritesActionResult
import com.landelin.repositories.product.RemoveFavoritesActionResult
import com.landelin.testing.TestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class FavoritesRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CatalogueGraph(backend) }

    @After fun close() = graph.close()

    @Test
    fun guestCannotSaveFavoritesOnTheServer() {
        assertEquals(AddToFavoritesActionResult.UserNotSignedIn, graph.run { graph.favorites.addToFavorites("23CDMD036") })
        assertEquals(RemoveFavoritesActionResult.UserNotSignedIn, graph.run { graph.favorites.removeFromFavorites("23CDMD036") })
        // The refused add stored nothing, so the product still reads as not favorited.
        assertFalse(graph.run { graph.favorites.isFavorite("23CDMD036") })
    }
}
