/*
 * Holds the display state of one product row. The nullable product fields come first, followed by
 * defaulted flags for delivery, favourite, selection and enablement. A secondary constructor maps
 * cart-line names onto the primary fields. The getters expose second names for the same values.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.ui.graphics.Color

/**
 * Only the first six parameters lack defaults. Equality, hashing and copy cover only these
 * constructor properties, not the getters below.
 */
data class ProductItemModel(
    val sku:String? ,
    val name:String? ,
    val price:String? ,
    val image:String? ,
    val quantity:Int?,
    val attributes: List<Pair<String?, String?>>?,
    val changeStoreVisibility: Boolean = false,
    val deliveryMethodText: String? = null,
    val procureMode: String? = null,
    val storeName: String? = null,
    val zipCode: String? = null,
    val eCode: String? = null,
    val isCartSameDayable: Boolean = false,
    val isFavorite: Boolean = false,
    val availability: Int = 0,
    val isEnabled: Boolean = true,
    val buyAgainCode: String? = null,
    val selected: Boolean = false,
    val selectedColor: Color? = null,
) {
    // The added-to-cart sheet builds the row from the cart line: its sku, image and attributes.
    constructor(
        id: String?,
        name: String?,
        price: String?,
        images: String?,
        quantity: Int?,
        extraContent: List<Pair<String?, String?>>?,
    ) : this(sku = id, name = name, price = price, image = images, quantity = quantity, attributes = extraContent)

    // Read-only names the product rows and cards use for the fields above.
    val productId: String? get() = sku
    val title: String? get() = name
    /**
     * Both title and description return name, so a row that shows both shows the same text twice.
     */
    val description: String? get() = name
    val imageUrl: String? get() = image
    val deliveryMethod: String? get() = deliveryMethodText
    val deliveryMethodCode: String? get() = procureMode
    val isChangeable: Boolean get() = changeStoreVisibility
    val isSelected: Boolean get() = selected
}
