/*
 * Builds the NavDirections for the three actions that leave the expanded taxonomy screen: to
 * product search, to a deeper level of the same screen, and to a category list. Each action is a
 * private data class that pairs a navigation action id with an argument Bundle built on each read.
 * Callers reach them only through the companion's functions, which return the plain NavDirections
 * interface.
 */
package com.landelin.shop.taxonomy.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.shop.R

/** Actions of [ExpandedTaxonomyFragment] (res/navigation/shop_browse_graph.xml). */
class ExpandedTaxonomyFragmentDirections private constructor() {
    /**
     * Both values are always written, so the target sees false and null when the caller passes
     * nothing.
     */
    private data class ActionExpandedTaxonomyFragmentToSearchProductFragment(
        val preventToolbarAnimation: Boolean = false,
        val notifySearchCancelResultName: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_expandedTaxonomyFragment_to_searchProductFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("preventToolbarAnimation", preventToolbarAnimation)
                putString("notifySearchCancelResultName", notifySearchCancelResultName)
            }
    }

    private data class ActionExpandedTaxonomyFragmentToExpandedTaxonomyFragment(
        val path: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_expandedTaxonomyFragment_to_expandedTaxonomyFragment
        /**
         * Writes the key "path", which ExpandedTaxonomyFragmentArgs.fromBundle reads back; a null
         * path arrives there as null, which means the top level.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("path", path) }
    }

    /** Opens the category page; its path is the category id, its parent label the slug. */
    private data class ActionExpandedTaxonomyFragmentToCategoryListFragment(
        val categoryId: String? = null,
        val categorySlug: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_expandedTaxonomyFragment_to_categoryListFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("path", categoryId)
                putString("parentCategory", categorySlug)
            }
    }

    /**
     * With the constructor and the action classes private, these functions are the only way to
     * build the directions.
     */
    companion object {
        fun actionExpandedTaxonomyFragmentToSearchProductFragment(
            preventToolbarAnimation: Boolean = false,
            notifySearchCancelResultName: String? = null
        ): NavDirections = ActionExpandedTaxonomyFragmentToSearchProductFragment(preventToolbarAnimation, notifySearchCancelResultName)

        fun actionExpandedTaxonomyFragmentToExpandedTaxonomyFragment(path: String? = null): NavDirections =
            ActionExpandedTaxonomyFragmentToExpandedTaxonomyFragment(path)

        fun actionExpandedTaxonomyFragmentToCategoryListFragment(
            categoryId: String? = null,
            categorySlug: String? = null
        ): NavDirections = ActionExpandedTaxonomyFragmentToCategoryListFragment(categoryId, categorySlug)
    }
}
