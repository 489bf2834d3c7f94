/*
 * Sealed set of list visibility states; only SharedList carries data, an access token.
 */
package com.landelin.repositories.product.model

sealed interface ListVisibilitySettings {
    data object PrivateList : ListVisibilitySettings
    data object PublicList : ListVisibilitySettings
    data class SharedList(val accessToken: String) : ListVisibilitySettings
}
