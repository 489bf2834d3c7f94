/*
 * Sealed outcomes of adding to save-for-later, so an exhaustive when must also handle
 * MaxSizeReached.
 */
package com.landelin.repositories.product

sealed interface AddToSaveForLaterResult {
    data object AddToSaveForLaterSuccess : AddToSaveForLaterResult

    data object AddToSaveForLaterFailure : AddToSaveForLaterResult

    data object MaxSizeReached : AddToSaveForLaterResult
}
