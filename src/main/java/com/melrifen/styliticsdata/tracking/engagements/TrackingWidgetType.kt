/*
 * Pairs widget kinds with Android SDK widget strings. Unlike WidgetType, value is private here, so
 * these strings cannot be read outside the enum. Most of them also appear in WidgetType.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class TrackingWidgetType(private val value: String) {
    SHOP_THE_SET("shop-the-set-android-sdk"),
    STYLED_FOR_YOU("styled-for-you-android-sdk"),
    CLASSIC("classic-android-sdk"),
    HOTSPOT("hotspots-android-sdk"),
    DYNAMIC_GALLERIES("dynamic-galleries-android-sdk"),
    OUTFIT_LANDING_PAGE("outfit-landing-page-android-sdk"),
    GRID("grid-android-sdk")
}
