/*
 * Lists page kinds: home, category, account, cart and favorites screens.
 */
package com.landelin.repositories.constants

enum class DataCollectionPageType {
    HOME, EMPTY_CART, EMPTY_FAVORITES, CATEGORY, ACCOUNT, VIEW_CART, VIEW_FAVORITES,PLP_ADD_TO_FAVORITES
}
