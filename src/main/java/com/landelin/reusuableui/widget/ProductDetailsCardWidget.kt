/*
 * Renders one of two layouts for a product item. When the item carries a non-empty buy-again code,
 * it shows a full-width button. Otherwise it shows a rounded disclaimer banner with a leading icon
 * and a text. The button reports taps only through the optional callback, as a buy-again event
 * carrying the code and the product id as strings. A private preview stacks two variants in a
 * column.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.ProductItemModel
import com.landelin.reusuableui.composables.components.ProductRowItemEvent
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * The caller's modifier reaches only the outer container of whichever branch is chosen. Inner
 * elements start from a fresh Modifier.
 */
@Composable
fun BuyAgainOrDisclaimerView(
    productItem: ProductItemModel,
    modifier: Modifier = Modifier,
    onItemEvent: ((ProductRowItemEvent) -> Unit)? = null,
) {
    // Both null and "" count as missing and show the disclaimer, while any other string, even " ",
    // shows the button.
    if (!productItem.buyAgainCode.isNullOrEmpty()) {

        Box(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth(1f),
        ) {
            // Because the callback is invoked with a safe call, a tap does nothing when no
            // callback is passed. Elevation drops from 4dp to 0dp on press, and RectangleShape
            // replaces the default button corners.
            Button(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(height = 48.dp),
                onClick = {
                    onItemEvent?.invoke(
                        ProductRowItemEvent.OnBuyAgainProductTapped(
                            productItem.buyAgainCode.toString(),
                            productItem.productId.toString()
                        )
                    )
                },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = R.color.dcsg_deselected_buy_agin_button_stroke_color),
                ),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 4.dp,
                    pressedElevation = 0.dp,
                    disabledElevation = 0.dp
                ),
                shape = RectangleShape
            ) {

            }

        }
    } else {
        // Padding comes before background, so the 16dp acts as an outer margin around the rounded
        // colored area rather than inside it.
        Row(
            modifier = modifier
                .padding(16.dp)
                .fillMaxWidth(1f)
                .background(
                    colorResource(id = R.color.dcsg_disclaimer_color),
                    RoundedCornerShape(8.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This fixed-size box reserves the leading slot from a dimension resource and centers
            // the 24dp icon within it. The test tag lets UI tests locate the slot.
            Box(modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .size(size = dimensionResource(id = R.dimen.CSL_spacing7))
                .testTag("leadingIconView"), ) {
                Icon(
                    painterResource(id = R.drawable.ic_disclaimer),
                    "Disclaimer View",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp),

                    tint = colorResource(id = R.color.dcsg_float_color)
                )
            }

            // With weight(1f, fill = false), the text takes at most the remaining width and wraps
            // there, but stays as narrow as its content when it is short, so the icon slot is
            // never squeezed.
            Text(
                text = stringResource(id = R.string.disclaimer),
                color = colorResource(id = R.color.dcsg_price_and_quantity_label_color),
                style = appFonts.disclaimerTextStyle(),
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
            )
        }

    }
}

@Preview
@Composable
private fun PreviewBuyAgainOrDisclaimerView() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Button enable case
        val productItemModel = ProductItemModel(
            "", "", "191.67", "", 1, emptyList(),
            buyAgainCode = "eCode", isEnabled = false
        )
        // Inside run, this refers to the first model. The second call builds a new model with
        // positional arguments and copies only selected fields from the first.
        productItemModel.run {
            BuyAgainOrDisclaimerView(productItem = this)
            BuyAgainOrDisclaimerView(
                productItem = ProductItemModel(
                    "", "", "191.67", "", 1, emptyList(),
                    this.isSelected,
                    this.description,
                    this.imageUrl,
                    null,
                    null,
                    "",
                    false,
                    false,
                    0,
                    this.isEnabled
                )
            )
        }
    }
}
