package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

/**
 * imageUpload is either a full https URL or a path on the image upload host.
 */
@Keep
data class MobileAppImageDTO(
    val imageUpload: String?
)
