package com.landelin.repositories.image.repository

import com.landelin.core.extensions.buildScene7Url
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.repositories.image.model.domain.MediaTypeEnum
import com.landelin.repositories.image.model.dto.ProductMediaResponseDTO
import com.landelin.repositories.image.service.ImageSliderService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ImageSliderRepositoryImpl(
    private val resourceProvider: ResourceProvider,
    private val imageSliderService: ImageSliderService,
) : ImageSliderRepository {

    /**
     * When the gallery can't be loaded or is empty, the product's main Scene7 image in that colour
     * is emitted alone, so the slider always has something to show.
     */
    override fun getSliderImageUrls(
        productId: String,
        productColor: String,
    ): Flow<List<ImageDataModel>> = flow {
        val media = (imageSliderService.getProductMedia(productId, productColor)
                as? APIResponse.Success<ProductMediaResponseDTO>)?.data?.media.orEmpty()
            .mapNotNull { dto ->
                val mediaType = MediaTypeEnum.fromType(dto.type)
                val videoUrl = dto.videoUrl?.takeIf { it.isNotBlank() }?.let(::toAbsoluteUrl)
                // A video without a stream can only be shown as its poster image.
                val type = if (mediaType == MediaTypeEnum.VIDEO && videoUrl == null) MediaTypeEnum.IMAGE else mediaType
                val imageUrl = dto.imageUrl?.takeIf { it.isNotBlank() }?.let(::toAbsoluteUrl)
                if (imageUrl == null && type == MediaTypeEnum.IMAGE) null
                else ImageDataModel(imageUrl, if (type == MediaTypeEnum.VIDEO) videoUrl else null, type)
            }
        emit(media.ifEmpty { listOf(ImageDataModel(productId.buildScene7Url(productColor), null, MediaTypeEnum.IMAGE)) })
    }

    /**
     * Relative media paths are served from the media host.
     */
    private fun toAbsoluteUrl(url: String): String =
        if (url.startsWith("http://") || url.startsWith("https://")) url
        else resourceProvider.getString(R.string.product_media_base_url).trimEnd('/') + "/" + url.trimStart('/')
}
