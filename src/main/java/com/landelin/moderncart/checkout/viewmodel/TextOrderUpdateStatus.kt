/*
 * Two outcomes of a text-order update: success or failure.
 */
package com.landelin.moderncart.checkout.viewmodel

sealed interface TextOrderUpdateStatus {
    object UpdateSuccess: TextOrderUpdateStatus

    object UpdateFailure: TextOrderUpdateStatus
}
