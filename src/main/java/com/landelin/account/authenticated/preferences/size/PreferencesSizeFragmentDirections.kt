/*
 * Describes the navigation action from the size screen to the category screen. It packs
 * preferenceId, categoryId, subCategoryId and subCategoryName into a Bundle, each under its own
 * name as key.
 */
package com.landelin.account.authenticated.preferences.size

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.account.R

/**
 * The private constructor allows no instances. Callers use only the companion factory.
 */
class PreferencesSizeFragmentDirections private constructor() {
  private data class ActionPreferencesSizeFragmentToPreferencesCategoryFragment(
    public val preferenceId: Int,
    public val categoryId: Int,
    public val subCategoryId: Int,
    public val subCategoryName: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_preferencesSizeFragment_to_preferencesCategoryFragment

    /**
     * A fresh Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("preferenceId", this.preferenceId)
        result.putInt("categoryId", this.categoryId)
        result.putInt("subCategoryId", this.subCategoryId)
        result.putString("subCategoryName", this.subCategoryName)
        return result
      }
  }

  public companion object {
    /**
     * Returns the private data class typed as NavDirections, so callers see only actionId and
     * arguments.
     */
    public fun actionPreferencesSizeFragmentToPreferencesCategoryFragment(
      preferenceId: Int,
      categoryId: Int,
      subCategoryId: Int,
      subCategoryName: String
    ): NavDirections =
        ActionPreferencesSizeFragmentToPreferencesCategoryFragment(preferenceId, categoryId,
        subCategoryId, subCategoryName)
  }
}
