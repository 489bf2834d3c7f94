package com.landelin.reusuableui.composables.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.error.ErrorState
import com.landelin.reusuableui.error.actionLabel

/** A list's card: the [PrimaryCard] (its default padding unless [contentModifier] is given), holding [content]. */
@Composable
fun primaryCard(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    contentModifier: androidx.compose.ui.Modifier? = null,
    data: com.landelin.reusuableui.model.PrimaryCardData = com.landelin.reusuableui.model.PrimaryCardData(),
    content: @Composable () -> Unit
) {
    if (contentModifier == null) PrimaryCard(modifier = modifier, data = data, content = content)
    else PrimaryCard(modifier = modifier, contentModifier = contentModifier, data = data, content = content)
}

/** One row of a list card: draws [content] for [item]. */
@Composable
fun <T> listItemView(item: T, content: @Composable (T) -> Unit) {
    content(item)
}

/**
 * [ErrorWidget] with a title and an optional subtitle (shown under the title); with an
 * [onErrorButtonAction], a button (Retry for a network error, Go Back for any other) reports
 * [errorState] to it, and without one there is no button.
 */
@Composable
fun ErrorWidget(
    @DrawableRes errorImage: Int,
    errorState: ErrorState,
    title: String,
    subtitle: String? = null,
    onErrorButtonAction: ((ErrorState) -> Unit)? = null
) {
    ErrorWidget(
        errorState = errorState,
        iconRes = errorImage,
        errorMessage = if (subtitle.isNullOrEmpty()) title else title + "\n" + subtitle,
        buttonLabel = onErrorButtonAction?.let { stringResource(errorState.actionLabel()) },
        clicked = onErrorButtonAction ?: {}
    )
}

/** A full-width text button; disabled while [isEnabled] is false. */
@Composable
fun ActionButton(
    text: String,
    isEnabled: Boolean = true,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    onClick: () -> Unit
) {
    androidx.compose.material.TextButton(onClick = onClick, enabled = isEnabled, modifier = modifier) {
        androidx.compose.material.Text(text = text)
    }
}

/** The screens' filled call-to-action button with [text]; disabled while [isEnabled] is false. */
@Composable
fun buttonWidget(
    text: String,
    isEnabled: Boolean = true,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    onClick: () -> Unit
) {
    androidx.compose.material.Button(onClick = onClick, enabled = isEnabled, modifier = modifier.fillMaxWidth()) {
        androidx.compose.material.Text(text = text.uppercase())
    }
}

/** The tertiary (outlined-look) button with [colors]; [modifier] carries the caller's semantics and size. */
@Composable
fun tertiaryButton(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    colors: ButtonColorsForStates
) {
    androidx.compose.foundation.layout.Box(modifier = modifier) {
        ApplicationButtonTemplate(text, enabled, onClick, colors)
    }
}
