/*
 * Carries the category screen's navigation arguments to and from a Bundle under the keys path and
 * parentCategory.
 */
package com.landelin.shop.clp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of [CategoryFragment]: the category path to load and the parent category's label. */
data class CategoryFragmentArgs(
    val path: String? = null,
    val parentCategory: String? = null
) : NavArgs {
    /**
     * Writes both keys even when a value is null, so fromBundle sees the key and reads back null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("path", path)
        putString("parentCategory", parentCategory)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
            // Sets this class's class loader on the bundle before reading, so stored values are
            // unparcelled with the app's classes.
            bundle.setClassLoader(CategoryFragmentArgs::class.java.classLoader)
            return CategoryFragmentArgs(
                if (bundle.containsKey("path")) bundle.getString("path") else null,
                if (bundle.containsKey("parentCategory")) bundle.getString("parentCategory") else null
            )
        }
    }
}
