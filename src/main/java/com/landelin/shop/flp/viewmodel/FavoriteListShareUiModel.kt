package com.landelin.shop.flp.viewmodel

/**
 * Ids, token, URL and state flags have no defaults. Texts default to empty and isPublic to false.
 */
data class FavoriteListShareUiModel(
    val listName: String,
    val title: String = "",
    val content: String = "",
    val toggleTitle: String = "",
    val toggleDescription: String = "",
    val ctaText: String = "",
    val isShareButtonEnabled: Boolean,
    val isLoading: Boolean,
    val isPublic: Boolean = false,
    val accessToken: String,
    val listServiceId: String,
    val deeplinkUrl: String,
    val showErrorDialog: Boolean
)
