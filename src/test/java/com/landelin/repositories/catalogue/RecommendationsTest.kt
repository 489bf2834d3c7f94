/*
 * Checks product-page recommendations and data-science recommendations from CatalogueGraph against
 * BackendRule's back end. Each call is made once with its flag off, which returns an empty result,
 * then again after featureFlags turns the flag on. The checks then look at which ids come back and
 * which are left out, including the product the request was made for.
 */
package com.landelin.repositories.catalogue

import com.landelin.repositories.BackendRule
import com.landelin.repositories.cart.model.CartItemModel
import com.landelin.repositories.recommendations.models.RecommendationProducts
import com.landelin.repositories.recommendations.models.RecommendedProductData
import com.landelin.repositories.recommendations.models.RecommendedProductState
import com.landelin.repositories.recommendations.repository.ProductRecommendationPage
import com.landelin.testing.TestApplication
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
class RecommendationsTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CatalogueGraph(backend) }

    @After fun close() = graph.close()

    @Test
    fun productPageRecommendsSimilarProducts() {
        val page = ProductRecommendationPage.ProductDetailPage("23NAJ1LGGS028", false)
        // With the flag off the product page gets NoRecommendation.
        assertEquals(RecommendedProductState.NoRecommendation, graph.run { graph.recommendations.getRecommendedProducts(page) })

        graph.featureFlags("""{"recommended_products": true}""")
        val state = graph.run { graph.recommendations.getRecommendedProducts(page) } as RecommendedProductState.HasRecommendedProducts
        assertEquals("Similar to Nike Air Jordan 1 Low G Golf Shoes", state.firstRecommendedProductData.title)
        val ids = state.firstRecommendedProductData.recommendedProductIds
        assertEquals(3, ids.size)
        // The product being viewed is not among its own recommendations.
        assertFalse(ids.contains("23NAJ1LGGS028"))
        // The product page asks for no second scheme.
        assertTrue(state.secondRecommendedProductData.products.isEmpty())
    }

    @Test
    fun cartGetsFrequentlyBoughtTogether() {
        val cart = listOf(CartItemModel(eCode = "23NAJ1LGGS028", quantity = 1))
        val request = RecommendationProducts.CartItemsRecommendations(cart)
        // With the flag off the result equals a default, empty RecommendedProductData.
        assertEquals(RecommendedProductData(), graph.run { graph.dataScience.getDataScienceProducts(request) })

        graph.featureFlags("""{"data_science_recommendations": true}""")
        val data = graph.run { graph.dataScience.getDataScienceProducts(request) }
        assertTrue(data.products.isNotEmpty())
        // The product already in the cart is not recommended back.
        assertFalse(data.recommendedProductIds.contains("23NAJ1LGGS028"))
        assertFalse(data.recommendedProductIds.any { it.endsWith("GS025") || it.endsWith("GS026") || it.endsWith("GS027") })
        // Order confirmation needs its own flag too.
        assertEquals(RecommendedProductData(), graph.run {
            // The cart flag set above does not cover order confirmation, which still returns the
            // empty default.
            graph.dataScience.getDataScienceProducts(RecommendationProducts.OrderConfirmationRecommendations("O1", "149.99", cart))
        })
    }
}
