/*
 * Describes the navigation from the delivery-method bottom sheet to the store selection screen,
 * packing four values into the Bundle the destination reads. The outer class cannot be
 * instantiated and only holds the nested action type. Because one field is an array, equals,
 * hashCode and toString are written by hand so they compare, hash and print the array's contents
 * rather than its reference.
 */
package com.landelin.cart.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.cart.R

class DeliveryMethodBottomSheetFragmentDirections private constructor() {
  public data class ActionFragmentDeliveryMethodToMyStore(
    public val skusForFilter: Array<String>?,
    public val selectedStoreId: String?,
    public val includeCrossChannelStores: Boolean,
    public val inShoppingJourney: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionFragmentDeliveryMethodToMyStore

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read. Its keys must match the destination's argument
        // names exactly.
        val result = Bundle()
        result.putStringArray("skusForFilter", this.skusForFilter)
        result.putString("selectedStoreId", this.selectedStoreId)
        result.putBoolean("includeCrossChannelStores", this.includeCrossChannelStores)
        result.putBoolean("inShoppingJourney", this.inShoppingJourney)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionFragmentDeliveryMethodToMyStore

      if (!skusForFilter.contentEquals(other.skusForFilter)) return false
      if (selectedStoreId != other.selectedStoreId) return false
      if (includeCrossChannelStores != other.includeCrossChannelStores) return false
      if (inShoppingJourney != other.inShoppingJourney) return false

      return true
    }

    public override fun hashCode(): Int {
      // A null array hashes to 0, and each later field is folded in with factor 31, with booleans
      // counted as 1 or 0.
      var result = skusForFilter.contentHashCode()
      result = 31 * result + (selectedStoreId?.hashCode() ?: 0)
      result = 31 * result + (if (includeCrossChannelStores) 1 else 0)
      result = 31 * result + (if (inShoppingJourney) 1 else 0)
      return result
    }

    public override fun toString(): String =
        "ActionFragmentDeliveryMethodToMyStore(skusForFilter=${skusForFilter.contentToString()}, selectedStoreId=$selectedStoreId, includeCrossChannelStores=$includeCrossChannelStores, inShoppingJourney=$inShoppingJourney)"
  }

  public companion object
}
