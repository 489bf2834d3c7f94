/*
 * Renders the favorite-lists landing page in Jetpack Compose from one FavoriteListsUIState and
 * reports every user interaction through a single FavoriteListScreenAction callback.
 * FavoriteListsLandingScreen places an app bar header and a pull-to-refresh box inside a PageView.
 * The box holds a widget that shows a "create a new list" row, followed by either shimmer
 * placeholders while loading or a lazy list of list rows. Data only flows downward: composables
 * read flags from the state, and every click, refresh or navigation is turned into an action for
 * the caller to handle. Two previews render the screen with store mode on and off.
 */
package com.landelin.shop.flp.ui

import com.landelin.shop.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import com.landelin.reusuableui.composables.components.ListItemDivider
import com.landelin.reusuableui.composables.components.PageView
import com.landelin.reusuableui.composables.components.RowItemWithAction
import com.landelin.reusuableui.composables.components.ShimmerRowItemWidget
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.widget.ActionButtonInfo
import com.landelin.reusuableui.widget.AppBar
import com.landelin.reusuableui.widget.AppBarEvents
import com.landelin.shop.flp.viewmodel.FavoriteListScreenAction
import com.landelin.shop.flp.viewmodel.FavoriteListsItemUIModel
import com.landelin.shop.flp.viewmodel.FavoriteListsUIState

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun FavoriteListsLandingScreen(
    favoriteListsUiState: FavoriteListsUIState,
    modifier: Modifier = Modifier,
    actionEvents: (FavoriteListScreenAction) -> Unit,
) {
    // The spinner's refreshing flag mirrors isPullToRefresh, so it stays visible until whoever
    // owns the state clears that flag. onRefresh only emits OnPullToRefresh and changes no state
    // itself.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = favoriteListsUiState.isPullToRefresh,
        onRefresh = { actionEvents(FavoriteListScreenAction.OnPullToRefresh) },
    )
    // testTagsAsResourceId exposes the testTag strings set on the rows below as resource ids for
    // UI tests. mergeDescendants = false keeps each child as its own semantics node.
    PageView(
        modifier = modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true },
        scrollable = false,
        header = {
            FavoriteListsTopAppBar(
                paddingEnabled = favoriteListsUiState.showUpButton,
                hasSearch = favoriteListsUiState.isStoreModeEnabled,
                actionListener = actionEvents,
            )
        },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The pull gesture is enabled only when isLoggedIn is true, so a logged-out user
                // cannot emit OnPullToRefresh. The gesture is attached to this widget and not to
                // the enclosing Box.
                FavoriteListsLandingWidget(
                    favoriteListsUiState,
                    modifier = Modifier.pullRefresh(pullRefreshState, favoriteListsUiState.isLoggedIn),
                    actionEvents = actionEvents,
                )
                // This is declared after the widget in the same Box, so it draws on top of the
                // content, anchored at the top center.
                PullRefreshIndicator(
                    favoriteListsUiState.isPullToRefresh,
                    pullRefreshState,
                    Modifier.align(Alignment.TopCenter),
                )
            }
        },
    )
}

