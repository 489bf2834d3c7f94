/*
 * Describes the route from the address list sheet to the shipping-address sheet and packs an
 * address plus two flags into a Bundle. The private constructor means only the nested action class
 * is used, never an instance of the outer one. The route id is fixed, and a fresh bundle is built
 * each time arguments is read.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.shop.R
import java.io.Serializable

class AddressListBottomSheetFragmentDirections private constructor() {
  data class ActionAddressListAddressBottomSheetFragmentToDrawEntryShippingAddressBottomSheetFragment(
    public val address: AddressInfo?,
    public val isSameAsBillingAddress: Boolean,
    public val isAddingNewAddress: Boolean,
  ) : NavDirections {
    public override val actionId: Int get() =
        R.id.action_addressListAddressBottomSheetFragment_to_drawEntryShippingAddressBottomSheetFragment

    /**
     * How the address is stored is decided at runtime from its type: as a Parcelable if possible,
     * otherwise as a Serializable, otherwise reading arguments throws
     * UnsupportedOperationException, which surfaces at navigation time. A null address, as sent
     * when adding a new one, is stored as a null value under "address".
     */
    public override val arguments: Bundle get() {
      val result = Bundle()
      result.putBoolean("isSameAsBillingAddress", this.isSameAsBillingAddress)
      result.putBoolean("isAddingNewAddress", this.isAddingNewAddress)
      if (Parcelable::class.java.isAssignableFrom(AddressInfo::class.java)) {
        result.putParcelable("address", this.address as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(AddressInfo::class.java)) {
        result.putSerializable("address", this.address as Serializable?)
      } else {
        throw UnsupportedOperationException(AddressInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
