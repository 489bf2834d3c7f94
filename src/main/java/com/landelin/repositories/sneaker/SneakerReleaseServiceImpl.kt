/*
 * Calls the release calendar endpoint through an endpoint interface built on first use from the
 * backendUrl resource. Every call sends the same fixed query parameters plus the chain resource
 * and the shared headers. The typed method then casts that untyped reply to an APIResponse of
 * release DTO lists. Because the generic cast is unchecked, the element type is not verified
 * there.
 */
package com.landelin.repositories.sneaker

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.sneaker.models.SneakerReleaseResponseDTO
import com.landelin.repositories.utils.HeaderUtils

class SneakerReleaseServiceImpl(
    private val apiClient: NetworkClient,
    private val resourceProvider: ResourceProvider
) : SneakerReleaseService {

    // Endpoints are created on first use, not mockable
    private val endpoints = lazy {
        // The endpoint object is built once, on the first read of endpoints.value, and then
        // reused. The false argument goes to create unchanged.
        apiClient.create(
            resourceProvider.getString(R.string.backendUrl),
            SneakerReleaseEndpoints::class.java,
            false
        )
    }

    override suspend fun fetchReleaseCalendar(): Any {
        // The sfccUrl resource is read on every call, while the base URL stays fixed at creation.
        // The map is rebuilt each time, so the chain resource is re-read on each call.
        return endpoints.value.getReleaseCalendar(
            resourceProvider.getString(R.string.sfccUrl),
            hashMapOf(
                "name" to "footwear-release-calendar",
                "chain" to resourceProvider.getString(R.string.chain),
                "pageType" to "calendar",
                "normalize" to "true",
                "noSelection" to "true",
            ),
            HeaderUtils.headers
        )
    }

    /**
     * The release calendar reply of fetchReleaseCalendar, with its type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getSneakerReleasesResponse(): APIResponse<List<SneakerReleaseResponseDTO>> =
        fetchReleaseCalendar() as APIResponse<List<SneakerReleaseResponseDTO>>

    companion object
}
