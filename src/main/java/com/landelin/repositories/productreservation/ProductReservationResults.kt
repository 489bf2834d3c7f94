package com.landelin.repositories.productreservation

import com.landelin.repositories.productreservation.model.domain.ReservationDetailsModel

/** Result of sending a draw entry. Process3DSAuthorization carries the challenge payload. */
sealed class SubmitReservationResult {
    object Success : SubmitReservationResult()
    object Failure : SubmitReservationResult()
    object HasSavedPaymentFailure : SubmitReservationResult()
    data class Process3DSAuthorization(val data: String) : SubmitReservationResult()
}

/** Result of leaving a draw. */
sealed class LeaveDrawResult {
    object Success : LeaveDrawResult()
    object Failure : LeaveDrawResult()
}

/** Result of saving a typed-in card before a draw entry: the saved payment id on success. */
sealed class SaveCardResult {
    data class OnSuccess(val data: String) : SaveCardResult()
    data class ProcessAuthorizationWith3DS(val data: String) : SaveCardResult()
    object OnFailureToSaveCard : SaveCardResult()
    object OnFailureToRetrieveSavedCard : SaveCardResult()
}

/** The shopper's draws. */
sealed class ProductReservationState {
    data class HasProductReservations(val reservations: List<ReservationDetailsModel>) : ProductReservationState()
    object NoProductReservations : ProductReservationState()
}

/** One product's draw. */
sealed class ProductReservationDetailState {
    data class HasProductReservationDetail(val reservationDetails: ReservationDetailsModel) : ProductReservationDetailState()
    object NoProductReservationDetail : ProductReservationDetailState()
}
