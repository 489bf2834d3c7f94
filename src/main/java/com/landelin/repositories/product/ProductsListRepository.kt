package com.landelin.repositories.product

import com.landelin.repositories.product.model.FilterValueModel
import androidx.paging.PagingData
import com.landelin.repositories.product.productmodel.CardModel
import com.landelin.repositories.product.productmodel.ProductCardModel
import com.landelin.repositories.product.productmodel.ProductResult
import com.landelin.repositories.product.productmodel.ProductSearchResult
import com.landelin.repositories.product.productmodel.ProductsFilterRequest
import com.landelin.repositories.product.productmodel.ProductsResponse
import kotlinx.coroutines.flow.Flow

/**
 * Product list pages (category or search): cards with promotions, sponsored products and pinned
 * content, paged.
 */
interface ProductsListRepository {
    suspend fun getProducts(
        productsFilterRequest: ProductsFilterRequest,
        favouriteProductsList: List<ProductCardModel>? = null,
        isAltSlot: Boolean = false
    ): ProductResult

    /**
     * One page of products for [request] narrowed by [selectedFilters] (sent under the
     * "selectedFilters" facet key by their keys); [includeSubcategories] asks for the products of
     * the category's sub-categories too (a super-family search).
     */
    suspend fun fetchProducts(
        request: ProductsFilterRequest,
        selectedFilters: List<FilterValueModel>?,
        includeSubcategories: Boolean,
    ): com.landelin.repositories.product.model.ProductResult {
        val filter = HashMap(request.filter.orEmpty())
        val keys = selectedFilters.orEmpty().mapNotNull { it.key }
        if (keys.isNotEmpty()) filter["selectedFilters"] = keys.toTypedArray()
        val result = getProducts(
            request.copy(
                filter = filter.takeIf { it.isNotEmpty() },
                isFromSuperFamily = if (includeSubcategories) true else request.isFromSuperFamily,
            )
        )
        return com.landelin.repositories.product.model.ProductResult(ArrayList<Any>(result.cards), result.productsResponse)
    }

    suspend fun getProductsListData(productsFilterRequest: ProductsFilterRequest): ProductsResponse?

    fun getProductsListPagingData(
        getProductListRequest: () -> ProductsFilterRequest,
        getFavouriteProductsList: () -> List<ProductCardModel>?,
        onSearchResultReady: (Any) -> Unit
    ): Flow<PagingData<CardModel>>

    /**
     * The paged product list; [onResult] gets the search result of the first page.
     */
    fun getProductsList(
        productsFilterRequest: () -> ProductsFilterRequest,
        favoritePartNumbers: () -> List<ProductCardModel>?,
        onResult: (ProductSearchResult) -> Unit
    ): Flow<PagingData<CardModel>> =
        getProductsListPagingData(productsFilterRequest, favoritePartNumbers) {
            (it as? ProductSearchResult)?.let(onResult)
        }
}
