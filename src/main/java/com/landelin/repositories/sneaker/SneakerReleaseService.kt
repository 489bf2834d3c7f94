package com.landelin.repositories.sneaker

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.sneaker.models.SneakerReleaseResponseDTO

/**
 * The footwear release calendar of the content back end.
 */
interface SneakerReleaseService {
    suspend fun fetchReleaseCalendar(): Any
    suspend fun getSneakerReleasesResponse(): APIResponse<List<SneakerReleaseResponseDTO>>
}
