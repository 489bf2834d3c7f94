package com.landelin.repositories.image.model.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One entry of a product gallery / image slider. For a video, [imageUrl] is its poster image and
 * [videoUrl] the stream the player opens.
 */
@Keep
@Parcelize
data class ImageDataModel(
    val imageUrl: String?,
    val videoUrl: String?,
    val mediaType: MediaTypeEnum = MediaTypeEnum.IMAGE,
) : Parcelable
