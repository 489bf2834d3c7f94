/*
 * Lists the content kinds an engagement can concern. buildBaseParams maps each one to a Subject in
 * an exhaustive when, so any new object needs a branch there.
 */
package com.melrifen.styliticsdata.tracking.engagements

sealed class ContentType {
    object Outfit : ContentType()
    object OutfitItem : ContentType()
    object ShopTheSet : ContentType()
    object StyledForYou : ContentType()
    object StyledForYouIItem : ContentType()
    object ShopTheSetItem : ContentType()
    object OutfitLandingPage : ContentType()
    object OutfitLandingPageItem : ContentType()
    object None : ContentType()

    companion object {
    }
}
