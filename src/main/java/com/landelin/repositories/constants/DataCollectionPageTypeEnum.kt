/*
 * Fixed set of page types, each naming one kind of app screen.
 */
package com.landelin.repositories.constants

enum class DataCollectionPageTypeEnum {
    HOME,
    EMPTY_CART,
    EMPTY_FAVORITES,
    CATEGORY,
    ACCOUNT,
    VIEW_CART,
    VIEW_FAVORITES,
    PLP_ADD_TO_FAVORITES
}
