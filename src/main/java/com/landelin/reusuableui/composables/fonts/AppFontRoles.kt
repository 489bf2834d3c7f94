/*
 * Maps the many style names that screens ask for onto the fixed set of named styles held by fonts,
 * so an implementer supplies only fonts and inherits every role. Each role is a default getter or
 * function with no backing field, so it reads fonts again on every access and follows whatever
 * that instance holds. Some names exist both as a property and as a function of the same name,
 * which Kotlin allows. In every such pair here, both forms return the same style. The groups below
 * are sorted by the style they read, not by the screen that uses them.
 */
package com.landelin.reusuableui.composables.fonts

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * The role names the screens ask for (titleStyle(), bodyStyle, button(), caption, …), each one the
 * closest of the named styles of [fonts]. AppFonts reads them from itself; AppFonts.x (the companion)
 * reads them from the shared appFonts. Names are kept in the form the callers use: a property where
 * they read `x`, a function where they call `x()`.
 */
interface AppFontRoles {
    /**
     * The only abstract member. Every role below reads it on each access, so it must be usable
     * before any role is read, not just when the implementer is built.
     */
    val fonts: AppFonts

    // Titles: title1 (16sp bold), title2 (14sp bold), subTitle1 (16sp medium)
    val title: TextStyle get() = fonts.title1
    /**
     * A property and a function may share a name. Callers can write title or title(), and both
     * give title1. The same holds for titleStyle, titleTextStyle and toolbarTitle.
     */
    fun title(): TextStyle = fonts.title1
    val titleStyle: TextStyle get() = fonts.title1
    fun titleStyle(): TextStyle = fonts.title1
    val titleTextStyle: TextStyle get() = fonts.title1
    fun titleTextStyle(): TextStyle = fonts.title1
    fun headerTitleStyle(): TextStyle = fonts.title1
    val emptyTitleTextStyle: TextStyle get() = fonts.title1
    val toolbarTitle: TextStyle get() = fonts.title1
    fun toolbarTitle(): TextStyle = fonts.title1
    fun toolbarTitleStyle(): TextStyle = fonts.title1
    /**
     * Returns only the weight of title1, not a whole style. It is nullable because a TextStyle
     * need not set a weight, and then null comes back.
     */
    fun titleFont(): FontWeight? = fonts.title1.fontWeight
    fun poppinsBold(): TextStyle = fonts.title1
    /**
     * productTitle reads title2, the same style as selectedTabTextStyle() and every price role
     * below. Changing title2 in fonts changes product names, selected tabs and prices together.
     */
    val productTitle: TextStyle get() = fonts.title2
    fun selectedTabTextStyle(): TextStyle = fonts.title2
    val titleMedium: TextStyle get() = fonts.subTitle1
    fun poppinsMedium(): TextStyle = fonts.subTitle1

    // Headings: headline1 (20sp bold), headline2 (16sp bold), headline3 (14sp bold)
    val h6: TextStyle get() = fonts.headline1
    val headingStyle: TextStyle get() = fonts.headline1
    fun headingStyle(): TextStyle = fonts.headline1
    val headlineStyle: TextStyle get() = fonts.headline1
    fun rewardAmountStyle(): TextStyle = fonts.headline1
    val headerStyle: TextStyle get() = fonts.headline2
    fun headerStyle(): TextStyle = fonts.headline2
    fun headerTextStyle(): TextStyle = fonts.headline2
    val sectionHeader: TextStyle get() = fonts.headline2
    fun listHeaderStyle(): TextStyle = fonts.headline2
    val heading3: TextStyle get() = fonts.headline3
    val h7_new: TextStyle get() = fonts.headline3
    val mont_12_bold: TextStyle get() = fonts.headline3

    // Subtitles: subTitle1 (16sp), subTitle2 (14sp), subTitle3 (12sp), all medium
    val subtitle1: TextStyle get() = fonts.subTitle1
    val sub1: TextStyle get() = fonts.subTitle1
    val subtitleStyle: TextStyle get() = fonts.subTitle2
    fun subtitleStyle(): TextStyle = fonts.subTitle2
    fun subtitleTextStyle(): TextStyle = fonts.subTitle2
    val emptySubtitleTextStyle: TextStyle get() = fonts.subTitle2
    /**
     * Like titleFont(), but it gives the weight of subTitle2. It is null when subTitle2 sets no
     * weight.
     */
    fun subtitleFont(): FontWeight? = fonts.subTitle2.fontWeight
    fun searchHint(): TextStyle = fonts.subTitle2
    fun searchHintStyle(): TextStyle = fonts.subTitle2
    val tabTextStyle: TextStyle get() = fonts.subTitle2
    val primaryLightMdL: TextStyle get() = fonts.subTitle2
    fun toolbarSubtitle(): TextStyle = fonts.subTitle3
    val wasPriceTextStyle: TextStyle get() = fonts.subTitle3
    fun fieldSecondary(): TextStyle = fonts.subTitle3
    fun montserratMedium_12sp(): TextStyle = fonts.subTitle3
    /**
     * categoryTextStyle() reads subHead1, which is not one of the three subtitle styles named in
     * this group's comment.
     */
    fun categoryTextStyle(): TextStyle = fonts.subHead1

