/*
 * Sealed outcomes of creating a favorites list, so an exhaustive when must cover success, failure
 * and the three other singleton cases.
 */
package com.landelin.repositories.product

sealed interface CreateFavoriteListResult {
    data object CreateListSuccess : CreateFavoriteListResult

    data object CreateListFailure : CreateFavoriteListResult

    data object DuplicateListName : CreateFavoriteListResult

    data object InvalidListName : CreateFavoriteListResult

    data object MaxListCountReached : CreateFavoriteListResult
}
