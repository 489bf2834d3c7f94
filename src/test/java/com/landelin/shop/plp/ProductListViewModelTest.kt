/*
 * Checks the product list view model's paged results, counts and app bar state against a ShopApp
 * that is created before each test and closed after it. Each test sets a view model's category,
 * sort, filters or query. It then calls shown(), which loads the list, sends every non-null
 * PagingData to a differ on the main dispatcher, and waits on the app for the product count and
 * the items. The assertions then compare part numbers, counts and the app bar title.
 */
package com.landelin.shop.plp

import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.shop.ShopApp
import com.landelin.shop.plp.viewmodel.ProductListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product list page's rules, on ProductListViewModel as the shop component builds it. */
@RunWith(RobolectricTestRunner::class)
class ProductListViewModelTest {
    private lateinit var shop: ShopApp
    /**
     * Collections started by shown() run in this scope, so they keep going until stop() cancels
     * them.
     */
    private val presenter = CoroutineScope(Dispatchers.Main)

    @Before fun start() { shop = ShopApp() }

    @After fun stop() {
        // Cancels every collection started by shown() before the app it reads from is closed.
        presenter.cancel()
        shop.close()
    }

    /** Shows the view model's paged list the way the screen's adapter does and returns the part numbers shown. */
    private fun shown(vm: ProductListViewModel): List<String?> {
        // The differ stands in for the screen's adapter, with no list to update. Both its diffing
        // and its updates run on the main dispatcher.
        val differ = AsyncPagingDataDiffer(SameCard, NoUpdates, Dispatchers.Main, Dispatchers.Main)
        vm.getProductsListData()
        // With collectLatest, a newer PagingData replaces one that is still being submitted.
        presenter.launch { vm.pagingData.filterNotNull().collectLatest { differ.submitData(it) } }
        val count = shop.await(vm.productsLiveData)
        // Waits for at most 50 items. A count of 5 waits for all 5, while a count of 120 waits for
        // only the first 50.
        shop.until { differ.itemCount >= minOf(count, 50) }
        // Only ProductCardModel cards are kept, so the result can be shorter than itemCount.
        return differ.snapshot().items.filterIsInstance<ProductCardModel>().map { it.partNumber }
    }

    @Test
    fun categoryPageLoadsInTheChosenSortOrder() {
        // Drivers, price low to high (sort "2", as the filter sheet hands it back).
        val vm = shop.viewModel<ProductListViewModel>().apply { categoryId = "10004"; sortMethod = "2" }
        assertEquals(listOf("23CDMD036", "23CPASD002", "24PGMD003", "24TQD001", "23TTD004"), shown(vm))
        assertEquals(5, vm.totalProductCount)
        assertTrue(vm.filterOptionsLiveData.value!!.isNotEmpty())
        assertEquals("5 Results", vm.appBarUpdateState.value.subTitle)
    }

    @Test
    fun deepLinkFacetsNarrowTheListAndCountEachSelectedValue() {
        val vm = shop.viewModel<ProductListViewModel>().apply {
            categoryId = "10004"
            sortMethod = "2"
            // One attribute with three values: selectedFacetCountLiveData counts the three values,
            // while appliedFilters holds the one attribute.
            setFilters("X_BRAND:Ping,Cobra,Callaway")
        }
        assertEquals(listOf("23CDMD036", "23CPASD002", "24PGMD003"), shown(vm))
        assertEquals(3, shop.await(vm.selectedFacetCountLiveData))
        assertEquals(listOf("X_BRAND"), vm.appliedFilters!!.map { it.attrIdentifier })
    }

    @Test
    fun keywordSearchTitlesTheCountOrNoResults() {
        val putters = shop.viewModel<ProductListViewModel>().apply { searchQuery = "putter" }
        // Compared as a set, so the search result order is not checked.
        assertEquals(setOf("23OWHOP012", "24SCSSN2P013", "23TSTXP014"), shown(putters).toSet())
        assertEquals("3 Results", putters.appBarUpdateState.value.subTitle)
        assertFalse(putters.appBarUpdateState.value.displayError)

        val none = shop.viewModel<ProductListViewModel>().apply { searchQuery = "taylormad driverz" }
        assertTrue(shown(none).isEmpty())
        assertEquals("No results found", none.appBarUpdateState.value.subTitle)
        assertTrue(none.appBarUpdateState.value.displayError)
    }

    /**
     * Cards count as the same item only when they are equal, so any change is treated as a new
     * item.
     */
    private object SameCard : DiffUtil.ItemCallback<CardModel>() {
        override fun areItemsTheSame(oldItem: CardModel, newItem: CardModel) = oldItem == newItem
        override fun areContentsTheSame(oldItem: CardModel, newItem: CardModel) = oldItem == newItem
    }

    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = Unit
        override fun onRemoved(position: Int, count: Int) = Unit
        override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
        override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
    }
}
