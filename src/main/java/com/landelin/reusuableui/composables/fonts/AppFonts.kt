/*
 * Holds one Compose text style for each named role, each in its own snapshot state, so a
 * composable that reads a style recomposes when that style is reassigned. The class and its
 * companion both implement AppFontRoles through `fonts`. An instance answers with itself. The
 * companion answers with the top-level appFonts, so lookups made through the type name reach that
 * one shared instance.
 */
package com.landelin.reusuableui.composables.fonts

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

/**
 * The constructor parameters are not properties themselves; each one only seeds the initial value
 * of the matching state-backed property below.
 */
class AppFonts(

    headline1: TextStyle,
    headline2: TextStyle,
    headline3: TextStyle,
    subHead1: TextStyle,
    subHead2: TextStyle,
    title1: TextStyle,
    title2: TextStyle,
    subTitle1: TextStyle,
    subTitle2: TextStyle,
    subTitle3: TextStyle,
    plainTextSmall: TextStyle,
    plainTextLegal: TextStyle,
    plainTextBold: TextStyle,
    errorMessaging: TextStyle,
    plainText: TextStyle,
    buttonText: TextStyle,
    label1: TextStyle,
    label2: TextStyle,
    badgeLabel: TextStyle,
    link1: TextStyle,
    mktgBrand2: TextStyle,
    bodyAction: TextStyle
) : AppFontRoles {

    /**
     * An instance returns itself, so roles looked up through a given instance read that instance's
     * styles rather than the shared set.
     */
    override val fonts: AppFonts get() = this

    /** AppFonts.x reads the role names from the shared style set. */
    companion object : AppFontRoles {
        /**
         * This is a getter, not a stored field, so each read returns whatever the top-level
         * appFonts refers to.
         */
        override val fonts: AppFonts get() = appFonts
    }

    /**
     * Each style is held in Compose snapshot state, so reading it through a getter during
     * composition is recorded as a read of that value. The styles are read through the property
     * getters; only this module (ProvideAppThemeValues) sets them.
     */
    var headline1 by mutableStateOf(headline1)
        /**
         * Code outside this module can read the style but not assign it; an assignment writes the
         * snapshot state, and every reader of that style recomposes.
         */
        internal set
    var headline2 by mutableStateOf(headline2)
        internal set
    var headline3 by mutableStateOf(headline3)
        internal set
    var subHead1 by mutableStateOf(subHead1)
        internal set
    var subHead2 by mutableStateOf(subHead2)
        internal set
    var title1 by mutableStateOf(title1)
        internal set
    var title2 by mutableStateOf(title2)
        internal set
    var subTitle1 by mutableStateOf(subTitle1)
        internal set
    var subTitle2 by mutableStateOf(subTitle2)
        internal set
    var subTitle3 by mutableStateOf(subTitle3)
        internal set
    var plainTextSmall by mutableStateOf(plainTextSmall)
        internal set
    var plainTextBold by mutableStateOf(plainTextBold)
        internal set
    var plainTextLegal by mutableStateOf(plainTextLegal)
        internal set
    var errorMessaging by mutableStateOf(errorMessaging)
        internal set
    var plainText by mutableStateOf(plainText)
        internal set
    var label1 by mutableStateOf(label1)
        internal set
    var label2 by mutableStateOf(label2)
        internal set
    var link1 by mutableStateOf(link1)
        internal set
    var badgeLabel by mutableStateOf(badgeLabel)
        internal set
    var bodyAction by mutableStateOf(bodyAction)
        internal set
    var buttonText by mutableStateOf(buttonText)
        internal set
    var mktgBrand2 by mutableStateOf(mktgBrand2)
        internal set
}
