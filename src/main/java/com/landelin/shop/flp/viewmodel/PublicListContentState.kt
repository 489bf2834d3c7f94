package com.landelin.shop.flp.viewmodel

/**
 * Content states for the public lists screen.
 */
sealed interface PublicListContentState {
    /**
     * Loading state.
     */
    data object Loading : PublicListContentState

    /**
     * List does not exist state.
     */
    data object ListDoesNotExist : PublicListContentState

    /**
     * List link invalid state.
     */
    data object ListLinkInvalid : PublicListContentState

    /**
     * List not public state.
     */
    data object ListNowPrivate : PublicListContentState

    /**
     * List is public but it has no product.
     *
     * @param listName the name of this list.
     */
    data class NoProducts(
        val listName: String
    ) : PublicListContentState

    /**
     * List is public and has products.
     *
     * @param products the products in this list.
     * @param listName the name of this list.
     * @param isLoggedIn true if this user is logged in.
     */
    data class HasProducts(
        val products: List<com.landelin.repositories.product.model.ProductCardModel>,
        val listName: String,
        val isLoggedIn: Boolean
    ) : PublicListContentState
}
