/*
 * A leaf shop-by-category entry: its name and deep link.
 */
package com.landelin.repositories.content.model.dto

import androidx.annotation.Keep

@Keep
data class ShopCategoryLevel2(
    val name: String?,
    val link: String?
)
