package com.landelin.shop.storemode.view

import androidx.compose.runtime.Composable

/** One floor tab of the store map: its [title] and the [screen] the pager draws for it. */
data class TabItem(
    val title: String,
    val screen: @Composable () -> Unit
)
