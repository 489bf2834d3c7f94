/*
 * Holds two ready-made composable lambdas that each draw a search icon. Each uses a drawable, a
 * localized content description and the same charcoal tint, so a caller can pass a finished icon
 * slot instead of building one.
 */
package com.landelin.reusuableui.storelocator.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.landelin.reusuableui.R

internal val searchIconLambda: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_search_input),
            contentDescription = stringResource(R.string.search_bar_content_description),
            tint = colorResource(R.color.charcoal_100)
        )
    }

/**
 * Works like searchIconLambda, but draws the alternate search drawable with its own content
 * description.
 */
internal val searchIconAltLambda: @Composable () -> Unit =
    @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_alternate_search),
            contentDescription = stringResource(R.string.search_alternate_icon_content_description),
            tint = colorResource(R.color.charcoal_100)
        )
    }
