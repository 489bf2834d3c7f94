/*
 * Sealed outcomes of updating a favorites list, where ListUnchanged is a separate case from
 * UpdateListSuccess, so an exhaustive when must handle both as well as the three other cases.
 */
package com.landelin.repositories.product

sealed interface UpdateFavoriteListResult {
    data object UpdateListSuccess : UpdateFavoriteListResult

    data object ListUnchanged : UpdateFavoriteListResult

    data object UpdateListFailure : UpdateFavoriteListResult

    data object DuplicateListName : UpdateFavoriteListResult

    data object InvalidListName : UpdateFavoriteListResult
}
