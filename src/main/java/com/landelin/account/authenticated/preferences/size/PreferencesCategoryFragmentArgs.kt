/*
 * Reads this screen's four navigation arguments from a Bundle. Every argument is required, so
 * fromBundle throws instead of falling back to a default.
 */
package com.landelin.account.authenticated.preferences.size

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class PreferencesCategoryFragmentArgs(
    val preferenceId: Int,
    val categoryId: Int,
    val subCategoryId: Int,
    val subCategoryName: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreferencesCategoryFragmentArgs {
            // Set before any read so that values are unbundled with this class's loader.
            bundle.setClassLoader(PreferencesCategoryFragmentArgs::class.java.classLoader)

            return with(bundle) {
                PreferencesCategoryFragmentArgs(
                    preferenceId =
                        if (containsKey("preferenceId")) {
                            getInt("preferenceId")
                        } else {
                            throw IllegalArgumentException("Required argument \"preferenceId\" is missing and does not have an android:defaultValue")
                        },
                    categoryId =
                        if (containsKey("categoryId")) {
                            getInt("categoryId")
                        } else {
                            throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
                        },
                    subCategoryId =
                        if (containsKey("subCategoryId")) {
                            getInt("subCategoryId")
                        } else {
                            throw IllegalArgumentException("Required argument \"subCategoryId\" is missing and does not have an android:defaultValue")
                        },
                    subCategoryName =
                        if (containsKey("subCategoryName")) {
                            // A key that is present but holds null also fails, through the
                            // IllegalArgumentException that requireNotNull raises.
                            requireNotNull(getString("subCategoryName")) {
                                "Argument \"subCategoryName\" is marked as non-null but was passed a null value."
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"subCategoryName\" is missing and does not have an android:defaultValue")
                        },
                )
            }
        }
    }
}
