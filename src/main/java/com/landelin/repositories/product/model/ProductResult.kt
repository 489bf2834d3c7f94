/*
 * Pairs a product list with an optional response and gives the pair value semantics: equality,
 * hashing and the string form all use both fields, as a data class would.
 */
package com.landelin.repositories.product.model

class ProductResult(val productList: ArrayList<Any>, val productResponse: ProductsResponse?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductResult) return false

        if (productList != other.productList) return false
        if (productResponse != other.productResponse) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productList.hashCode()
        // A null response counts as 0, so two results with equal lists and no response hash alike;
        // multiplying by 31 mixes the two field hashes.
        result = 31 * result + (productResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductResult(productList=$productList, productResponse=$productResponse)"
    }

}
