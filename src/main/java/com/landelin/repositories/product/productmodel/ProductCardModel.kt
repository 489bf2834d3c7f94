/*
 * Abstract base for a product listing card: subclasses supply the title, prices, swatches,
 * favourite and cart state. contentEquals compares a chosen subset of the displayed fields, then
 * matches the productDetails maps key by key using the details' own equality, not their
 * contentEquals.
 */
package com.landelin.repositories.product.productmodel

abstract class ProductCardModel : CardModel() {
    abstract val badgeName: String?
    abstract val productTitle: String?
    abstract val manufacturerName: String?
    abstract val wasPrice: String?
    abstract val listPrice: String?
    abstract val colorSwatchCount: String?
    abstract var isFavorite: Boolean
    abstract val quickViewEnabled: Boolean?
    abstract var thumbnailImage: String?
    abstract val catEntryId: String?
    abstract val partNumber: String?
    abstract var promotionMessage: String?
    abstract val badges: Int?
    abstract val colorVariant: ArrayList<String>?
    abstract var selectedSwatch: Int
    abstract val thumbnailId: String?
    abstract val productDetails: Map<String,ProductDetailsModel>?
    abstract val addToCartVisibility: Int

    /** The product's eCode: a card's part number is the eCode its favourites and cart calls use. */
    fun productId(): String? = partNumber

    /**
     * Returns false when other is null or not a ProductCardModel, because detailsSameSize then
     * stays false. Prices, part number and promotion message are not compared.
     */
    fun contentEquals(other: Any?): Boolean {
        val model = other as? ProductCardModel
        var prodDetailsContentEquals = true
        var detailsSameSize = false
        model?.let { newModel ->
            detailsSameSize = newModel.productTitle == productTitle &&
                    newModel.isFavorite == isFavorite &&
                    newModel.badges == badges &&
                    newModel.thumbnailImage == thumbnailImage &&
                    newModel.colorSwatchCount == colorSwatchCount &&
                    newModel.thumbnailId == thumbnailId &&
                    newModel.productDetails?.size == productDetails?.size
            // When this map is null, the size check already requires the other map to be null.
            // Example: {a: X} against {b: X} has equal sizes, but get(a) is null, so the result is
            // false.
            productDetails?.let { details ->
                if(model.productDetails == null) {
                    prodDetailsContentEquals = true
                } else {
                    // every entry here must exist in the other model with an equal value
                    details.entries.forEach {
                        val prodDetails = model.productDetails?.get(it.key)
                        prodDetailsContentEquals = prodDetails != null &&
                            prodDetailsContentEquals && (prodDetails == it.value)
                    }
                }
            }
        }
        return prodDetailsContentEquals && detailsSameSize
    }
}
