/*
 * The two reactions a user can give: like or dislike.
 */
package com.landelin.core.rating.enumdata

enum class UserActionEnum {
    LIKE,
    DISLIKE
}
