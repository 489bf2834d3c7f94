/*
 * Two singleton outcomes of removing an item from save-for-later: success or failure.
 */
package com.landelin.repositories.product

sealed interface RemoveFromSaveForLaterResult {
    data object RemoveFromSaveForLaterSuccess : RemoveFromSaveForLaterResult

    data object RemoveFromSaveForLaterFailure : RemoveFromSaveForLaterResult
}
