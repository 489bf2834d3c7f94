/*
 * Draws cart products as a vertical list for order confirmation. Each product is mapped to a
 * ProductItemModel and drawn by ProductScreen. Next comes its estimated delivery date, when the
 * state has one that is not empty. Then a divider follows, except after the last row.
 */
package com.landelin.cart.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.landelin.cart.R
import com.landelin.repositories.model.orderconfirmation.CartProductModel
import com.landelin.repositories.model.orderconfirmation.EddState
import com.landelin.reusuableui.composables.components.ProductItemModel
import com.landelin.reusuableui.composables.components.ProductEstimateDeliveryDateView
import com.landelin.reusuableui.composables.components.ProductScreen

/**
 * The modifier only styles the outer column. Each row builds its own Modifier with 8dp top
 * padding.
 */
@Composable
fun OrderConfirmationDeliveryProductList(
    productList: List<CartProductModel>,
    modifier: Modifier
) {
    // A plain Column composes every row at once, whatever the list length. An empty list yields an
    // empty column.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Null fields get fallbacks rather than failing: a missing title becomes "", missing
        // images or quantity give null, and a null stockStatus becomes availability 0. The index
        // is used only to decide the divider.
        productList.forEachIndexed { index, cartProduct ->
            // Product item
            val model = ProductItemModel(
                sku = cartProduct.eCode,
                name = cartProduct.title ?: "",
                // The row shows one price: the sale price, else the list price.
                price = cartProduct.salesPrice ?: cartProduct.listPrice ?: "",
                image = cartProduct.images?.firstOrNull(),
                quantity = cartProduct.quantity?.firstOrNull(),
                attributes = cartProduct.productAttributes.toList(),
                availability = cartProduct.stockStatus ?: 0,
            )
            ProductScreen(
                productItem = model,
                modifier = Modifier.padding(top = 8.dp),
                false,
                true,
                false
            )

            // Product EDD
            when (val edd = cartProduct.eddState) {
                is EddState.HasEdd -> {
                    // ifEmpty turns an empty date string into null, so let skips the view.
                    // HasEdd("") then draws the same as NoEdd.
                    edd.estimateDeliveryDate.ifEmpty { null }?.let {
                        ProductEstimateDeliveryDateView(
                            estimateDate = it
                        )
                    }
                }
                is EddState.NoEdd -> {}
            }

            // Show all product divider except last one
            if (index < productList.size - 1) {
                // The check is index < size - 1. With three products, indexes 0 and 1 get a
                // divider and index 2 does not. A single product gets none. The divider is
                // indented 16dp from the start.
                Divider(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .height(0.5.dp)
                        .background(
                            color = colorResource(id = R.color.product_divider_color),
                            shape = RectangleShape
                        )
                )
            }
        }

    }
}
