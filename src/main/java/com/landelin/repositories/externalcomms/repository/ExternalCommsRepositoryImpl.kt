/*
 * Turns text-update calls into request bodies for the service and maps the service's replies to
 * domain states. Every write goes through submit, which only tests whether the reply is an
 * APIResponse.Success and ignores the returned body. Reads go through getTextOrderStatus, which
 * copies the phone, status and order id of the DTO into a TextUpdateResponse.
 */
package com.landelin.repositories.externalcomms.repository

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequest
import com.landelin.repositories.externalcomms.model.domain.TextUpdateRequestState
import com.landelin.repositories.externalcomms.model.domain.TextUpdateResponse
import com.landelin.repositories.externalcomms.model.domain.TextUpdateState
import com.landelin.repositories.externalcomms.model.dto.TextUpdateRequestDTO
import com.landelin.repositories.externalcomms.model.dto.TextUpdateResponseDTO
import com.landelin.repositories.externalcomms.service.ExternalCommsService

class ExternalCommsRepositoryImpl(
    private val externalCommsService: ExternalCommsService,
) : ExternalCommsRepository {

    /**
     * Sends a null phone and a null order id, with opt status TEXT_UPDATES_ACTIVE.
     */
    override suspend fun activateTextUpdates(orderNumber: String): TextUpdateRequestState =
        submit(TextUpdateRequestDTO(orderNumber, null, TEXT_UPDATES_ACTIVE, null))

    override suspend fun sendTextUpdate(request: TextUpdateRequest): TextUpdateRequestState =
        submit(request.toDto())

    /**
     * Builds the same body as sendTextUpdate, so the two calls differ only in name.
     */
    override suspend fun updateTextOrderStatus(request: TextUpdateRequest): TextUpdateRequestState =
        submit(request.toDto())

    /**
     * A reply without a phone number means the order has no enrolment yet.
     */
    override suspend fun getTextOrderStatus(orderNumber: String): TextUpdateState =
        when (val response = externalCommsService.fetchTextUpdate(orderNumber)) {
            is APIResponse.Success<TextUpdateResponseDTO> -> response.data
                ?.takeIf { !it.phoneNumber.isNullOrEmpty() }
                ?.let { TextUpdateState.HasData(TextUpdateResponse(it.phoneNumber, it.optStatus, it.orderId)) }
                ?: TextUpdateState.NoData
            is APIResponse.Failure -> if (response.code == 404) TextUpdateState.NoData else TextUpdateState.Error
            else -> TextUpdateState.Error
        }

    /**
     * Any non-Success reply becomes UpdateFailure, whatever its code. Exceptions thrown by the
     * service are not caught here and reach the caller.
     */
    private suspend fun submit(dto: TextUpdateRequestDTO): TextUpdateRequestState =
        if (externalCommsService.submitTextUpdate(dto) is APIResponse.Success<*>) {
            TextUpdateRequestState.UpdateSuccess
        } else {
            TextUpdateRequestState.UpdateFailure
        }

    /**
     * A missing alertType falls back to TEXT_UPDATES_ACTIVE. For example, alertType null is sent
     * as optStatus 1, and alertType 2 is sent as 2.
     */
    private fun TextUpdateRequest.toDto() =
        TextUpdateRequestDTO(orderNumber, phone, alertType ?: TEXT_UPDATES_ACTIVE, orderId)

    companion object {
        private const val TEXT_UPDATES_ACTIVE = 1
    }
}
