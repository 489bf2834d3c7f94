/*
 * Parcelable title and description pair; FavoriteListsIntroUiModel keeps a list of these as its
 * content.
 */
package com.landelin.shop.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IntroItemContentUiModel(
    val title: String,
    val description: String
) : Parcelable
