/*
 * Draws a configurable top app bar and the small clickable pieces it places in its row: icons, a
 * search pill, a text action button and a cart icon with a badge. AppBar first reduces its many
 * overlapping parameters to single values, taking the first non-null value or any true flag, and
 * then composes the pieces in a fixed order from start to end. Each click reaches the caller in
 * two ways: onNavigate receives an icon resource or null, and the matching AppBarEvents value is
 * passed to both onEvent and onAppBarEvent. Each helper remembers its own MutableInteractionSource
 * for its ripple.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Several parameters mean the same thing under different names, and the lines below pick one value
 * from each group, so a caller may set any one name in a group.
 */
@Composable
fun AppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String? = null,
    titleColor: Color = colorResource(id = R.color.colorTitleTextToolbar),
    contentColor: Color = colorResource(id = R.color.colorTextToolbar),
    navigationColor: Color = colorResource(id = R.color.colorIconToolbar),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    contentPadding: PaddingValues = PaddingValues(
        start = AppTheme.toolbarPadding,
        end= AppTheme.toolbarPadding,
    ),
    showBack: Boolean = false,
    loading: Boolean = false,
    rightActionIcon: Int? = null,
    rightActionDescription: String = "",
    showSearch: Boolean = true,
    backIconRes: Int = R.drawable.ic_arrow_toolbar,
    actionPadding: PaddingValues = PaddingValues(),
    subtitleHidden: Boolean = false,
    subtitleError: Boolean = false,
    cartDescription: String = "",
    onNavigate: (key: Int?) -> Unit = {},
    titleStyle: TextStyle = appFonts.toolbarTitle(),
    subtitleStyle: TextStyle = appFonts.toolbarSubtitle(),
    titleMaxLines: Int = 1,
    actionButton: ActionButtonInfo? = null,
    showCart: Boolean = false,
    // Names other screens and previews pass for the settings above, and the AppBarEvents callbacks.
    showBackIcon: Boolean = false,
    showBackButton: Boolean = false,
    showNavigationIcon: Boolean = false,
    showNavIcon: Boolean = false,
    hasBackButton: Boolean = false,
    showLeftIcon: Boolean = false,
    backIcon: Int? = null,
    navigationIconRes: Int? = null,
    navigationIconDrawable: Int? = null,
    subTitle: String? = null,
    showSubTitle: Boolean = true,
    isErrorState: Boolean = false,
    titleLines: Int? = null,
    maxLines: Int? = null,
    subtitleLines: Int = 1,
    titleTextStyle: TextStyle? = null,
    titleAlign: TextAlign = TextAlign.Start,
    titleTextAlign: TextAlign = titleAlign,
    hasMenu: Boolean = false,
    badgeIconRes: Int? = null,
    rightActionIsImage: Boolean = false,
    isStoreMode: Boolean = false,
    showBadge: Boolean = false,
    badgeText: String? = null,
    badgeCount: String? = null,
    action: String? = null,
    actionTextStyle: TextStyle = subtitleStyle,
    actionButtonInfo: ActionButtonInfo? = null,
    isShimmerAnimating: Boolean = false,
    onEvent: (AppBarEvents) -> Unit = {},
    onAppBarEvent: (AppBarEvents) -> Unit = {}
) {
    // The back icon shows if any one of these seven flags is true, for example showNavIcon = true
    // alone is enough.
    val backShown = showBack || showBackIcon || showBackButton || showNavigationIcon || showNavIcon || hasBackButton || showLeftIcon
    // Precedence is backIcon, then navigationIconDrawable, then navigationIconRes, then
    // backIconRes, so with only navigationIconRes set, that resource is used.
    val backRes = backIcon ?: navigationIconDrawable ?: navigationIconRes ?: backIconRes
    // An explicit rightActionIcon beats badgeIconRes, and hasMenu supplies the overflow icon only
    // when both are null; otherwise no right icon is drawn.
    val rightIcon = rightActionIcon ?: badgeIconRes ?: if (hasMenu) R.drawable.ic_more_vertical else null
    // subtitle wins over subTitle when both are given.
    val shownSubtitle = subtitle ?: subTitle
    val isLoading = loading || isShimmerAnimating
    val actionInfo = actionButton ?: actionButtonInfo
    // Every event goes to onEvent first and then to onAppBarEvent, so a caller may listen on
    // either one.
    val sendEvent: (AppBarEvents) -> Unit = { onEvent(it); onAppBarEvent(it) }
    // The remembered value is overwritten on every recomposition, so it always matches the current
    // subtitle: null or "" counts as empty.
    var isSubtitleEmpty by remember { mutableStateOf(false) }
    isSubtitleEmpty = shownSubtitle.isNullOrEmpty()

    // The bar's background takes the contentColor argument, and the default content colour for its
    // children takes navigationColor.
    TopAppBar(
        modifier = modifier.semantics(mergeDescendants = false) {},
        backgroundColor = contentColor,
        contentColor = navigationColor,
        elevation = elevation,
        // The supplied padding only applies when the back icon is shown
        contentPadding = if (backShown) {
            contentPadding
        } else {
            // Without a back icon, the caller's contentPadding is ignored and the fixed edge
            // padding is used on both sides.
            PaddingValues(
                start = AppTheme.toolbarEdgePadding,
                end = AppTheme.toolbarEdgePadding,
            )
        }
    ) {
        if (backShown) {
            // The title doubles as the back icon's accessibility description, and a tap sends
            // backRes to onNavigate before emitting OnBackClickListener.
            IconView(
                iconRes = backRes,
                contentDescription = title,
                onClick = { onNavigate(backRes); sendEvent(AppBarEvents.OnBackClickListener) },
                padding = actionPadding,
                modifier = Modifier
            )
        }
        // weight(1f) gives the title column all leftover width, which pushes every later item to
        // the end of the bar.
        Column(modifier = Modifier.weight(1f)) {
            // titleTextStyle overrides titleStyle, and line count falls back from titleLines to
            // maxLines to titleMaxLines, which defaults to 1; longer text is cut with an ellipsis.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = titleColor,
                style = titleTextStyle ?: titleStyle,
                textAlign = titleTextAlign,
                maxLines = titleLines ?: maxLines ?: titleMaxLines,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle shows only if it is non-empty, not hidden through subtitleHidden, and
            // showSubTitle is still true.
            if (!isSubtitleEmpty && !subtitleHidden && showSubTitle) {
                // Either subtitleError or isErrorState switches the subtitle to the theme's error
                // colour.
                Text(
                    text = shownSubtitle.orEmpty(),
                    color = if (subtitleError || isErrorState) MaterialTheme.colors.error else titleColor,
                    style = subtitleStyle,
                    maxLines = subtitleLines,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The spinner is drawn in addition to the other items and replaces none of them.
        if (isLoading) {
            CircularProgressIndicator(color = titleColor)
        }
        // showSearch defaults to true, so the search pill appears unless it is turned off; a tap
        // calls onNavigate(null) and then forwards the search event.
        if (showSearch) {
            SearchCardView(
                modifier = Modifier,
                callback = { onNavigate(null); sendEvent(it) }
            )
        }
        if (rightIcon != null) {
            // When rightActionIsImage is true, a fixed string resource is the description and
            // rightActionDescription is not used; a tap sends the icon resource to onNavigate.
            IconView(
                iconRes = rightIcon,
                contentDescription = if (rightActionIsImage) stringResource(R.string.right_action_icon) else rightActionDescription,
                onClick = { onNavigate(rightIcon); sendEvent(AppBarEvents.OnRightActionClickListener) },
                padding = actionPadding,
                modifier = Modifier
            )
        }
        if (action != null) {
            // The plain text action has no click handler.
            Text(text = action, color = titleColor, style = actionTextStyle)
        }
        if (actionInfo != null) {
            // actionButton takes precedence over actionButtonInfo.
            ActionButtonView(
                actionButton = actionInfo,
                modifier = Modifier
            )
        }
        // Any one of the three flags shows the cart; the badge text is the first non-null of
        // badgeText, badgeCount and cartDescription, and an empty result draws no badge.
        if (showCart || isStoreMode || showBadge) {
            CartIconWithBadge(
                modifier = Modifier,
                badgeText = badgeText ?: badgeCount ?: cartDescription,
                onClick = { onNavigate(null); sendEvent(AppBarEvents.OnCartButtonClickListener) }
            )
        }
    }
}


/**
 * Renders a drawable resource as an image with padding, clickable with an unbounded ripple only
 * when enabled.
 */
@Composable
fun IconView(
    iconRes: Int,
    contentDescription: String,
    modifier: Modifier,
    enabled: Boolean = true,
    padding: PaddingValues = PaddingValues(),
    onClick: () -> Unit = {}
) {
    val painter = painterResource(id = iconRes)
    val modifierRes = if (enabled) {
        val interactionSource = remember { MutableInteractionSource() }
        // Padding comes before clickable, so it sits outside the tap area and the ripple.
        Modifier
            .padding(padding)
            .clickable(
                indication = ripple(bounded = false),
                enabled = true,
                interactionSource = interactionSource,
                onClick = onClick
            )
    } else {
        // When disabled the same padding is kept, so the layout does not shift, but taps do
        // nothing.
        Modifier.padding(padding)
    }

    // The caller's modifier is applied outermost and the padding and click handling inside it.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.then(modifierRes)
    )
}

@Composable
fun ActionButtonView(
    actionButton: ActionButtonInfo,
    modifier: Modifier
) {
    // The interaction source is remembered before the visibility check, so it is created even
    // while the button is hidden.
    val interactionSource = remember { MutableInteractionSource() }

    // A hidden button composes nothing and takes no space in the row.
    if (actionButton.isVisible) {
        val labelText = stringResource(id = actionButton.textRes)
        val textStyle = actionButton.textStyle
        val textColor = colorResource(id = actionButton.textColorRes)

        // The non-clickable branch still attaches a clickable with no indication and an empty
        // handler, so the text absorbs taps but shows no ripple and runs nothing.
        val actionModifier = if (actionButton.isClickable) {
            Modifier.clickable(
                indication = ripple(bounded = false),
                interactionSource = interactionSource,
                onClick = { actionButton.onClick.invoke() }
            )
        } else {Modifier.clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = {}
        ) }

        // Here clickable comes before padding, so the 8 dp by 5 dp padding is part of the tap
        // area.
        Text(
            text = labelText,
            modifier = modifier
                .then(actionModifier)
                .padding(horizontal = 8.dp, vertical = 5.dp),
            color = textColor,
            style = textStyle
        )
    }
}

/**
 * Shows a red shopping-cart icon with an optional text badge; the whole box is clickable.
 */
@Composable
fun CartIconWithBadge(
    modifier: Modifier,
    badgeText: String,
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }

    // The 16 dp end padding is applied before clickable, so that gap is not tappable.
    BadgedBox(
        modifier = modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            .clickable(
                indication = ripple(bounded = false),
                interactionSource = interactionSource,
                onClick = onClick
            ),
        badge = {
            if (badgeText.isNotEmpty()) {
                // The badge is drawn only for non-empty text, so passing "" leaves a bare cart
                // icon.
                Badge {
                    Text(text = badgeText)
                }
            }
        }
    ) {
        // The tint is a fixed colour resource, so the bar's content colour does not affect the
        // cart icon.
        Icon(
            imageVector = Icons.Default.ShoppingCart,
            contentDescription = context.getString(R.string.ID_MENU_CART),
            tint = colorResource(id = R.color.Red)
        )
    }

}

