package com.landelin.repositories.externalcomms.repository

import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequest
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequestState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateState

/**
 * Order updates by text message: enrol a phone for an order, read the enrolment back.
 */
interface ExternalCommsRepository {
    /** Turns text updates on for an order whose phone is already on file. */
    suspend fun activateTextUpdates(orderNumber: String): TextUpdateRequestState
    suspend fun sendTextUpdate(request: TextUpdateRequest): TextUpdateRequestState
    suspend fun updateTextOrderStatus(request: TextUpdateRequest): TextUpdateRequestState
    suspend fun getTextOrderStatus(orderNumber: String): TextUpdateState
}
