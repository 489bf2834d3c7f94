/*
 * Reusable Compose toolbar widgets: AppBar wraps a Material TopAppBar, derives its padding,
 * subtitle-empty flag and navigation-icon visibility from its arguments, and passes all of them on
 * to AppBarContent. Alongside it are smaller pieces a toolbar can use: a text action button, a
 * plain or tappable icon, a cart icon with a badge, and a rounded search pill. Each tappable piece
 * remembers its own MutableInteractionSource so its ripple state lasts across recompositions.
 */
package com.landelin.reusuableui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.BadgedBox
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appTypography
import com.landelin.reusuableui.composables.theme.AppTheme

@Composable
public fun ActionButtonView(actionButtonInfo: ActionButtonInfo, modifier: Modifier) {
    // The interaction source is remembered before the visibility check, so it keeps its slot even
    // while the button is hidden.
    val interactionSource = remember { MutableInteractionSource() }
    if (actionButtonInfo.isVisible) {
        val text = stringResource(actionButtonInfo.textRes)
        val color = colorResource(actionButtonInfo.colorRes)
        // A clickable button gets an unbounded ripple and forwards taps to its onClick callback.
        val clickableModifier = if (actionButtonInfo.isClickable) {
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false),
                onClick = { actionButtonInfo.onClick() }
            )
        } else {
            // A non-clickable button still gets a clickable modifier, but with no indication and
            // an empty handler, so taps show no ripple and run no callback.
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { }
            )
        }
        // The caller's modifier comes first, then clickable, then padding, so the padded area is
        // part of the touch target.
        Text(
            text = text,
            modifier = modifier.then(clickableModifier).padding(actionButtonInfo.padding),
            color = color,
            style = actionButtonInfo.textStyle
        )
    }
}

@Composable
public fun AppBar(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    backgroundColor: Color = colorResource(R.color.row_title_text_color),
    titleColor: Color = colorResource(R.color.button_light_color),
    iconColor: Color = colorResource(R.color.colorIconToolbar),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = PaddingValues(
        start = AppTheme.toolbarHorizontalPadding,
        top = 0.dp,
        end = AppTheme.toolbarHorizontalPadding,
        bottom = 0.dp
    ),
    showBackIcon: Boolean = false,
    showSearch: Boolean = false,
    @DrawableRes navigationIconRes: Int? = null,
    @DrawableRes actionIconRes: Int? = null,
    contentDescription: String = "",
    navigationDescription: String = "",
    useSearchDescription: Boolean = true,
    showShadow: Boolean = false,
    @DrawableRes backIconRes: Int = R.drawable.ic_arrow_toolbar,
    actionPadding: PaddingValues = PaddingValues(0.dp),
    @DrawableRes cartIconRes: Int? = null,
    cartDescription: String = "",
    showBadge: Boolean = false,
    showCart: Boolean = false,
    badgeText: String = "",
    titleStyle: TextStyle = appTypography.titleStyle(),
    subtitleStyle: TextStyle = appTypography.subtitleStyle(),
    titleLines: Int = 1,
    subtitleAlignment: Int = 1,
    actionButton: ActionButtonInfo? = null,
    loading: Boolean = false,
    titleLoading: Boolean = false,
    onEvent: (AppBarEvents) -> Unit = {}
) {
    // The remembered state is overwritten on every recomposition, so it always matches the current
    // subtitle: null or "" gives true, and "Step 2" gives false.
    val isEmptySubtitle = remember { mutableStateOf(false) }
    isEmptySubtitle.value = subtitle == null || subtitle.isEmpty()
    // Search or badge forces the icon on. Otherwise a clickable action button forces it on. With
    // no action button, or a non-clickable one, navigationIconRes must be non-null and non-zero.
    // Example: both flags false, a clickable actionButton and navigationIconRes null gives true.
    val shouldShowNavigationIcon = (showSearch || showBadge) || when {
        actionButton == null -> navigationIconRes != null && navigationIconRes != 0
        actionButton.isClickable -> true
        else -> navigationIconRes != null && navigationIconRes != 0
    }
    // The whole bar is announced as a button in an assertive live region. mergeDescendants = false
    // keeps its children as separate accessibility nodes.
    val appBarModifier = modifier.semantics(mergeDescendants = false) {
        this.role = Role.Button
        this.liveRegion = LiveRegionMode.Assertive
    }
    // Only when the back icon shows is the caller's contentPadding used. Otherwise contentPadding
    // is ignored and fixed toolbarEdgePadding is applied on both sides.
    val appBarPadding = if (showBackIcon) {
        contentPadding
    } else {
        PaddingValues(
            start = AppTheme.toolbarEdgePadding,
            top = 0.dp,
            end = AppTheme.toolbarEdgePadding,
            bottom = 0.dp
        )
    }
    // iconColor is passed as the bar's content color, which becomes the default color for content
    // inside the bar.
    TopAppBar(
        modifier = appBarModifier,
        backgroundColor = backgroundColor,
        contentColor = iconColor,
        elevation = elevation,
        contentPadding = appBarPadding,
        content = {
            AppBarContent(
                showBackIcon, backIconRes, actionPadding, onEvent, loading, cartIconRes, titleLoading,
                titleLines, title, shouldShowNavigationIcon, backgroundColor, titleStyle,
                isEmptySubtitle, subtitle, showCart, subtitleAlignment, subtitleStyle, showSearch,
                showBadge, navigationIconRes, useSearchDescription, contentDescription,
                actionIconRes, badgeText, actionButton, cartDescription, navigationDescription,
                showShadow
            )
        }
    )
}

