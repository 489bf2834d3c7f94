/*
 * Holds the non-null title and subtitle text for a pick-up-in-store display.
 */
package com.landelin.reusuableui.widget

data class PickUpInStoreUiData(
    val title: String,
    val subTitle: String
)
