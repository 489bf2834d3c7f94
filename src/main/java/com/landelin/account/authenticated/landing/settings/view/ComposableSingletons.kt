/*
 * Provides two placeholder shimmer layouts as composable lambda values, ready to pass into
 * composable content slots.
 */
package com.landelin.account.authenticated.landing.settings.view

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

internal val shimmerContentOne: @Composable () -> Unit = {
    TwoRowShimmer()
}

/**
 * Four two-row shimmers, with a divider only between neighbours, so three dividers in all.
 */
internal val shimmerContentTwo: @Composable () -> Unit = {
    Column {
        TwoRowShimmer()
        Divider()
        TwoRowShimmer()
        Divider()
        TwoRowShimmer()
        Divider()
        TwoRowShimmer()
    }
}
