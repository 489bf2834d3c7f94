package com.landelin.repositories.content.model

data class ShopCategory(
    val title: String?,
    val link: String?,
    val children: List<ShopCategory>?,
    val hasChildren: Boolean,
    val level: TaxonomyLevel,
    val mobileAppImage: String = ""
)
