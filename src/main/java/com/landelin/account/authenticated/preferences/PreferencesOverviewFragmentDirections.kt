/*
 * Builds the navigation directions that lead out of the preferences overview, with one type per
 * destination pairing a navigation action id with its arguments. Callers go through the companion
 * factories, since the outer class cannot be constructed. Each factory returns a NavDirections
 * whose Bundle is made fresh on every read.
 */
package com.landelin.account.authenticated.preferences

import com.landelin.account.R
import android.os.Bundle
import androidx.navigation.NavDirections

class PreferencesOverviewFragmentDirections private constructor() {
  /**
   * As a data class, it makes two directions with the same ids compare equal.
   */
  data class ActionPreferencesOverviewFragmentToPreferencesBrandFragment(
    public val preferenceId: Int,
    public val categoryId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_preferencesOverviewFragment_to_preferencesBrandFragment

    /**
     * The keys are plain strings, so any reader must look them up by these exact names.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("preferenceId", this.preferenceId)
        result.putInt("categoryId", this.categoryId)
        return result
      }
  }

  data class ActionPreferencesOverviewFragmentToPreferencesColorFragment(
    public val preferenceId: Int,
    public val categoryId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_preferencesOverviewFragment_to_preferencesColorFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("preferenceId", this.preferenceId)
        result.putInt("categoryId", this.categoryId)
        return result
      }
  }

  /**
   * Unlike the brand and color actions, this one carries no category id.
   */
  data class ActionPreferencesOverviewFragmentToPreferencesSizeFragment(
    public val preferenceId: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_preferencesOverviewFragment_to_preferencesSizeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("preferenceId", this.preferenceId)
        return result
      }
  }

  /**
   * The factories hide the concrete types behind NavDirections, so callers see only actionId and
   * arguments.
   */
  public companion object {
    public fun actionPreferencesOverviewFragmentToPreferencesBrandFragment(preferenceId: Int,
        categoryId: Int): NavDirections =
        ActionPreferencesOverviewFragmentToPreferencesBrandFragment(preferenceId, categoryId)

    public fun actionPreferencesOverviewFragmentToPreferencesColorFragment(preferenceId: Int,
        categoryId: Int): NavDirections =
        ActionPreferencesOverviewFragmentToPreferencesColorFragment(preferenceId, categoryId)

    public fun actionPreferencesOverviewFragmentToPreferencesSizeFragment(preferenceId: Int):
        NavDirections = ActionPreferencesOverviewFragmentToPreferencesSizeFragment(preferenceId)
  }
}
