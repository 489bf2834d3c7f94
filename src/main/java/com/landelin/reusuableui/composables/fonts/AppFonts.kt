package com.landelin.reusuableui.composables.fonts

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle

/**
 * Holds one text style per named role. An instance is built once with every role supplied, then
 * read through the getters.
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
) {

    /**
     * Each style is held in Compose snapshot state, so reading it through a getter during
     * composition is recorded as a read of that value. The holders are private and are set only
     * here, from the constructor arguments of the same name.
     */
    private val headline1 = mutableStateOf(headline1)
    private val headline2 = mutableStateOf(headline2)
    private val headline3 = mutableStateOf(headline3)
    private val subHead1 = mutableStateOf(subHead1)
    private val subHead2 = mutableStateOf(subHead2)
    private val title1 = mutableStateOf(title1)
    private val title2 = mutableStateOf(title2)
    private val subTitle1 = mutableStateOf(subTitle1)
    private val subTitle2 = mutableStateOf(subTitle2)
    private val subTitle3 = mutableStateOf(subTitle3)
    private val plainTextSmall = mutableStateOf(plainTextSmall)
    private val plainTextBold = mutableStateOf(plainTextBold)
    private val plainTextLegal = mutableStateOf(plainTextLegal)
    private val errorMessaging = mutableStateOf(errorMessaging)
    private val plainText = mutableStateOf(plainText)
    private val label1 = mutableStateOf(label1)
    private val label2 = mutableStateOf(label2)
    private val link1 = mutableStateOf(link1)
    private val badgeLabel = mutableStateOf(badgeLabel)
    private val bodyAction = mutableStateOf(bodyAction)
    private val buttonText = mutableStateOf(buttonText)
    private val mktgBrand2 = mutableStateOf(mktgBrand2)

    /**
     * Each getter returns the held style object as it is, without changing it.
     */
    fun getBadgeLabel(): TextStyle = badgeLabel.value

    fun getButtonText(): TextStyle = buttonText.value

    fun getHeadline1(): TextStyle = headline1.value

    fun getHeadline2(): TextStyle  = headline2.value

    fun getHeadline3(): TextStyle  = headline3.value

    fun getLabel1(): TextStyle  = label1.value

    fun getLink1(): TextStyle  = link1.value

    fun getPlainText(): TextStyle  = plainText.value

    fun getPlainTextSmall(): TextStyle  = plainTextSmall.value

    fun getSubHead1(): TextStyle  = subHead1.value

    fun getSubTitle2(): TextStyle  = subTitle2.value

    fun getSubTitle3(): TextStyle  = subTitle3.value

    fun getTitle1(): TextStyle  = title1.value

    fun getTitle2(): TextStyle  = title2.value
}
