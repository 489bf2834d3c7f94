/*
 * Sets up the app theme by putting an AppFonts instance into localAppFonts around a MaterialTheme,
 * and exposes it and fixed dp spacing tokens through the AppTheme object. Content must run inside
 * AppTheme or ProvideAppThemeValues for AppTheme.fonts to read the fonts passed there.
 */
package com.landelin.reusuableui.composables.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.fonts.localAppFonts

/**
 * Defaults to the shared appFonts. MaterialTheme gets only content, so its colors, typography and
 * shapes keep Material defaults while the custom fonts travel through localAppFonts.
 */
@Composable
fun AppTheme(
    fonts: AppFonts = appFonts,
    content: @Composable () -> Unit,
) {
    ProvideAppThemeValues(fonts = fonts) {
        MaterialTheme(
            content = content,
        )
    }
}

@Composable
fun ProvideAppThemeValues(fonts: AppFonts, content: @Composable () -> Unit) {
    // Writes every font style back into its own state
    fonts.headline1 = fonts.headline1
    fonts.headline2 = fonts.headline2
    fonts.subHead1 = fonts.subHead1
    fonts.title1 = fonts.title1
    fonts.title2 = fonts.title2
    fonts.subTitle1 = fonts.subTitle1
    fonts.subTitle2 = fonts.subTitle2
    fonts.subTitle3 = fonts.subTitle3
    fonts.plainTextSmall = fonts.plainTextSmall
    fonts.plainTextLegal = fonts.plainTextLegal
    fonts.plainText = fonts.plainText
    fonts.label1 = fonts.label1
    fonts.label2 = fonts.label2
    fonts.link1 = fonts.link1
    fonts.badgeLabel = fonts.badgeLabel
    fonts.buttonText = fonts.buttonText
    fonts.mktgBrand2 = fonts.mktgBrand2
    fonts.plainTextBold = fonts.plainTextBold

    // Makes this fonts instance the current value of localAppFonts for everything composed inside
    // content.
    CompositionLocalProvider(
        localAppFonts provides fonts,
        content = content,
    )
}

/**
 * Spacing tokens and the current fonts, read as AppTheme.x (like MaterialTheme next to the
 * MaterialTheme composable).
 */
object AppTheme {
    /**
     * The fonts and typography properties and their function forms all return the same
     * localAppFonts.current. They are read-only composables, so they can only be called during
     * composition.
     */
    val fonts: AppFonts
        @Composable @ReadOnlyComposable get() = localAppFonts.current

    val typography: AppFonts
        @Composable @ReadOnlyComposable get() = localAppFonts.current

    @Composable @ReadOnlyComposable fun fonts(): AppFonts = localAppFonts.current

    @Composable @ReadOnlyComposable fun typography(): AppFonts = localAppFonts.current

    /**
     * Plain constants outside composition. Several tokens share a value, such as 8.dp and 16.dp,
     * so changing one does not change the others.
     */
    val defaultPadding = 16.dp
    val defaultSpacing = 8.dp
    val spacing = 8.dp
    val spacingSmall = 4.dp
    val paddingSmall = 8.dp
    val verticalSpacing = 8.dp
    val itemSpacing = 8.dp
    val contentPadding = 16.dp
    val screenPadding = 16.dp
    val cardPadding = 16.dp
    val cardCornerRadius = 8.dp
    val cardElevation = 2.dp
    val cardHorizontalPadding = 16.dp
    val cardVerticalPadding = 8.dp
    val listItemVerticalPadding = 12.dp
    val toolbarPadding = 16.dp
    val toolbarEdgePadding = 4.dp
    val toolbarIconPadding = 12.dp
    val toolbarHorizontalPadding = 16.dp
}
