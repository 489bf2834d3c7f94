package com.landelin.core.ads

/**
 * A native ad ready to show: its texts, image and the URLs a tap opens.
 */
data class AdData(
    val title: String,
    val description: String,
    val imageUrl: String,
    val clickUrl: String,
    val ctaUrl: String,
)
