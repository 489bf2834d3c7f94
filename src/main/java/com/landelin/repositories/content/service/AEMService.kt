/*
 * Fetches the AEM home page reply, wrapped in APIResponse for success or failure.
 */
package com.landelin.repositories.content.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.content.dto.aem.AEMHomeResponse

interface AEMService {

    suspend fun getAemHome(): APIResponse<AEMHomeResponse>
}
