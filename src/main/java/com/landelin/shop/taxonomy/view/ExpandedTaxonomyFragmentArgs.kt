package com.landelin.shop.taxonomy.view

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of [ExpandedTaxonomyFragment]: the "|"-joined path of the level to show (null: the top level). */
data class ExpandedTaxonomyFragmentArgs(
    val path: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("path", path) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpandedTaxonomyFragmentArgs {
            bundle.setClassLoader(ExpandedTaxonomyFragmentArgs::class.java.classLoader)
            return ExpandedTaxonomyFragmentArgs(if (bundle.containsKey("path")) bundle.getString("path") else null)
        }
    }
}
