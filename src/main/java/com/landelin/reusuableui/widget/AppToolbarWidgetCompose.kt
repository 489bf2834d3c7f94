package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The toolbar that screens set on the activity ([com.landelin.reusuableui.base.BaseActivity]'s
 * toolbar content): an [AppBar] with [title] and [subTitle] in the given text styles and colour.
 * The leading icon is the back arrow, shown when [isLogoLeadingVisible]; the trailing icon is the
 * search action, shown when [isLogoTrailingVisible]. Every tap comes back as an [AppBarEvents] to
 * [onClickBackButton].
 */
@Composable
fun AppToolbarWidgetCompose(
    title: String,
    subTitle: String? = null,
    headingTextAppearance: TextStyle,
    subTextAppearance: TextStyle,
    toolbarTextColor: Color,
    isLogoLeadingVisible: Boolean = true,
    isLogoTrailingVisible: Boolean = false,
    onClickBackButton: (AppBarEvents) -> Unit = {}
) {
    AppBar(
        title = title,
        subtitle = subTitle,
        titleColor = toolbarTextColor,
        titleStyle = headingTextAppearance,
        subtitleStyle = subTextAppearance,
        showBack = isLogoLeadingVisible,
        showSearch = isLogoTrailingVisible,
        onEvent = onClickBackButton
    )
}
