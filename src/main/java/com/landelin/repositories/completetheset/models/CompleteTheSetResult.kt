/*
 * Either carries the available sets in a mutable ArrayList or signals that none exist.
 */
package com.landelin.repositories.completetheset.models

sealed class CompleteTheSetResult {
        data class CompleteTheSetAvailable(val completeTheSet: ArrayList<CompleteTheSetItemModel>): CompleteTheSetResult()
        data object CompleteTheSetNotAvailable : CompleteTheSetResult()
}
