/*
 * Wraps a nullable list of product data with the status and error fields required by
 * BaseNetworkResponse.
 */
package com.landelin.repositories.pdp.model

import androidx.annotation.Keep
import com.landelin.core.network.model.BaseNetworkResponse

@Keep
data class ProductDetailResponseDTO(
    val productsData: List<ProductDataDTO>?,
    override val apiStatus: Int?,
    override val error: String?
) : BaseNetworkResponse
