/*
 * Network contract behind the text-update repository, with each reply wrapped in APIResponse.
 */
package com.landelin.repositories.externalcomms.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.externalcomms.model.dto.TextUpdateRequestDTO
import com.landelin.repositories.externalcomms.model.dto.TextUpdateResponseDTO

interface ExternalCommsService {
    suspend fun deleteTextUpdate(id: String): APIResponse<Unit>
    suspend fun fetchTextUpdate(storeId: String): APIResponse<TextUpdateResponseDTO>
    /**
     * The repository reads only whether this reply is a Success, never its body.
     */
    suspend fun submitTextUpdate(body: TextUpdateRequestDTO): APIResponse<TextUpdateResponseDTO>
}
