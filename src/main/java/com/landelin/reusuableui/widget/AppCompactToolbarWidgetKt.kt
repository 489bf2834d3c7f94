package com.landelin.reusuableui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.shimmerBrush
import com.landelin.reusuableui.composables.theme.AppTheme

/**
 * Composable function that renders a custom Compact Toolbar.
 *
 * This composable includes:
 * - Left icon with optional click action
 * - Title and subtitle text
 * - Right icon or search bar
 * Declarative parameter definitions allow full customization.
 *
 * @param modifier Modifier to customize layout of the toolbar.
 * @param topAppBarParams AppBar-level parameters like background, content color, etc.
 * @param leftIconParams Optional parameters for rendering a left icon.
 * @param titleParams Required title text and style parameters.
 * @param subTitleParams Optional subtitle parameters.
 * @param rightViewType Determines the AppBar right view type.
 * @param isCompact Passed to the content as its loading state.
 * @param onEvent Callback handler for triggered component-specific events.
 */
@Composable
fun AppCompactToolbarWidget(
    modifier: Modifier = Modifier,
    topAppBarParams: TopAppBarParams = TopAppBarParams(),
    leftIconParams: LeftIconParams? = null,
    titleParams: TextParams,
    subTitleParams: SubTitleParams = SubTitleParams(),
    rightViewType: RightViewType = RightViewType.Empty,
    isCompact: Boolean = false,
    onEvent: (AppBarEvents) -> Unit = {}
) {
    // Horizontal padding depends on whether a left icon is shown
    var padding = PaddingValues(start = AppTheme.toolbarIconPadding, end = AppTheme.toolbarIconPadding)

    // 🔸 Dynamically compute whether the subTitle is empty
    val isFullWidth = subTitleParams.text.isEmpty()

    // Without a left icon, toolbarPadding replaces toolbarIconPadding on both sides.
    if (leftIconParams == null) {
        padding = PaddingValues(start = AppTheme.toolbarPadding, end = AppTheme.toolbarPadding)
    }

    // mergeDescendants = false keeps the icons and texts as separate semantics nodes rather than
    // one merged node.
    TopAppBar(
        modifier = modifier.semantics(mergeDescendants = false) { },
        backgroundColor = colorResource(id = topAppBarParams.backgroundResId),
        contentColor = colorResource(id = topAppBarParams.titleResId),
        elevation = topAppBarParams.elevation,
        contentPadding = padding,
        content = {
            LeftIcon(leftIconParams, onEvent = onEvent)
            Column(modifier = Modifier.weight(1f)) {
                // isFullWidth is true only for an empty subtitle, so an empty subtitle switches
                // the title from start-aligned to centered.
                Title(titleParams, isCompact, isFullWidth)
                SubTitle(subTitleParams, isCompact)
            }
            RightView(rightViewType, isCompact, onEvent = onEvent)
        }
    )
}

/**
 * Composable to render the left-side icon if defined.
 *
 * @param leftIconParams Icon configuration if the icon should be displayed.
 * @param modifier Optional modifier for tests or layout.
 * @param onEvent Callback function triggered when icon is clicked.
 */
@Composable
fun LeftIcon(
    leftIconParams: LeftIconParams?,
    modifier: Modifier = Modifier,
    onEvent: (AppBarEvents) -> Unit
) {
    // A null icon renders nothing; a click emits "back".
    leftIconParams?.let { icon ->
        IconView(
            iconRes = icon.iconRes,
            contentDescription = stringResource(id = icon.descriptionRes),
            modifier = modifier.testTag("back"),
            padding = icon.padding,
            onClick = remember(onEvent) { { onEvent(AppBarEvents.OnBackClickListener) } }
        )
    }
}

/**
 * Composable that determines how the right-hand view is displayed.
 *
 * It switches across types like Cart, Icon, SearchView, etc.
 *
 * @param rightViewType Sealed class indicating what kind of content to display.
 * @param modifier Layout modifier for positioning.
 * @param onEvent Callback that passes the eventId for each selected right view.
 * @param isLoading Boolean State to tell that app is loading data or not.
 */
@Composable
fun RightView(
    rightViewType: RightViewType?,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (AppBarEvents) -> Unit
) {
    // A Row lets IconAndCart place the icon and the cart side by side.
    Row {
        when (rightViewType) {
            is RightViewType.Icon -> {
                // While loading, a 32dp square shimmer takes the icon's place.
                if (isLoading) ShimmerView(Modifier.width(32.dp).height(32.dp))
                else ShowIcon(rightViewType.iconParams, onEvent = remember(onEvent) { { event: AppBarEvents -> onEvent(event) } })
            }

            is RightViewType.Cart -> {
                // The cart shows no badge here and ignores isLoading.
                ShowCartIcon(onEvent = remember(onEvent) { { event: AppBarEvents -> onEvent(event) } })
            }

            is RightViewType.IconAndCart -> {
                if (isLoading) ShimmerView(Modifier.width(32.dp).height(32.dp))
                else ShowIcon(rightViewType.iconParams, onEvent = remember(onEvent) { { event: AppBarEvents -> onEvent(event) } })

                // The cart is drawn even while loading; only the icon next to it becomes a
                // shimmer.
                ShowCartIcon(badgeCount = rightViewType.badgeCount, onEvent = remember(onEvent) { { event: AppBarEvents -> onEvent(event) } })
            }

            is RightViewType.ActionButtonInfo -> {
                // This branch ignores both isLoading and onEvent.
                ActionButtonView(
                    actionButton = rightViewType.actionButtonInfo,
                    modifier = Modifier.testTag("actionButton")
                )
            }

            is RightViewType.SearchView -> {
                // Whatever event string SearchCardView emits is forwarded unchanged, and loading
                // is ignored.
                SearchCardView(Modifier, callback = remember(onEvent) { { event: AppBarEvents -> onEvent(event) } })
            }

            else -> Spacer(Modifier.width(0.dp))
        }
    }
}

