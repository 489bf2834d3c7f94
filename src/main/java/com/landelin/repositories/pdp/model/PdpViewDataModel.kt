package com.landelin.repositories.pdp.model

/**
 * What a product page widget needs to draw one product: its code, its data, the colour to show and
 * the SKU already chosen (null when none is).
 */
data class PdpViewDataModel(
    val eCode: String,
    val product: ProductDataModel?,
    val productColor: String?,
    val selectedSkuId: String?
) {
    val productData: ProductDataModel? get() = product

    val color: String? get() = productColor
}
