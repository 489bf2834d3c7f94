package com.landelin.shop.flp.ui

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** String helpers of the favourites-list screens. */
object StringUtils {
    /** The text of string resource [id], read in composition (throws if [id] names no string). */
    @Composable
    fun requireStringResource(@StringRes id: Int): String = stringResource(id)
}
