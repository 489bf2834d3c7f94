package com.landelin.repositories.account.models

/**
 * One row of the "complete your profile" list: an image and a title.
 */
data class NewAccountInfoItem(
    val imageUrl: String,
    val title: String
)