@Composable
private fun FavoriteListsLandingWidget(
    favoriteListsUiState: FavoriteListsUIState,
    modifier: Modifier,
    actionEvents: (FavoriteListScreenAction) -> Unit,
) {
    // Bottom padding is 80dp outside store mode and 16dp in store mode.
    Column(
        modifier = modifier.padding(bottom = if (!favoriteListsUiState.isStoreModeEnabled) 80.dp else 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RowCreateANewListActionWidget(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            onClick = {
                if (favoriteListsUiState.isCreateNewListRowEnable) {
                    // The enabled flag passed below only changes styling, because
                    // RowCreateANewListActionWidget forwards onClick unconditionally. This check
                    // is what keeps a disabled row from sending OnCreateANewListClick.
                    actionEvents.invoke(FavoriteListScreenAction.OnCreateANewListClick)
                }
            },
            enabled = favoriteListsUiState.isCreateNewListRowEnable,
        )
        // The create row stays visible in both branches; only the area below it switches between
        // two shimmer rows and the real lists.
        if (favoriteListsUiState.isLoading) {
            FavoriteShimmerListWidget()
        } else {
            // A row click forwards that list's listServiceId inside OnItemClick.
            FavoriteListsWidget(
                favoriteListsUiState.favoriteLists,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
            ) { itemListId ->
                actionEvents.invoke(FavoriteListScreenAction.OnItemClick(listServiceId = itemListId))
            }
        }
    }
}

@Composable
private fun FavoriteListsTopAppBar(
    paddingEnabled: Boolean,
    hasSearch: Boolean,
    modifier: Modifier = Modifier,
    actionListener: (FavoriteListScreenAction) -> Unit,
) {
    // Value in dp for the end padding of the app bar action: 8 when the up button is shown,
    // otherwise 0.
    val paddingVal = if (paddingEnabled) 8 else 0
    // The shortcuts action button and the scan icon depend on the same two conditions. With
    // hasSearch false and should_show_as_two_pane true, the action button shows and the right icon
    // is null. With hasSearch false and the resource false, only the scan icon shows. With
    // hasSearch true, the scan icon always shows and the action button never does. Search shows
    // when either flag is set.
    AppBar(
        modifier = modifier,
        title = stringResource(R.string.favorites_lists_title),
        contentColor = colorResource(R.color.app_bar_background_color),
        titleStyle = appFonts.titleStyle(),
        subtitleStyle = appFonts.subtitleStyle(),
        actionButtonInfo = ActionButtonInfo(
            showActionButton = !hasSearch && LocalContext.current.resources.getBoolean(R.bool.should_show_as_two_pane),
            actionButtonColor = R.color.refresh_power_tools,
            actionButtonClickCallback = { actionListener.invoke(FavoriteListScreenAction.NavigateToShortcuts) },
            actionButtonTextStyle = appFonts.actionStyle(),
        ),
        actionPadding = PaddingValues(end = paddingVal.dp),
        showSearch = (paddingEnabled || hasSearch),
        rightActionIcon = if (hasSearch || !LocalContext.current.resources.getBoolean(R.bool.should_show_as_two_pane)) {
            // Scan icon, used in store mode or on a single-pane layout.
            R.drawable.ic_product_scan
        } else {
            // Two-pane layout without store mode, where the shortcuts action button takes this
            // slot.
            null
        },
    ) { appBarEvent ->
        if (appBarEvent == AppBarEvents.OnSearchCardClickListener || appBarEvent == AppBarEvents.OnRightIconClickListener) {
            // The search card and the scan icon both map to OnSearch. hasSearch is passed along so
            // the handler can tell store mode apart. Any event other than these and back is
            // ignored.
            actionListener.invoke(FavoriteListScreenAction.OnSearch(hasSearch))
        } else if (appBarEvent == AppBarEvents.OnBackClickListener) {
            actionListener.invoke(FavoriteListScreenAction.NavigateBack(hasSearch))
        }
    }
}

@Composable
private fun FavoriteListsWidget(
    items: List<FavoriteListsItemUIModel>,
    modifier: Modifier,
    onItemClick: (String) -> Unit,
) {
    // The 8dp clip rounds the list's outer corners. The last row also paints its own background
    // with rounded bottom corners so its fill matches the clip.
    LazyColumn(
        modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(8.dp)),
    ) {
        // Example: with three items, lastIndex is 2. Rows 0 and 1 get a divider and a square
        // background, and row 2 gets no divider and rounded bottom corners. An empty list renders
        // no rows.
        itemsIndexed(items) { index, item ->
            FavoriteListsRowItemWidget(
                name = item.listName,
                subtitle = item.subTitle,
                detail = item.favoritesCountText,
                showDivider = index != items.lastIndex,
                isPublic = item.isPublic,
                modifier = Modifier.background(
                    colorResource(id = R.color.background_color),
                    if (index == items.lastIndex) {
                        RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                    } else {
                        RoundedCornerShape(0.dp)
                    },
                ),
                onClick = {
                    onItemClick(item.listServiceId)
                },
            )
        }
    }
}

@Composable
private fun FavoriteShimmerListWidget(modifier: Modifier = Modifier) {
    // Matches the real list's padding, 8dp clip and background, so the shimmer rows occupy the
    // same card.
    LazyColumn(
        modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(id = R.color.background_color), RectangleShape),
    ) {
        // Two placeholder rows while the lists are loading
        items(2) {
            // Each placeholder draws one shimmer row.
            ShimmerRowItemWidget()
        }
    }
}