/**
 * Composable to render a shimmer-style loading placeholder.
 *
 * Typically shown while data for icons or title is being loaded.
 *
 * @param modifier Modifier for the shimmer view (e.g. size, shape).
 */
@Composable
fun ShimmerView(modifier: Modifier = Modifier) {
    // The size comes entirely from modifier; with the default Modifier the shimmer has no size.
    Spacer(modifier = modifier.background(brush = shimmerBrush()))
}

/**
 * Displays a cart icon, optionally with a badge count.
 *
 * @param badgeCount The number of items in cart (can be null or "0").
 * @param modifier Layout modifier (optional).
 * @param onEvent Callback triggered when cart is clicked.
 */
@Composable
fun ShowCartIcon(badgeCount: String? = null, modifier: Modifier = Modifier, onEvent: (AppBarEvents) -> Unit) {
    // A click always emits "cartIcon", whatever the badge.
    CartIconWithBadge(
        badgeText = badgeCount.orEmpty(),
        modifier = Modifier.testTag("cartIcon"),
        onClick = remember(onEvent) { { onEvent(AppBarEvents.OnCartButtonClickListener) } }
    )
}

/**
 * Displays a standard icon (like search, menu, info).
 *
 * Only renders if iconRes is set and not 0.
 *
 * @param iconParams Configuration for icon resource and padding.
 * @param modifier Layout modifier (optional).
 * @param onEvent Callback passed to onClick.
 */
@Composable
fun ShowIcon(iconParams: RightIconParams, modifier: Modifier = Modifier, onEvent: (AppBarEvents) -> Unit) {
    // A null or 0 resource id renders nothing, because 0 is never a valid Android resource id.
    iconParams.iconRes?.takeIf { it != 0 }?.let {
        // The pair is start to end padding, so a selected icon gets 16dp at its end instead of
        // 8dp.
        val padding = if (iconParams.isSelected) 8.dp to 16.dp else 8.dp to 8.dp
        // The supplied contentDescription is used whether or not the icon is enabled.
        val desc = iconParams.contentDescription
        // The unnamed isEnabled argument compiles only because every named argument before it sits
        // in its declared position; reordering those arguments breaks the call.
        IconView(
            iconRes = it,
            contentDescription = desc,
            modifier = modifier.testTag("searchIcon"),
            iconParams.isEnabled,
            padding = PaddingValues(start = padding.first, end = padding.second),
            onClick = remember(onEvent) { { onEvent(AppBarEvents.OnRightIconClickListener) } }
        )
    }
}

/**
 * Composable for the subtitle of the AppBar.
 *
 * Nothing is shown while loading.
 *
 * @param subTitleParams Subtitle text, style, alignment and highlight state.
 * @param isLoading Boolean State to tell that app is loading data or not.
 * @param modifier Layout modifier (optional).
 */
@Composable
fun SubTitle(subTitleParams: SubTitleParams, isLoading: Boolean, modifier: Modifier = Modifier) {
    Row {
        // While loading, the Row stays in place but holds no text.
        if (!isLoading) {
            // A highlighted subtitle switches both the color and the test tag; the text is cut to
            // one ellipsized line.
            Text(
                text = subTitleParams.text,
                color = if (subTitleParams.isHighlighted) colorResource(id = R.color.colorPrimary)
                else colorResource(id = R.color.colorBrandPrimary),
                modifier = modifier
                    .fillMaxWidth()
                    .testTag(if (subTitleParams.isHighlighted) stringResource(R.string.arrow_next) else "subTitle"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = subTitleParams.textAlign,
                style = subTitleParams.style
            )
        }
    }
}

/**
 * Composable for the main title of the AppBar.
 *
 * Internally uses ConstraintLayout to position title properly.
 *
 * @param titleParams Text and formatting info for the title.
 * @param isLoading Boolean State to tell that app is loading data or not.
 * @param isFullWidth Whether the view should span entire width.
 * @param modifier Layout modifier (optional).
 */
@Composable
fun Title(
    titleParams: TextParams,
    isLoading: Boolean,
    isFullWidth: Boolean,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier.fillMaxWidth()) {
        val titleRef = createRef()
        // While loading, the title is omitted, but the full-width ConstraintLayout stays in place.
        if (!isLoading) {
            Text(
                text = titleParams.text,
                modifier = Modifier.constrainAs(titleRef) {
                    centerVerticallyTo(parent)
                    start.linkTo(parent.start)
                    // Linking both ends at the default bias centers the title horizontally, which
                    // happens only when the subtitle text is empty; otherwise the title stays
                    // anchored to the start edge.
                    if (isFullWidth) end.linkTo(parent.end)
                },
                style = titleParams.style
            )
        }
    }
}
