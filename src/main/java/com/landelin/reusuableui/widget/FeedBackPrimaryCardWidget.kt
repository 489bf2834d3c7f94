/*
 * Wraps caller content in a PrimaryCard with fixed theme padding, the primeColor background and
 * rounded corners. The only styling a caller can change is the dimension resource passed as
 * iconRes, which is handed to the card as its elevation.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.PrimaryCard
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

@Composable
fun FeedBackPrimaryCard(modifier: Modifier = Modifier,@DimenRes iconRes: Int = R.dimen.bg_primary_card,content: @Composable () -> Unit) {
    val contentModifier = Modifier.padding(horizontal = AppTheme.cardPadding, vertical = AppTheme.cardPadding)
    // The corner radius is read from a dimension resource during composition, so it follows the
    // device's density and resource qualifiers.
    val cornerRadius: RoundedCornerShape = RoundedCornerShape(dimensionResource(id = R.dimen.icon1))
    val data = PrimaryCardData(
        backgroundColor = R.color.primeColor,
        cardShape =cornerRadius,
        cardElevation=iconRes

    )
    PrimaryCard(
        modifier,
        contentModifier,
        data,
        content
    )
}
