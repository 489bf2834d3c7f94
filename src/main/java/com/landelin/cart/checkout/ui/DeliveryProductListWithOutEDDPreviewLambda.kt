/*
 * Feeds OrderConfirmationDeliveryProductList three identical products whose eddState is NoEdd. The
 * widget's NoEdd branch does nothing, so the rows show only the product and its dividers, with no
 * delivery date view.
 */
package com.landelin.cart.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.EddState

import kotlin.collections.listOf
import kotlin.collections.hashMapOf

/**
 * Private and built from constant data, so this composable is callable only within this file and
 * renders the same rows every time.
 */
@Composable
private fun DeliveryProductListWithOutEDDPreview() {
    // With three items the widget draws two dividers, after indexes 0 and 1. None of the items
    // passes stockStatus, so each takes the constructor's default.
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
                title = "20661842",
                eddState = EddState.NoEdd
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
                eddState = EddState.NoEdd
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
                eddState = EddState.NoEdd
            )
        ),
        modifier = Modifier
    )

}
