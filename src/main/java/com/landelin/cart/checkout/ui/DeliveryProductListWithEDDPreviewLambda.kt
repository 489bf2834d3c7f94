/*
 * Feeds OrderConfirmationDeliveryProductList a fixed list of three identical products, each with a
 * non-empty estimated delivery date. The widget draws a date view under every row of this sample.
 */
package com.landelin.cart.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.EddState

import kotlin.collections.listOf
import kotlin.collections.hashMapOf

/**
 * Being private, this composable can only be called from within this file. It builds its whole
 * list inline on each composition.
 */
@Composable
private fun DeliveryProductListWithEDDPreview() {
    // Three items make the widget draw two dividers, after rows 0 and 1, since it skips the one
    // after the last row. Only the first item passes stockStatus, while the others take the
    // constructor's default. The widget shows title as the row name, so every row reads 20661842.
    OrderConfirmationDeliveryProductList(
        productList = listOf(
            CartProductModel(
                "adidas 4D Run 1.0 Running Shoes",
                "$112.97",
                "$112.97",
                hashMapOf(
                    Pair("Color", "Grey/Coral/Blue"),
                    Pair("Shoe Size", "M11.0/W12.0"),
                    Pair("Shoe Width", "Medium/D"),
                    Pair("Sku", "20661842")
                ),
                stockStatus = 0,
                title = "20661842",
                eddState = EddState.HasEdd(estimateDeliveryDate = "Fri 3/26 to Mon 3/29")
            ),
            CartProductModel(
                "adidas 4D Run 1.0 Running Shoes",
                "$112.97",
                "$112.97",
                hashMapOf(
                    Pair("Color", "Grey/Coral/Blue"),
                    Pair("Shoe Size", "M11.0/W12.0"),
                    Pair("Shoe Width", "Medium/D"),
                    Pair("Sku", "20661842")
                ),
                title = "20661842",
                eddState = EddState.HasEdd(estimateDeliveryDate = "Fri 3/26 to Mon 3/29")
            ),
            CartProductModel(
                "adidas 4D Run 1.0 Running Shoes",
                "$112.97",
                "$112.97",
                hashMapOf(
                    Pair("Color", "Grey/Coral/Blue"),
                    Pair("Shoe Size", "M11.0/W12.0"),
                    Pair("Shoe Width", "Medium/D"),
                    Pair("Sku", "20661842")
                ),
                title = "20661842",
                eddState = EddState.HasEdd(estimateDeliveryDate = "Fri 3/26 to Mon 3/29")
            )
        ),
        modifier = Modifier
    )

}
