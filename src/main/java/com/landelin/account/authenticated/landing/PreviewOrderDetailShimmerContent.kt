/*
 * Previews the card shimmer; the card applies AppTheme itself, so the theme is nested.
 */
package com.landelin.account.authenticated.landing

import com.landelin.reusuableui.composables.theme.AppTheme

@androidx.compose.ui.tooling.preview.Preview
@androidx.compose.runtime.Composable
internal fun PreviewOrderDetailShimmer() {
    AppTheme { CardComponentShimmer() }
}
