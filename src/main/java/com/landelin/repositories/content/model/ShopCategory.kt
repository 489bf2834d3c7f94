package com.landelin.repositories.content.model

data class ShopCategory(
    val title: String?,
    val link: String?,
    val children: List<ShopCategory>?,
    val hasChildren: Boolean,
    val level: TaxonomyLevel,
    val mobileAppImage: String = "",
    /** Whether this is the category currently chosen in the taxonomy. */
    val isSelected: Boolean = false
) {
    /** The category's image on the app's shop-by-category cards. */
    val imageUrl: String get() = mobileAppImage

    /** The taxonomy names a category by its title: it is both the row's id and its shown name. */
    val id: String get() = title.orEmpty()
    val name: String get() = title.orEmpty()
    /** The deep-link path the category opens. */
    val path: String get() = link.orEmpty()
}
