/*
 * Serves product-list pages to the Paging library, keyed by page number from 0. Each load sends
 * the fixed request with that page number to the repository, returns its cards, and sets the next
 * key from the response's total count. On page 0 it also turns the response into a search result
 * via toSearchResult on a new ProductListPagingSource and passes that to the callback.
 */
package com.landelin.repositories.product.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.landelin.core.logger.Logger
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.product.ProductsListRepository
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.ProductsFilterRequest

/**
 * Pages of a product list, 50 products a page, loaded through [ProductsListRepository.getProducts].
 * The search result of page 0 goes to [onSearchResultReady] (a
 * [com.landelin.repositories.product.model.ProductSearchResult]).
 */
class ProductListDataSource(
    private val request: ProductsFilterRequest,
    private val productsListRepository: ProductsListRepository,
    private val favouriteProductsList: List<ProductCardModel>?,
    private val isAltSlot: Boolean,
    private val resourceProvider: ResourceProvider,
    private val onSearchResultReady: (Any) -> Unit
) : PagingSource<Int, CardModel>() {

    /**
     * A refresh restarts at the page nearest the anchor: a page with prevKey 2 yields 3, and the
     * first page, having no prevKey, yields its nextKey minus 1, so 0.
     */
    override fun getRefreshKey(state: PagingState<Int, CardModel>): Int? =
        state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CardModel> =
        try {
            // A null key marks the initial load.
            val page = params.key ?: 0
            val result = productsListRepository.getProducts(
                request.copy(pageNumber = page),
                favouriteProductsList,
                isAltSlot
            )
            if (page == 0) {
                result.productsResponse?.let { response ->
                    onSearchResultReady(
                        ProductListPagingSource(request, productsListRepository, null, false, resourceProvider, null)
                            .toSearchResult(response)
                    )
                }
            }
            val totalCount = result.productsResponse?.totalCount ?: 0
            // With pageSize 50 and totalCount 120, page 1 gets nextKey 2 (100 < 120) and page 2
            // gets none (150 is not below 120); a missing count ends paging after this page.
            LoadResult.Page(
                data = result.cards,
                prevKey = if (page == 0) null else page - 1,
                nextKey = if ((page + 1) * request.pageSize < totalCount) page + 1 else null
            )
        } catch (e: Exception) {
            Logger.log("ProductListDataSource", "load exception: $e")
            LoadResult.Error(e)
        }
}
