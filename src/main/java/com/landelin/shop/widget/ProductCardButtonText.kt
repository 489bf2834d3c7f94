/*
 * Draws the add-to-cart label inside a Row as uppercase white text in the app's button style. The
 * testTag lets UI tests find it. Kotlin's uppercase() ignores the device locale.
 */
package com.landelin.shop.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.shop.R

@Composable
fun RowScope.ProductCardButtonText() {
  Text(
    stringResource(R.string.add_to_cart).uppercase(),
    color = colorResource(id = R.color.white_color),
    style = appFonts.buttonTextStyle(),
    modifier = Modifier.testTag("addToCartButtonText"),
  )
}
