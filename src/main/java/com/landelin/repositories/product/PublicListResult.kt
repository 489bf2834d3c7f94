/*
 * Sealed outcomes of loading a public list, where only the success case carries data (the products
 * and the list name) and the other three are stateless singletons.
 */
package com.landelin.repositories.product

sealed interface PublicListResult {

    data class PublicListSuccess(
        val products: List<Product>,
        val listName: String
    ) : PublicListResult

    data object PublicListDoesNotExist : PublicListResult

    data object PublicListNowPrivate : PublicListResult

    data object PublicListError : PublicListResult
}
