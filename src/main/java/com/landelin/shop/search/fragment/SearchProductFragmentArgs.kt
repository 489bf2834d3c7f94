/*
 * Rebuilds the search fragment's navigation arguments from a Bundle, with false and null as
 * defaults when keys are missing.
 */
package com.landelin.shop.search.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for [SearchProductFragment].
 *
 * These arguments are used to navigate to the
 * [SearchProductFragment]
 */
data class SearchProductFragmentArgs(
    val preventToolbarAnimation: Boolean,
    val notifySearchCancelResultName: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchProductFragmentArgs {
            // The bundle gets this class's loader before any value is read from it.
            bundle.setClassLoader(SearchProductFragmentArgs::class.java.classLoader)
            // A missing key yields false; for example, an empty bundle gives (false, null).
            val preventToolbarAnimationtemp = if (bundle.containsKey("preventToolbarAnimation")) {
                    bundle.getBoolean("preventToolbarAnimation")
                } else {
                    false
                }
            // The name is null when its key is absent, and also when the key was stored with a
            // null value.
            return SearchProductFragmentArgs(preventToolbarAnimationtemp,
                    if(bundle.containsKey("notifySearchCancelResultName")) bundle.getString("notifySearchCancelResultName") else null
                    )
        }
    }
}
