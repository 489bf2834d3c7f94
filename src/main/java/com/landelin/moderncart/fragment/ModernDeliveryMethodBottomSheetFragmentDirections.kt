/*
 * Describes the navigation action from the delivery-method sheet to the store screen as a
 * NavDirections value, which pairs a fixed action id with a Bundle of four arguments. One argument
 * is an array, so equals, hashCode and toString are overridden to compare, hash and print that
 * array by its contents rather than by reference.
 */
package com.landelin.moderncart.fragment

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.landelin.cart.R
import java.util.Arrays

@StabilityInferred(parameters = 0)
public class ModernDeliveryMethodBottomSheetFragmentDirections {
  public data class ActionFragmentDeliveryMethodToMyStore(
    public val skusForFilter: Array<String>?,
    public val selectedStoreId: String?,
    public val includeCrossChannelStores: Boolean,
    public val inShoppingJourney: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragment_delivery_method_to_my_store

    /**
     * Builds a new Bundle on every read. The key strings must match the argument names the
     * destination reads. Nullable values are stored as given, so a null SKU array or store id
     * becomes a null entry.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("skusForFilter", this.skusForFilter)
        result.putString("selectedStoreId", this.selectedStoreId)
        result.putBoolean("includeCrossChannelStores", this.includeCrossChannelStores)
        result.putBoolean("inShoppingJourney", this.inShoppingJourney)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFragmentDeliveryMethodToMyStore) return false
      // contentEquals treats two null arrays as equal and compares non-null arrays element by
      // element, so two actions with the same SKUs in the same order are equal.
      if (!skusForFilter.contentEquals(other.skusForFilter)) return false
      if (selectedStoreId != other.selectedStoreId) return false
      if (includeCrossChannelStores != other.includeCrossChannelStores) return false
      return inShoppingJourney == other.inShoppingJourney
    }

    public override fun hashCode(): Int {
      // A content-based hash keeps hashCode consistent with equals. Each later field folds in as
      // 31 * result + fieldHash, with 0 used for a null store id.
      var result = if (skusForFilter == null) 0 else Arrays.hashCode(skusForFilter)
      result = 31 * result + (selectedStoreId?.hashCode() ?: 0)
      result = 31 * result + includeCrossChannelStores.hashCode()
      result = 31 * result + inShoppingJourney.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionFragmentDeliveryMethodToMyStore(skusForFilter=${Arrays.toString(skusForFilter)}, selectedStoreId=$selectedStoreId, includeCrossChannelStores=$includeCrossChannelStores, inShoppingJourney=$inShoppingJourney)"
  }

  public companion object
}