    // Body text: plainText (12sp semibold)
    val body: TextStyle get() = fonts.plainText
    fun body(): TextStyle = fonts.plainText
    val body1: TextStyle get() = fonts.plainText
    fun body3(): TextStyle = fonts.plainText
    val bodyMedium: TextStyle get() = fonts.plainText
    val bodyStyle: TextStyle get() = fonts.plainText
    fun bodyStyle(): TextStyle = fonts.plainText
    val bodyTextStyle: TextStyle get() = fonts.plainText
    fun bodyTextStyle(): TextStyle = fonts.plainText
    fun textStyle(): TextStyle = fonts.plainText
    fun defaultTextStyle(): TextStyle = fonts.plainText
    fun regular(): TextStyle = fonts.plainText
    val regularStyle: TextStyle get() = fonts.plainText
    fun regularTextStyle(): TextStyle = fonts.plainText
    /**
     * semiBoldStyle reads plainText, the same style as the body roles around it. The names bold,
     * boldStyle and bodyBold read plainTextBold instead.
     */
    val semiBoldStyle: TextStyle get() = fonts.plainText
    fun message(): TextStyle = fonts.plainText
    fun messageStyle(): TextStyle = fonts.plainText
    fun messageTextStyle(): TextStyle = fonts.plainText
    fun infoTextStyle(): TextStyle = fonts.plainText
    fun detailTextStyle(): TextStyle = fonts.plainText
    fun footerTextStyle(): TextStyle = fonts.plainText
    fun attributeValueStyle(): TextStyle = fonts.plainText
    fun fieldDefault(): TextStyle = fonts.plainText
    fun fieldTextStyle(): TextStyle = fonts.plainText
    fun textFieldStyle(): TextStyle = fonts.plainText
    fun poppins(): TextStyle = fonts.plainText
    fun satoshi(): TextStyle = fonts.plainText
    fun descriptionStyle(): TextStyle = fonts.plainText
    val bodyRegular: TextStyle get() = fonts.plainText
    val body2: TextStyle get() = fonts.plainText

    // Emphasised text: plainTextBold (14sp bold)
    val bold: TextStyle get() = fonts.plainTextBold
    val boldStyle: TextStyle get() = fonts.plainTextBold
    fun boldStyle(): TextStyle = fonts.plainTextBold
    fun boldTextStyle(): TextStyle = fonts.plainTextBold
    val emphasizedBodyStyle: TextStyle get() = fonts.plainTextBold
    fun attributeNameStyle(): TextStyle = fonts.plainTextBold
    val productTextStyle: TextStyle get() = fonts.plainTextBold
    fun numberTextStyle(): TextStyle = fonts.plainTextBold
    fun montserratBold_14sp(): TextStyle = fonts.plainTextBold
    val bodyBold: TextStyle get() = fonts.plainTextBold

    // Prices: title2 (14sp bold)
    fun priceStyle(): TextStyle = fonts.title2
    val priceText: TextStyle get() = fonts.title2
    val priceTextStyle: TextStyle get() = fonts.title2
    val price: TextStyle get() = fonts.title2

    // Small text: plainTextSmall (10sp medium), plainTextLegal (10sp italic), badgeLabel (10sp bold)
    val caption: TextStyle get() = fonts.plainTextSmall
    fun captionStyle(): TextStyle = fonts.plainTextSmall
    fun captionTextStyle(): TextStyle = fonts.plainTextSmall
    fun smallStyle(): TextStyle = fonts.plainTextSmall
    val bodySmall: TextStyle get() = fonts.plainTextSmall
    val labelSmall: TextStyle get() = fonts.plainTextSmall
    fun montserratRegular_10sp(): TextStyle = fonts.plainTextSmall
    val RUBIK_CAPTION: TextStyle get() = fonts.plainTextSmall
    /**
     * legalText and disclaimerTextStyle() are the only roles that read plainTextLegal.
     * counterTextStyle() and badgeTextStyle() are the only ones that read badgeLabel.
     */
    val legalText: TextStyle get() = fonts.plainTextLegal
    fun disclaimerTextStyle(): TextStyle = fonts.plainTextLegal
    fun counterTextStyle(): TextStyle = fonts.badgeLabel
    fun badgeTextStyle(): TextStyle = fonts.badgeLabel

    // Labels: label1 (14sp bold), label2 (13sp medium); errors: errorMessaging
    val labelStyle: TextStyle get() = fonts.label1
    fun labelStyle(): TextStyle = fonts.label1
    val label: TextStyle get() = fonts.label1
    val labelTextStyle: TextStyle get() = fonts.label1
    val fieldLabelTextStyle: TextStyle get() = fonts.label2
    fun fieldLabelStyle(): TextStyle = fonts.label2
    /**
     * errorTextStyle is the only role that reads errorMessaging, and it comes only as a property.
     */
    val errorTextStyle: TextStyle get() = fonts.errorMessaging

    // Buttons: buttonText (14sp bold); actions: bodyAction (14sp medium); links: link1
    val button: TextStyle get() = fonts.buttonText
    fun button(): TextStyle = fonts.buttonText
    val buttonStyle: TextStyle get() = fonts.buttonText
    fun buttonStyle(): TextStyle = fonts.buttonText
    val buttonTextStyle: TextStyle get() = fonts.buttonText
    fun buttonTextStyle(): TextStyle = fonts.buttonText
    fun ctaTextStyle(): TextStyle = fonts.buttonText
    val actionStyle: TextStyle get() = fonts.bodyAction
    fun actionStyle(): TextStyle = fonts.bodyAction
    val actionTextStyle: TextStyle get() = fonts.bodyAction
    fun actionTextStyle(): TextStyle = fonts.bodyAction
    fun linkStyle(): TextStyle = fonts.link1
    val linkText1: TextStyle get() = fonts.link1

    // Marketing: mktgBrand2 (24sp, accent family)
    val accentLightGm: TextStyle get() = fonts.mktgBrand2
}
