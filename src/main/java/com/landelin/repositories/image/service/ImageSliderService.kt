/*
 * Interface the slider repository calls to fetch one product colour's gallery.
 */
package com.landelin.repositories.image.service

import com.landelin.core.network.model.APIResponse
import com.landelin.repositories.image.model.dto.ProductMediaResponseDTO

interface ImageSliderService {
    suspend fun getProductMedia(productId: String, productColor: String): APIResponse<ProductMediaResponseDTO>
}
