/*
 * Service boundary for Homr marketing content: page content, a page's promotion schedule and
 * pinned product-list cards, each returned as APIResponse so callers branch on success or failure.
 */
package com.landelin.repositories.content.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.content.model.dto.HomrContentResponseDTO
import com.landelin.repositories.content.model.dto.HomrPinnedContentResponseDTO
import com.landelin.repositories.content.model.dto.HomrPromoScheduleResponseDTO

interface HomrService {

    suspend fun getContent(contentType: String, pageName: String): APIResponse<HomrContentResponseDTO>

    /**
     * Uses the same contentType and pageName addressing as getContent, against the schedule
     * sub-path.
     */
    suspend fun getPromoSchedules(contentType: String, pageName: String): APIResponse<HomrPromoScheduleResponseDTO>

    suspend fun getPinnedContent(pageName: String): APIResponse<HomrPinnedContentResponseDTO>
}
