package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable

/**
 * The "give feedback" button of the checkout screens: the feedback widget, which runs
 * [onButtonActionClick] when tapped.
 */
@Composable
fun FeedbackButton(onButtonActionClick: () -> Unit) {
    FeedBackComposeWidget(onClick = onButtonActionClick)
}

/**
 * The feedback button for the form [formId]; [onClick] opens that form.
 */
@Composable
fun FeedbackButton(formId: String, onClick: () -> Unit) {
    FeedBackComposeWidget(onClick = onClick)
}
