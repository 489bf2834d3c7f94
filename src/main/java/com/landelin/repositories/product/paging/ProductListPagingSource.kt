/*
 * Loads product cards page by page for the Paging library, and on the first page also reports a
 * search result. Each load copies the stored request with the page index and fetches it through
 * the repository. Page keys start at 0, and the previous and next keys are worked out from the
 * response's total count at 50 products per page. On page 0, toSearchResult turns the raw response
 * into a redirect, a success or an error result, and changes the response's facet values in place
 * along the way. Any exception during a load is logged and returned as LoadResult.Error.
 */
package com.landelin.repositories.product.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.landelin.core.extensions.toImageUrl
import com.landelin.core.logger.Logger
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.product.ProductsListRepository
import com.landelin.repositories.product.model.CardModel
import com.landelin.repositories.product.model.CategoryListModel
import com.landelin.repositories.product.model.FilterValueModel
import com.landelin.repositories.product.model.ProductListAnalyticsDataModel
import com.landelin.repositories.product.model.ProductSearchResult
import com.landelin.repositories.product.model.ProductsFilterRequest
import com.landelin.repositories.product.model.ProductsResponse

class ProductListPagingSource(
    private val oldRequest: ProductsFilterRequest,
    private val productsListRepository: ProductsListRepository,
    private val selectedFilters: List<FilterValueModel>?,
    private val includeSubcategories: Boolean,
    private val resourceProvider: ResourceProvider,
    val onSearchResult: ((ProductSearchResult) -> Unit)?
) : PagingSource<Int, CardModel>() {

    /**
     * Finds the page closest to the anchor and recovers that page's own index from its neighbours.
     * For example, prevKey 2 gives 3, and a first page with no prevKey and nextKey 1 gives 0. With
     * no anchor it returns null, and the reload then starts at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, CardModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CardModel> {
        try {
            // The initial load and a refresh with a null key both start at page 0.
            val page = params.key ?: 0
            var request = oldRequest
            // copy leaves oldRequest untouched, so every page is fetched with the same filters and
            // only the page number changes.
            request = request.copy(pageNumber = page)
            val response = productsListRepository.fetchProducts(
                request,
                selectedFilters,
                includeSubcategories,
            )
            val products = response.productList
            // Only page 0 calls the callback, so it fires once per initial load or refresh and not
            // on appends.
            if (page == 0) {
                response.productResponse?.let { response ->
                    onSearchResult?.invoke(toSearchResult(response))
                }
            }
            val totalCount = response.productResponse?.totalCount ?: 0
            // a page holds 50 products
            val nextPage = if (page * 50 < totalCount) page + 1 else null
            val prevPage = if (page == 0) null else page - 1
            // Entries in productList that are not CardModel are dropped from the page.
            return LoadResult.Page(products.filterIsInstance<CardModel>(), prevPage, nextPage)
        } catch (e: Exception) {
            Logger.log("ProductListPagingSource", "load exception: $e")
            // Returning an Error lets Paging show a failed load and retry it, instead of the
            // exception escaping load.
            return LoadResult.Error(e)
        }
    }

    /**
     * Status 200 leads to a redirect or a success result, 12001 maps to NoNetworkError, and any
     * other status maps to ServiceFailure.
     */
    fun toSearchResult(response: ProductsResponse): ProductSearchResult {
        return when {
            response.status == 200 -> {
                when {
                    // A redirect URL from the search filter takes priority over the single-product
                    // redirect checked next.
                    !response.searchFilterObject?.redirectPageURL.isNullOrEmpty() -> ProductSearchResult.RedirectRequired(
                        response.searchFilterObject?.redirectPageURL ?: ""
                    )
                    // Exactly one product with a non-blank seoUrl redirects straight to that
                    // product.
                    response.products?.size == 1 && !response.products?.firstOrNull()?.seoUrl.isNullOrBlank() -> ProductSearchResult.RedirectRequired(
                        response.products?.firstOrNull()?.seoUrl ?: ""
                    )
                    else -> {
                        val totalCount = response.totalCount ?: 0
                        val categories = response.categoryDetailsMap
                        val facetCatGroup =
                            response.facetVos?.firstOrNull { it.attributeIdentifier == "facetCatgroup" }
                        val list = mutableListOf<CategoryListModel>()
                        facetCatGroup?.valueList?.forEach { attributes ->
                            var image = categories?.get(attributes.value)?.thumbnail ?: ""

                            // A thumbnail starting with "Attachment/" (case ignored) gets the
                            // icloudcommerce_url prefix. Any other thumbnail gets the category
                            // image prefix plus a fixed query suffix. Without a thumbnail,
                            // topResultThumbnail has its slashes and spaces turned into
                            // underscores, so "a/b c" becomes "a_b_c", before toImageUrl builds
                            // the URL.
                            image = if (image.isNotEmpty()) {
                                if (image.startsWith("Attachment/", true)) {
                                    resourceProvider.getString(R.string.icloudcommerce_url) + categories?.get(
                                        attributes.value
                                    )?.thumbnail
                                } else {
                                    resourceProvider.getString(R.string.search_api_category_image) + categories?.get(
                                        attributes.value
                                    )?.thumbnail + "?\$DSG_ProductCard\$"
                                }
                            } else {
                                val tImage = categories?.get(attributes.value)?.topResultThumbnail ?: ""
                                if (tImage.isNotEmpty()) {
                                    toImageUrl(
                                        tImage.replace("/", "_")
                                            .replace(" ", "_"),
                                        ""
                                    )
                                } else ""
                            }
                            // The list holds a copy of the category details with the resolved
                            // thumbnail, while the entry in categoryDetailsMap keeps its raw
                            // thumbnail.
                            list.add(CategoryListModel(attributes.value, categories?.get(attributes.value)?.copy(thumbnail = image)))
                        }
                        val sortSelectedValue = response.searchFilterObject?.selectedSort ?: 0
                        val productListAnalyticsDataModel = ProductListAnalyticsDataModel(
                            response.totalCount ?: 0,
                            response.searchFilterObject?.searchTerm ?: "",
                            response.didYouMeanObject?.suggestions,
                            response.categoryDetailsMap,
                            response.fuzzyMatch,
                            response.searchFilterObject?.searchTypes
                        )

                        // This must run after the category loop above, because that loop looks
                        // categories up by value id. Here every key takes the raw value, and
                        // category values are replaced by the category name, or null if the id is
                        // not in the map.
                        response.facetVos?.forEach {
                            if (it.attributeIdentifier == "facetCatgroup") {
                                it.valueList?.forEach { filterValueModel ->
                                    filterValueModel.key = filterValueModel.value
                                    filterValueModel.value =
                                        response.categoryDetailsMap?.get(filterValueModel.value)?.name
                                }
                            } else {
                                it.valueList?.forEach { filterValueModel ->
                                    filterValueModel.key = filterValueModel.value
                                }
                            }
                        }

                        // Values from all facets, including the renamed category values, are
                        // flattened into one list.
                        val filterList = mutableListOf<FilterValueModel>()
                        response.facetVos?.forEach { facetModel ->
                            facetModel.valueList?.forEach { filterValueModel ->
                                filterList.add(filterValueModel)
                            }
                        }

                        ProductSearchResult.Success(
                            totalCount,
                            sortSelectedValue,
                            ArrayList<Any>(list),
                            productListAnalyticsDataModel,
                            ArrayList<Any>(filterList)
                        )
                    }
                }
            }
            response.status == 12001 -> ProductSearchResult.NoNetworkError
            else -> ProductSearchResult.ServiceFailure
        }
    }
}
