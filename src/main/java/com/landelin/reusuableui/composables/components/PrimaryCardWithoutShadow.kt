/*
 * Presets PrimaryCard for this variant. The outer modifier adds horizontal insets after the
 * caller's own modifier. The content gets a separate modifier padded by the theme default on all
 * sides. Colour, shape and elevation reach PrimaryCard bundled in one PrimaryCardData.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

/**
 * Card with corners rounded by R.dimen.four; elevation defaults to R.dimen.zero. The caller's
 * modifier is the base of the outer modifier below.
 */
@Composable
fun PrimaryCardWithoutShadow(
    modifier: Modifier = Modifier,
    @ColorRes backgroundColor: Int = R.color.baseLightBlue,
    @DimenRes cardElevation: Int = R.dimen.zero,
    content: @Composable () -> Unit
) {
    // Read once, so both axes of the content padding use the same theme value.
    val padding = AppTheme.defaultPadding
    // The content modifier starts from a fresh Modifier, so the caller's modifier shapes only the
    // outer card and never the content.
    PrimaryCard(
        modifier = modifier.padding(
            start = dimensionResource(R.dimen.twelve),
            end = dimensionResource(R.dimen.twelve)
        ),
        contentModifier = Modifier.padding(
            horizontal = padding,
            vertical = padding
        ),
        data = PrimaryCardData(
            backgroundColor = backgroundColor,
            cardShape = RoundedCornerShape(dimensionResource(R.dimen.four)),
            cardElevation = cardElevation
        ),

        content = content
    )
}
