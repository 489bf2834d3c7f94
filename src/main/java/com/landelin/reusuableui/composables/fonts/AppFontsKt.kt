/*
 * Builds the shared AppFonts instance with a default size, weight and family for every role, then
 * exposes it as the default of a composition local and under several other names. Every role uses
 * mainFontFamily except mktgBrand2, which is the largest at 24.sp and uses accentFontFamily; the
 * smallest roles are 10.sp. In mainFontFamily each weight points to a different font resource, so
 * a role's FontWeight decides which file draws it: Medium roles share one face, while SemiBold and
 * Bold roles use the other two.
 */
package com.landelin.reusuableui.composables.fonts

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Created once at top-level initialisation. AppFonts' companion, localAppFonts' default and each
 * alias getter below all return this same object, so assigning a style on it through the internal
 * setters is seen through all of them. In label1 and label2 the letter spacing is in em, relative
 * to the font size. For example, label1 at 14.sp gets -0.03 × 14 = -0.42sp per character, and
 * label2 at 13.sp gets -0.39sp.
 */
val appFonts: AppFonts = AppFonts(
        headline1 = TextStyle(
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        headline2 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        headline3 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        subHead1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
        ),
        subHead2 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
        ),
        title1 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        title2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        subTitle1 = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
        ),
        subTitle2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
        ),
        subTitle3 = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
        ),
        plainTextSmall = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
        ),
        plainTextLegal = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = FontStyle.Italic,
            fontFamily = mainFontFamily,
        ),
        plainTextBold = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        errorMessaging = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = FontStyle.Italic,
            fontFamily = mainFontFamily,
        ),
        plainText = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = mainFontFamily,
        ),
        buttonText = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        label1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
            letterSpacing = (-0.03).em
        ),
        label2 = TextStyle(
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
            letterSpacing = (-0.03).em
        ),
        badgeLabel = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        link1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mainFontFamily,
        ),
        mktgBrand2 = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = accentFontFamily,
        ),
        bodyAction = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = mainFontFamily,
        ),
    )

/**
 * A static local does not track where it is read, so providing a different AppFonts recomposes all
 * content under the provider. Reassigning styles on the same instance is still tracked per read
 * through its snapshot state. With no provider above, current yields appFonts.
 */
val localAppFonts: ProvidableCompositionLocal<AppFonts> = staticCompositionLocalOf{
    appFonts
}

/**
 * Other names the screens use for the same shared style set: the lower-case ones read the set
 * itself, the capitalised ones read the role names through AppFonts' companion (AppFontsStyle.bodyBold).
 */
val fontFamilySet: AppFonts get() = appFonts
/**
 * Like fontFamilySet, each of these getters returns the same appFonts reference on every read and
 * never builds a new instance.
 */
val fontFamilySources: AppFonts get() = appFonts
val appTypography: AppFonts get() = appFonts
val defaultAppFonts: AppFonts get() = appFonts
/**
 * These aliases add no new type; they are interchangeable with AppFonts in any declaration and
 * cannot be told apart at runtime.
 */
typealias AppTypography = AppFonts
typealias AppFontsStyle = AppFonts
typealias AppFontsLatoRegular = AppFonts
