package com.landelin.repositories.product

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