@Composable
private fun RowCreateANewListActionWidget(
    enabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val icon = ImageVector.vectorResource(id = R.drawable.ic_add)
    val contentDescription = stringResource(R.string.create_a_new_list)
    val title = stringResource(R.string.create_a_new_list)
    // The explanatory subtitle appears only when creation is disabled; an enabled row shows just
    // the title.
    val subtitle = if (!enabled) stringResource(R.string.create_a_new_list_disabled) else null
    val horizontalPadding = dimensionResource(R.dimen.create_new_list_padding_horizontal)
    val verticalPadding = dimensionResource(R.dimen.create_new_list_padding_vertical)
    // A disabled row uses a separate background color, grey title and lighter action icon.
    val backgroundColor = if (enabled) {
        colorResource(id = R.color.background_color)
    } else {
        colorResource(id = R.color.disabled_background_color)
    }
    // Corner rounding applies only when enabled, so a disabled row is drawn with square corners.
    val shape = RoundedCornerShape(if (enabled) dimensionResource(R.dimen.create_new_list_corner_radius) else 0.dp)
    RowItemWithAction(
        title = title,
        contentDescription = contentDescription,
        showActionIcon = true,
        testTag = "rowCreateANewListActionWidget",
        modifier = modifier.background(backgroundColor, shape),
        titleColorRes = if (enabled) R.color.refresh_power_tools else R.color.gray_400,
        subtitle = subtitle,
        leadingIconRes = R.drawable.ic_add,
        actionIconColorRes = if (enabled) R.color.gray_400 else R.color.gray_300,
        contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
        onClick = onClick,
    )
}

@Composable
fun FavoriteListsRowItemWidget(
    name: String,
    subtitle: String?,
    detail: String,
    showDivider: Boolean,
    isPublic: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The accessibility description is a literal "List Public" or "List Private" chosen by
    // isPublic, and the same flag picks the trailing icon: the public icon or a chevron.
    RowItemWithAction(
        subtitle = subtitle,
        actionText = detail,
        modifier = modifier,
        title = name,
        testTag = "favoriteListsRowItemWidget",
        contentDescription = if (isPublic) "List Public" else "List Private",
        showActionIcon = true,
        actionIcon = ImageVector.vectorResource(id = if (isPublic) R.drawable.ic_public_financial else R.drawable.ic_chevron_right),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 12.dp,
            end = 8.dp,
            bottom = 12.dp,
        ),
        onClick = onClick,
    )

    // The divider is emitted after the row within the same lazy item and is inset 16dp from the
    // start edge.
    if (showDivider) {
        ListItemDivider(
            modifier = Modifier.padding(start = 16.dp),
            colorRes = R.color.border_color_one,
            thickness = 0.5f,
        )
    }
}

// Preview
@LightAndDarkModePreview
@Composable
fun FavoriteListsLandingScreenPreview() {
    // The three sample lists cover a subtitle, a long name for wrapping, a large count and a
    // public list with its icon.
    val list = listOf(
        FavoriteListsItemUIModel(
            listServiceId = "123",
            listName = "Favorites",
            subTitle = "Default",
            favoritesCountText = "0",
            isPublic = false,
            accessToken = "",
        ),
        FavoriteListsItemUIModel(
            listServiceId = "124",
            listName = "New List Name That’s really long like this text",
            subTitle = "",
            favoritesCountText = "200",
            isPublic = false,
            accessToken = "",
        ),
        FavoriteListsItemUIModel(
            listServiceId = "125",
            listName = "My Public List",
            subTitle = "",
            favoritesCountText = "10",
            isPublic = true,
            accessToken = "",
        ),
    )
    // Store mode with the up button on: search and the scan icon show, the action padding is 8dp
    // and the bottom padding is 16dp.
    FavoriteListsLandingScreen(
        favoriteListsUiState = FavoriteListsUIState(showUpButton = true, isStoreModeEnabled = true, favoriteLists = list),
        actionEvents = {
        },
    )
}

// Preview
@LightAndDarkModePreview
@Composable
fun FavoriteListsLandingScreenWithCreateNewListDisablePreview() {
    // Uses the same sample lists as the other preview, so only the state flags differ between the
    // two previews.
    val list = listOf(
        FavoriteListsItemUIModel(
            listServiceId = "123",
            listName = "Favorites",
            subTitle = "Default",
            favoritesCountText = "0",
            isPublic = false,
            accessToken = "",
        ),
        FavoriteListsItemUIModel(
            listServiceId = "124",
            listName = "New List Name That’s really long like this text",
            subTitle = "",
            favoritesCountText = "200",
            isPublic = false,
            accessToken = "",
        ),
        FavoriteListsItemUIModel(
            listServiceId = "125",
            listName = "My Public List",
            subTitle = "",
            favoritesCountText = "10",
            isPublic = true,
            accessToken = "",
        ),
    )
    // Store mode off: the bottom padding grows to 80dp, and the shortcuts button or the scan icon
    // depends on the two-pane resource of the preview device.
    FavoriteListsLandingScreen(
        favoriteListsUiState = FavoriteListsUIState(showUpButton = true, isStoreModeEnabled = false, favoriteLists = list),
        actionEvents = {
        },
    )
}
