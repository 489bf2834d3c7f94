/*
 * Describes an ad click: an asset name and the call-to-action URL.
 */
package com.landelin.reusuableui.composables.components

data class AdClickData(
    val assetName: String = "MAIN_IMG",
    val ctaUrl: String
)
