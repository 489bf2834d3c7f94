package com.landelin.repositories.image.repository

import com.landelin.repositories.image.model.domain.ImageDataModel
import kotlinx.coroutines.flow.Flow

interface ImageSliderRepository {
    /**
     * Emits the gallery of [productId] in [productColor] once, in display order.
     */
    fun getSliderImageUrls(productId: String, productColor: String): Flow<List<ImageDataModel>>
}
