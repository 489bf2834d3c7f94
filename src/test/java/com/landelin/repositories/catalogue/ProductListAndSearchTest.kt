/*
 * Checks product listing, paging and search from CatalogueGraph's repositories against
 * BackendRule's back end. Listing takes a ProductsFilterRequest whose family, sort, facet filter
 * or query decides the cards returned. The paging test feeds the same request into
 * ProductListDataSource to check how page keys follow the total count. Search suggestions and
 * recent searches both run against the view model that CatalogueGraph supplies.
 */
package com.landelin.repositories.catalogue

import androidx.paging.PagingSource
import com.landelin.repositories.BackendRule
import com.landelin.repositories.product.paging.ProductListDataSource
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.testing.TestApplication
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
class ProductListAndSearchTest {
    @get:Rule val backend = BackendRule()
    private val graph by lazy { CatalogueGraph(backend) }

    @After fun close() = graph.close()

    private fun cards(request: ProductsFilterRequest) =
        graph.run { graph.productsList.getProducts(request) }.cards.filterIsInstance<ProductCardModel>()

    @Test
    fun categoryListIsFilteredSortedAndPaged() {
        // Drivers, price low to high: the stand-in sorts the catalogue's five drivers by offer price.
        val drivers = cards(ProductsFilterRequest(familyId = "10004", selectedSort = "2"))
        assertEquals(listOf("23CDMD036", "23CPASD002", "24PGMD003", "24TQD001", "23TTD004"), drivers.map { it.partNumber })
        // listPrice is a formatted string, so the check looks for the price inside it.
        assertTrue(drivers.first().listPrice!!.contains("449.99"))

        // Paging source: 2 a page → pages 0,1,2 with keys following the total count.
        val source = ProductListDataSource(ProductsFilterRequest(familyId = "10004", selectedSort = "2", pageSize = 2), graph.productsList, null, false, backend.resources) {}
        // Refresh asks for page key 2 with load size 2. The five sorted drivers split into pages 0
        // (first two), 1 (next two) and 2 (the fifth alone), so this page holds only 23TTD004,
        // prevKey is 1, and nextKey is null because 3 pages × 2 ≥ 5.
        val last = graph.run { source.load(PagingSource.LoadParams.Refresh(2, 2, false)) } as PagingSource.LoadResult.Page
        assertEquals(listOf("23TTD004"), last.data.map { (it as ProductCardModel).partNumber })
        assertEquals(1, last.prevKey)
        assertNull(last.nextKey)

        // A facet narrows the list (fetchProducts sends the keys under selectedFilters).
        val black = graph.run {
            // Only one driver carries the Gray value for X_COLOR.
            graph.productsList.getProducts(ProductsFilterRequest(familyId = "10004", filter = hashMapOf("X_COLOR" to arrayOf("Gray"))))
        }
        assertEquals(listOf("24PGMD003"), black.cards.filterIsInstance<ProductCardModel>().map { it.partNumber })
    }

    @Test
    fun unknownCategoryAndNoMatchGiveNoCards() {
        val unknown = graph.run { graph.productsList.getProducts(ProductsFilterRequest(familyId = "99999")) }
        assertTrue(unknown.cards.isEmpty())
        // For a family the back end does not know, there is no response at all, not just an empty
        // one.
        assertNull(unknown.productsResponse)

        val none = graph.run { graph.productsList.getProducts(ProductsFilterRequest(query = "taylormad driverz")) }
        assertTrue(none.cards.isEmpty())
        assertEquals(0, none.productsResponse?.totalCount)
        // A query with no match still returns a response, with a count of 0 and a did-you-mean
        // suggestion.
        assertEquals(listOf("taylormade driver"), none.productsResponse?.didYouMeanObject?.suggestions)
    }

    @Test
    fun suggestionsAndRecentSearches() {
        val vm = graph.viewModel
        // The leading space is dropped from the term that comes back.
        val answer = graph.run { graph.search.loadSuggestionData(vm, " put") }
        assertEquals("put", answer.searchTerm)
        assertTrue(answer.products!!.isNotEmpty())
        assertTrue(answer.products!!.all { it.name!!.contains("Putter") })
        assertEquals(listOf("Putters"), answer.categories!!.map { it.name })

        graph.run {
            // " driver " is trimmed and the blank entry is ignored. The second "driver" moves to
            // the front without making a duplicate, which leaves driver, then polo.
            graph.search.storeRecentSearch(vm, " driver ")
            graph.search.storeRecentSearch(vm, "   ")
            graph.search.storeRecentSearch(vm, "polo")
            graph.search.storeRecentSearch(vm, "driver")
        }
        val recent = graph.run { graph.search.loadRecentSearchList(vm) }
        assertEquals(listOf("driver", "polo"), recent.map { it.searchWord })
    }
}
