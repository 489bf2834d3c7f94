/*
 * Holds the display texts, visibility and access token for one favorites list row.
 */
package com.landelin.shop.flp.viewmodel

data class FavoriteListsItemUIModel(
    val listServiceId: String,
    val listName: String,
    val subTitle: String?,
    val favoritesCountText: String,
    val isPublic: Boolean,
    val accessToken: String,
)
