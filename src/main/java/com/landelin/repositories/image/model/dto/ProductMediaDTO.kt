package com.landelin.repositories.image.model.dto

import androidx.annotation.Keep

/**
 * Gallery of one product colour as the back end returns it, in display order.
 */
@Keep
data class ProductMediaResponseDTO(
    val productId: String? = null,
    val color: String? = null,
    val media: List<ProductMediaDTO>? = null,
)

/**
 * One gallery entry: type is "IMAGE" or "VIDEO"; imageUrl is the image (or the video's poster),
 * absolute or relative to the media host; videoUrl is set for videos only.
 */
@Keep
data class ProductMediaDTO(
    val type: String? = null,
    val imageUrl: String? = null,
    val videoUrl: String? = null,
)
