package com.landelin.repositories.image.model.domain

/**
 * Kind of one product gallery entry: a still image, or a video shown with its poster image.
 */
enum class MediaTypeEnum {
    IMAGE,
    VIDEO;

    companion object {
        /**
         * "video" (any case) gives VIDEO; anything else, or null, gives IMAGE.
         */
        fun fromType(type: String?): MediaTypeEnum =
            if (type.equals(VIDEO.name, ignoreCase = true)) VIDEO else IMAGE
    }
}
