/*
 * Models the outcome of a product search as a closed set: a redirect with its URL, a success with
 * counts, sort, category and filter lists plus analytics, or one of two failures that carry no
 * data. Because the hierarchy is sealed, a `when` over it can be exhaustive without an else
 * branch. Both cases with fields define equality, hashing and toString by hand over all their
 * fields.
 */
package com.landelin.repositories.product.model

sealed class ProductSearchResult {
    class RedirectRequired(val redirectUrl: String) : ProductSearchResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RedirectRequired) return false

            if (redirectUrl != other.redirectUrl) return false

            return true
        }

        override fun hashCode(): Int {
            return redirectUrl.hashCode()
        }

        override fun toString(): String {
            return "RedirectRequired(redirectUrl=$redirectUrl)"
        }
    }

    class Success(
        val productCount: Int,
        val selectedSort: Int,
        val superFamilyCategoryList: ArrayList<Any>,
        val analyticsData: ProductListAnalyticsDataModel,
        val availableFilterList: ArrayList<Any>
    ) :
        ProductSearchResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (productCount != other.productCount) return false
            if (selectedSort != other.selectedSort) return false
            if (superFamilyCategoryList != other.superFamilyCategoryList) return false
            if (analyticsData != other.analyticsData) return false
            if (availableFilterList != other.availableFilterList) return false

            return true
        }

        override fun hashCode(): Int {
            // Each field is folded in the same order that equals checks them, multiplying the
            // running value by 31 at each step; for example, productCount 2 and selectedSort 1
            // give 31*2+1 = 63 after the first two steps.
            var result = productCount.hashCode()
            result = 31 * result + selectedSort
            result = 31 * result + superFamilyCategoryList.hashCode()
            result = 31 * result + analyticsData.hashCode()
            result = 31 * result + availableFilterList.hashCode()
            return result
        }

        override fun toString(): String {
            return "Success(productCount=$productCount, selectedSort=$selectedSort, superFamilyCategoryList=$superFamilyCategoryList, analyticsData=$analyticsData, availableFilterList=$availableFilterList)"
        }

    }

    /**
     * The failure cases hold no data, so a single shared object serves for each, and it compares
     * equal only to itself.
     */
    object NoNetworkError : ProductSearchResult()

    object ServiceFailure : ProductSearchResult()
}
