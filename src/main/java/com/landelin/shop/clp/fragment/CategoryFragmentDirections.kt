/*
 * Builds the NavDirections for going from the category screen to product search, keeping the
 * concrete action class private behind a companion factory.
 */
package com.landelin.shop.clp.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.shop.R

/** Actions of [CategoryFragment] (res/navigation/shop_browse_graph.xml). */
class CategoryFragmentDirections private constructor() {
    /** Opens search; [enableFunctionality] false keeps the search bar's opening animation. */
    private data class ActionCategoryFragmentToSearchProductFragment(
        val enableFunctionality: Boolean = false,
        val notifySearchCancelResultName: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_categoryFragment_to_searchProductFragment
        /**
         * Rebuilt as a new Bundle on each read. enableFunctionality is stored under the key
         * preventToolbarAnimation, and a null result name is still written as a key.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("preventToolbarAnimation", enableFunctionality)
                putString("notifySearchCancelResultName", notifySearchCancelResultName)
            }
    }

    companion object {
        /**
         * Both parameters have defaults, so a call with no arguments gives false and null.
         */
        fun actionCategoryFragmentToSearchProductFragment(
            enableFunctionality: Boolean = false,
            notifySearchCancelResultName: String? = null
        ): NavDirections = ActionCategoryFragmentToSearchProductFragment(enableFunctionality, notifySearchCancelResultName)
    }
}
