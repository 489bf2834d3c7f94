package com.landelin.shop.flp.viewmodel

/**
 * The ui model for a public favorites list.
 */
data class FavoritePublicListUiModel(
    val contentState: PublicListContentState
)
