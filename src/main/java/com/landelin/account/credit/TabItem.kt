package com.landelin.account.credit

import androidx.compose.runtime.Composable

/** One tab of the credit-my-account pager: its [title] and the form the pager draws for it. */
data class TabItem(
    val title: String,
    val content: @Composable () -> Unit
)
