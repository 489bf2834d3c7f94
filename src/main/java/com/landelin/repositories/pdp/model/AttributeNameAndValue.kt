package com.landelin.repositories.pdp.model

/**
 * One selectable attribute of a product (e.g. Color or Size) with its values, as the attribute
 * picker shows it. [selectedAttributeIndex] is the index of the chosen value in [attributeValues],
 * or -1 while none is chosen.
 */
data class AttributeNameAndValue(
    val defAttributes: List<ProductDefAttributesModel>,
    val skuDefAttributes: ArrayList<SkuDefAttributesModel>,
    val sizeChart: String?,
    val key: Int,
    val name: String,
    var selectedAttributeIndex: Int = -1
) {
    /** The values the shopper can pick. */
    val attributeValues: List<SkuDefAttributesModel> get() = skuDefAttributes

    /** The attribute's name as shown over its values. */
    val displayTitle: String get() = name

    /** The product's attribute definitions, one per row of the picker. */
    val title: List<ProductDefAttributesModel> get() = defAttributes
}
