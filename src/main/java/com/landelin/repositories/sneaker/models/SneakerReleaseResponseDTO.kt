package com.landelin.repositories.sneaker.models

import androidx.annotation.Keep

/**
 * One element of the release calendar reply; its content holds the release cards.
 */
@Keep
data class SneakerReleaseResponseDTO(
    val content: SneakerReleaseContentDTO?
)

/**
 * The release cards of one calendar element: sneaker releases, or marketing cards shown when the
 * element has no releases.
 */
@Keep
data class SneakerReleaseContentDTO(
    val sneakerRelease: List<SneakerReleaseBaseProductDTO.SneakerReleaseStandardProductDTO>?,
    val calendarMarketingCard: List<SneakerReleaseBaseProductDTO.SneakerReleaseMarketingProductDTO>?
)
