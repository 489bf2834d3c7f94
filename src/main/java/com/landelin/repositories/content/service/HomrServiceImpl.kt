/*
 * Implements HomrService as a pass-through: each method forwards its arguments unchanged to the
 * matching HomrEndpoints call and returns that APIResponse as it is, with no caching, retry or
 * mapping in between.
 */
package com.landelin.repositories.content.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.golfgalaxy.R
import com.landelin.repositories.content.model.dto.HomrContentResponseDTO
import com.landelin.repositories.content.model.dto.HomrPinnedContentResponseDTO
import com.landelin.repositories.content.model.dto.HomrPromoScheduleResponseDTO

class HomrServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient
) : HomrService {

    /**
     * Built on first use; the base URL is read from resources at that time.
     */
    private val endpoints: HomrEndpoints by lazy {
        // The Homr base URL resource is the host that every content, schedule and pinned path is
        // resolved against.
        networkClient.create(
            resourceProvider.getString(R.string.homr_base_url),
            HomrEndpoints::class.java,
            false
        )
    }

    override suspend fun getContent(contentType: String, pageName: String): APIResponse<HomrContentResponseDTO> =
        endpoints.getContent(contentType, pageName)

    override suspend fun getPromoSchedules(contentType: String, pageName: String): APIResponse<HomrPromoScheduleResponseDTO> =
        endpoints.getPromoSchedules(contentType, pageName)

    /**
     * Pinned cards are addressed by page name alone; there is no content type path segment.
     */
    override suspend fun getPinnedContent(pageName: String): APIResponse<HomrPinnedContentResponseDTO> =
        endpoints.getPinnedContent(pageName)
}
