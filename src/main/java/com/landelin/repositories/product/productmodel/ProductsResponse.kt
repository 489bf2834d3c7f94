package com.landelin.repositories.product.productmodel

import androidx.annotation.Keep
import com.landelin.repositories.product.model.CategoryDetailModel
import com.landelin.repositories.product.model.DidYouMeanVO
import com.landelin.repositories.product.model.FilterValueModel

/**
 * The search service's answer for one product list page. [productDetails] is keyed by catalog
 * entry id; [status] 200 is success and 12001 means no network.
 */
@Keep
data class ProductsResponse(
    val status: Int? = null,
    val totalCount: Int? = null,
    val products: List<ProductResponse>? = null,
    val productDetails: HashMap<String, ProductDetailsModel>? = null,
    val searchFilterObject: SearchFilterObject? = null,
    val categoryDetailsMap: HashMap<String, CategoryDetailModel>? = null,
    val facetVos: List<FacetModel>? = null,
    val didYouMeanObject: DidYouMeanVO? = null,
    val fuzzyMatch: Boolean? = null,
)

/**
 * One product of a list page.
 */
@Keep
data class ProductResponse(
    var catEntryId: String? = null,
    val parentCatEntryId: String? = null,
    val name: String? = null,
    val thumbnail: String? = null,
    val badge: String? = null,
    val attributes: String? = null,
    val parentPartNumber: String? = null,
    val isQuickViewEnabled: Boolean? = null,
    val manufacturerName: String? = null,
    val seoUrl: String? = null,
)

@Keep
data class SearchFilterObject(
    val searchTerm: String? = null,
    val selectedCategory: String? = null,
    val redirectPageURL: String? = null,
    val selectedSort: Int? = null,
    val searchTypes: List<String>? = null,
)

/**
 * One facet of the list page; its values become filter options.
 */
@Keep
data class FacetModel(
    val attributeIdentifier: String? = null,
    val attributeName: String? = null,
    val valueList: List<FilterValueModel>? = null,
    val attributeSelection: Int? = null,
)