@Composable
public fun CartIconWithBadge(badgeCount: String, modifier: Modifier, onClick: () -> Unit) {
    // The context is read here and passed down to the icon composable.
    val context = LocalContext.current
    // The 16dp end padding comes before clickable, so that gap sits outside the touch target and
    // the ripple.
    val iconModifier = modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
    val interactionSource = remember { MutableInteractionSource() }
    // The badge content is built from badgeCount exactly as the string is given, with no parsing
    // or limit applied.
    BadgedBox(
        badge = { CartIconWithBadgeBadge(badgeCount) },
        modifier = iconModifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false),
            onClick = onClick
        ),
        content = { CartIconWithBadgeIcon(context) }
    )
}

@Composable
public fun IconView(
    @DrawableRes iconRes: Int,
    contentDescription: String,
    modifier: Modifier,
    isClickable: Boolean = true,
    padding: PaddingValues,
    onClick: () -> Unit
) {
    val painter = painterResource(iconRes)
    // Padding is applied before clickable, so the touch target is the image alone. The interaction
    // source is remembered only in this branch.
    val clickableModifier = if (isClickable) {
        modifier.padding(padding).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = false),
            onClick = onClick
        )
    } else {
        // When not clickable, the image only gets its padding and has no tap handling.
        modifier.padding(padding)
    }
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = clickableModifier
    )
}

@Composable
public fun SearchCardView(modifier: Modifier, onSearch: (String) -> Unit) {
    val context = LocalContext.current
    // The clip to 20dp corners comes first, so the ripple and background are rounded. Padding
    // comes before background, so the 8dp start strip is left unpainted.
    val clipModifier = modifier
        .clip(RoundedCornerShape(20.dp))
        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        .background(colorResource(R.color.button_secondary_pressed_bg), RoundedCornerShape(20.dp))
    // A tap calls onSearch with an empty string, since this pill has no text entry of its own.
    val clickableModifier = clipModifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = true, color = colorResource(R.color.button_disabled_bg)),
        onClick = { onSearch("") }
    ).semantics(mergeDescendants = false) {
        // The description is set on the clickable node. The search image inside also carries its
        // own description.
        this.contentDescription = context.getString(R.string.search_icon_description)
    }
    Box(modifier = clickableModifier) {
        // The row has a fixed size of 130 by 40 dp. Each child is centered vertically through
        // align, which overrides the row's Alignment.Top.
        Row(
            modifier = Modifier.width(130.dp).height(40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The icon has 12dp start padding and 8dp end padding, which separate it from the
            // pill's edge and from the hint text.
            Image(
                painter = painterResource(R.drawable.ic_search_orange),
                contentDescription = context.getString(R.string.ID_MENU_SEARCH),
                modifier = Modifier.align(Alignment.CenterVertically).padding(start = 12.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            )
            // The hint text is read from resources through the context and styled with the
            // search-hint typography.
            Text(
                text = context.getString(R.string.search),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(R.color.row_subtitle_text_color),
                style = appTypography.searchHintStyle()
            )
        }
    }
}
