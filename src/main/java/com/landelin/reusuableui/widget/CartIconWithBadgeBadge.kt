package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable

/**
 * Usable wherever a BoxScope content lambda is expected; draws no badge at all when badgeText is
 * empty.
 */
internal class CartIconWithBadgeBadge(
    private val badgeText: String,
    private val count: Int
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // The badge is only drawn when there is text to show
        if (badgeText.isNotEmpty()) {
            Badge(content = { CartIconWithBadgeTextLambda(badgeText).invoke(this) })
        }
    }
}
