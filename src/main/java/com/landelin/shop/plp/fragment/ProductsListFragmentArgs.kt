/*
 * Builds ProductsListFragmentArgs from a navigation Bundle by reading six keys: five strings and
 * one boolean. A missing key falls back to "" for strings or false for isBrandSelected, so an
 * empty bundle yields all defaults. A string key that is present but mapped to null throws
 * IllegalArgumentException instead.
 */
package com.landelin.shop.plp.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductsListFragmentArgs(
    val searchKeyWord: String,
    val categoryId: String,
    val isBrandSelected: Boolean,
    val searchType: String,
    val filterFacets: String,
    val selectedSort: String

	) : NavArgs {

	companion object {
		/**
		 * Lets Java callers write ProductsListFragmentArgs.fromBundle(bundle) without going
		 * through Companion.
		 */
		@JvmStatic
		fun fromBundle(bundle: Bundle): ProductsListFragmentArgs {
			// Sets this class's class loader on the bundle before any value is read from it.
			bundle.setClassLoader(ProductsListFragmentArgs::class.java.classLoader)
            return ProductsListFragmentArgs(
                searchKeyWord  = if (bundle.containsKey("searchKeyWord")) {
                    // Checking containsKey first separates absent from null: a bundle without
                    // "searchKeyWord" gives "", but one mapping "searchKeyWord" to null throws.
                    bundle.getString("searchKeyWord") ?: throw IllegalArgumentException("Argument \"searchKeyWord\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                categoryId = if (bundle.containsKey("categoryId")) {
                    bundle.getString("categoryId") ?: throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                isBrandSelected = if (bundle.containsKey("isBrandSelected")) {
                    // A present boolean can never be null, so this key, unlike the string keys,
                    // has no exception path.
                    bundle.getBoolean("isBrandSelected")
                } else {
                    false
                },
                searchType = if (bundle.containsKey("searchType")) {
                    bundle.getString("searchType") ?: throw IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                filterFacets = if (bundle.containsKey("filterFacets")) {
                    bundle.getString("filterFacets") ?: throw IllegalArgumentException("Argument \"filterFacets\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                },
                selectedSort = if (bundle.containsKey("selectedSort")) {
                    bundle.getString("selectedSort") ?: throw IllegalArgumentException("Argument \"selectedSort\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }
            )
		}
	}
}
