/*
 * Hides the headers and the endpoint set, so callers of the four draw calls pass only the ecode
 * and, when sending an entry, the request body.
 */
package com.landelin.repositories.productreservation

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.productreservation.model.EntrySubmissionRequestDTO
import com.landelin.repositories.productreservation.model.ProductReservationDTO

/**
 * Calls of the product launch draw back end, for the signed-in shopper.
 */
interface ProductReservationService {
    suspend fun getReservations(): APIResponse<List<ProductReservationDTO?>?>

    suspend fun getReservationDetail(ecode: String): APIResponse<ProductReservationDTO?>

    /**
     * Returns the draw's DTO for the ecode, and that DTO may be null even on a successful
     * response.
     */
    suspend fun submitReservation(ecode: String, request: EntrySubmissionRequestDTO): APIResponse<ProductReservationDTO?>

    suspend fun leaveDraw(ecode: String): APIResponse<Unit>
}
