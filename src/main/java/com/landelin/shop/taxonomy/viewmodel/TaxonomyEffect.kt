package com.landelin.shop.taxonomy.viewmodel

/** One-off effects of the expanded taxonomy screen. */
sealed class TaxonomyEffect {
    /** Opens the taxonomy one level deeper; [path] is the "|"-joined category ids. */
    data class OnNavigateToChildCategory(val path: String) : TaxonomyEffect()
}
