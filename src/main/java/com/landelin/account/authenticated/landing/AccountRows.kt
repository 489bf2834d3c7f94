package com.landelin.account.authenticated.landing

import androidx.compose.runtime.Composable

/**
 * One row of the signed-in landing's sections in the form they call it: an icon, the title (also
 * its content description), an optional description line under it and the row's test tag; drawn
 * by the shared row with its trailing arrow. The shared row always draws the title in its title
 * style, so [isTitleBold] is what it shows anyway.
 */
@Composable
internal fun RowItemWithAction(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    icon: Int,
    title: String,
    contentDescription: String,
    description: String? = null,
    subtitle: String? = description,
    isTitleBold: Boolean = true,
    descriptionTestTag: String = title,
    onClick: () -> Unit
) {
    com.landelin.reusuableui.composables.components.RowItemWithAction(
        modifier = modifier,
        leadingIconRes = icon,
        contentDescription = contentDescription,
        title = title,
        subtitle = subtitle,
        showActionIcon = true,
        testTag = descriptionTestTag,
        onClick = onClick
    )
}
