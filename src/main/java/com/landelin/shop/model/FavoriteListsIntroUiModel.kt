/*
 * Parcelable intro data holding a title, a list of IntroItemContentUiModel entries and a ctaText
 * string.
 */
package com.landelin.shop.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoriteListsIntroUiModel(
    val title: String,
    val content: List<IntroItemContentUiModel>,
    val ctaText: String
) : Parcelable
