/*
 * Implements the gallery service by forwarding each call to a Retrofit endpoint that NetworkClient
 * builds against the product-data base URL.
 */
package com.landelin.repositories.image.service

import com.landelin.core.network.NetworkClient
import com.landelin.core.network.model.APIResponse
import com.landelin.core.providers.ResourceProvider
import com.landelin.repositories.R
import com.landelin.repositories.image.model.dto.ProductMediaResponseDTO

class ImageSliderServiceImpl(
    private val resourceProvider: ResourceProvider,
    private val networkClient: NetworkClient,
) : ImageSliderService {

    /**
     * Built on first use rather than at construction, so the base URL lookup and client creation
     * wait until a gallery is first requested.
     */
    private val endpoints by lazy {
        networkClient.createService(
            baseUrl = resourceProvider.getString(R.string.api_product_data_baseurl),
            clazz = ImageSliderEndpoints::class.java
        )
    }

    override suspend fun getProductMedia(
        productId: String,
        productColor: String,
    ): APIResponse<ProductMediaResponseDTO> = endpoints.getProductMedia(productId, productColor)
}
