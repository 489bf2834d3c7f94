package com.landelin.shop.flp.viewmodel

/**
 * Texts, ids, token and URL default to empty; the share button starts enabled, nothing loading.
 */
data class FavoriteListShareUiModel(
    val listName: String = "",
    val title: String = "",
    val content: String = "",
    val toggleTitle: String = "",
    val toggleDescription: String = "",
    val ctaText: String = "",
    val isShareButtonEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val isPublic: Boolean = false,
    val accessToken: String = "",
    val listServiceId: String = "",
    val deeplinkUrl: String = "",
    val showErrorDialog: Boolean = false
)
