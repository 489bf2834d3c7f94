/*
 * Bundles every app bar argument into one object that can be called as a composable lambda, so the
 * bar can be drawn again later from stored values. Elevation is kept as a plain Float and turned
 * into dp on each call. The only logic here translates AppBarEvents into the smaller AppBarAction
 * set, which is what onNavigate receives.
 */
package com.landelin.reusuableui.widget

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Re-invokes [AppBar] with the captured arguments when the app bar is recomposed.
 */
internal class AppBarCall(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val titleColor: Color,
    val contentColor: Color,
    val navigationColor: Color,
    val elevation: Float,
    val contentPadding: PaddingValues,
    val showBack: Boolean,
    val loading: Boolean,
    val rightActionIcon: Int?,
    val rightActionDescription: String,
    val subtitleError: Boolean,
    val backIcon: Int,
    val actionPadding: PaddingValues,
    val showSearch: Boolean,
    val showCart: Boolean,
    val cartDescription: String,
    val onNavigate: (AppBarAction) -> Unit,
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
    val changedFlags: Int,
    val actionButton: ActionButtonInfo?,
    val rightActionIsImage: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Every stored field is forwarded under the same name except onNavigate. That one is
        // wrapped as the onEvent handler below, so callers only ever see AppBarAction values.
        AppBar(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            titleColor = titleColor,
            contentColor = contentColor,
            navigationColor = navigationColor,
            elevation = elevation.dp,
            contentPadding = contentPadding,
            showBack = showBack,
            loading = loading,
            rightActionIcon = rightActionIcon,
            rightActionDescription = rightActionDescription,
            subtitleError = subtitleError,
            backIcon = backIcon,
            actionPadding = actionPadding,
            showSearch = showSearch,
            showCart = showCart,
            cartDescription = cartDescription,
            onEvent = { event ->
                when (event) {
                    // Only these three events have their own action. Any other AppBarEvents value
                    // reaches onNavigate as RightAction.
                    AppBarEvents.OnBackClickListener -> onNavigate(AppBarAction.Back)
                    AppBarEvents.OnCartButtonClickListener -> onNavigate(AppBarAction.Cart)
                    AppBarEvents.OnSearchCardClickListener -> onNavigate(AppBarAction.Search)
                    else -> onNavigate(AppBarAction.RightAction)
                }
            },
            titleStyle = titleStyle,
            subtitleStyle = subtitleStyle,
            actionButton = actionButton,
            rightActionIsImage = rightActionIsImage
        )
    }
}
