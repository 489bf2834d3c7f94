/*
 * Wraps caller content in PrimaryCard, building its PrimaryCardData from a background colour
 * resource, a rounded shape and an elevation resource, with outer horizontal padding and inner
 * theme padding.
 */
package com.landelin.reusuableui.composables.components

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.theme.AppTheme
import com.landelin.reusuableui.model.PrimaryCardData

/**
 * Callers override colour or elevation by passing resource ids, not resolved values. The corner
 * radius is read with dimensionResource during composition, so it follows the current
 * configuration and cannot be changed by callers. The content lambda is forwarded unchanged inside
 * a new lambda.
 */
@Composable
fun PrimaryCardWithoutShadow(
    modifier: Modifier = Modifier,
    @ColorRes backgroundColorResId: Int = R.color.card_background,
    @DimenRes elevationResId: Int = R.dimen.card_elevation,
    content: @Composable () -> Unit,
) {
    // Only the outer modifier builds on the caller's modifier, so the 16dp start/end padding
    // reaches only the outer one, while cardModifier gets AppTheme.cardPadding on every side.
    PrimaryCard(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        cardModifier = Modifier.padding(horizontal = AppTheme.cardPadding, vertical = AppTheme.cardPadding),
        data =
            PrimaryCardData(
                backgroundColorResId,
                RoundedCornerShape(dimensionResource(id = R.dimen.border_radius_card)),
                elevationResId,
                5,
            ),
        content = { content() },
    )
}