/**
 * Draws a rounded, tappable search pill that reports OnSearchCardClickListener through callback.
 */
@Composable
fun SearchCardView(
    modifier: Modifier,
    callback: (AppBarEvents) -> Unit = {},
) {
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }

    // Modifier order matters here: the clip bounds everything inside it, including the ripple, and
    // the 8 dp start padding comes before the background and clickable, so that strip stays
    // transparent and does not react to taps.
    val baseModifier = Modifier
        .clip(RoundedCornerShape(20.dp))
        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
        .background(
            color = colorResource(id = R.color.colorFieldBackroundToolbar),
            shape = RoundedCornerShape(20.dp)
        )
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(
                bounded = true,
                color = colorResource(id = R.color.colorIconHintToolbar)
            ),
            onClick = { callback(AppBarEvents.OnSearchCardClickListener) }
        )
        .semantics(mergeDescendants = false) {
            // The pill carries its own search description for accessibility, separate from the
            // icon's description.
            contentDescription = context.getString(R.string.search)
        }

    Box(modifier = modifier.then(baseModifier)) {
        // The pill has a fixed size of 130 by 40 dp, whatever the text length.
        Row(
            modifier = Modifier
                .width(130.dp)
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has 12 dp start padding and 8 dp end padding, which separate it from the
            // pill's edge and from the hint text.
            Image(
                painter = painterResource(id = R.drawable.ic_search_orange),
                contentDescription = context.getString(R.string.ID_MENU_SEARCH),
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 12.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            )
            // The hint text comes from the search string resource and uses the hint colour and
            // font.
            Text(
                text = context.getString(R.string.search),
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.colorHintToolbar),
                style = appFonts.searchHint()
            )
        }
    }
}
