/*
 * Holds strings that match the extra-info keys buildTrackingParams reads. The value is private, so
 * it cannot be read outside this enum.
 */
package com.melrifen.styliticsdata.tracking.engagements

enum class TrackingInfoKey(private val value: String) {
    WIDGET_TYPE("widget_type"),
    PAGE_URL("page_url"),
    UI_COMPONENT("ui_component"),
    OUTFIT("outfit"),
    OUTFIT_BUNDLE("outfit_bundle")
}
