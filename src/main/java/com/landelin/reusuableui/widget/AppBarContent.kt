/*
 * Each call of invoke renders AppBar again from the values captured at construction, so the same
 * object can be handed to any caller that expects a plain composable function. Every property is a
 * private val, so the bar's content cannot change after the object is built. Nullable values such
 * as modifier, contentPadding, titleStyle and actionButton are passed on unchanged, so AppBar
 * alone decides what null means. The onEvent callback is the only path back out: it is forwarded
 * as is, so events raised inside the bar reach whoever built this object.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Holds every AppBar argument so the bar can be drawn later as a composable function.
 */
internal class AppBarContent(
    private val modifier: Modifier?,
    private val title: String,
    private val subtitle: String?,
    private val backgroundColor: Long,
    private val titleColor: Long,
    private val iconColor: Long,
    private val elevation: Float,
    private val contentPadding: PaddingValues?,
    private val showBackIcon: Boolean,
    private val centerTitle: Boolean,
    private val navigationIconRes: Int?,
    private val actionIconRes: Int?,
    private val contentDescription: String?,
    private val navigationDescription: String?,
    private val showDivider: Boolean,
    private val showShadow: Boolean,
    private val titleMaxLines: Int,
    private val actionPadding: PaddingValues?,
    private val badgeIconRes: Int?,
    private val secondaryText: String?,
    private val showBadge: Boolean,
    private val showBadgeCount: Boolean,
    private val badgeText: String?,
    private val titleStyle: TextStyle?,
    private val subtitleStyle: TextStyle?,
    private val titleLines: Int,
    private val subtitleLines: Int,
    private val actionButton: ActionButtonInfo?,
    private val showActionButton: Boolean,
    private val actionEnabled: Boolean,
    private val onEvent: (AppBarEvents) -> Unit
) : @Composable () -> Unit {

    /**
     * Must be called from a composition, as any composable function must. Recomposition simply
     * calls it again with the same stored values, and the object itself holds no other state.
     */
    @Composable
    override fun invoke() {
        // Arguments are passed by position, so this order must match AppBar's parameters exactly.
        // Swapping same-typed fields would compile but mix up values, such as the three Long
        // colours or titleMaxLines, titleLines and subtitleLines.
        AppBar(
            modifier,
            title,
            subtitle,
            backgroundColor,
            titleColor,
            iconColor,
            elevation,
            contentPadding,
            showBackIcon,
            centerTitle,
            navigationIconRes,
            actionIconRes,
            contentDescription,
            navigationDescription,
            showDivider,
            showShadow,
            titleMaxLines,
            actionPadding,
            badgeIconRes,
            secondaryText,
            showBadge,
            showBadgeCount,
            badgeText,
            titleStyle,
            subtitleStyle,
            titleLines,
            subtitleLines,
            actionButton,
            showActionButton,
            actionEnabled,
            onEvent
        )
    }
}
