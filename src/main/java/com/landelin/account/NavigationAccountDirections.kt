/*
 * Builds the NavDirections that open the address form from anywhere in the account graph, with the
 * address and its CTA state carried as bundle arguments.
 */
package com.landelin.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.landelin.repositories.atheletemanagment.model.AddressInfo

/** Global actions of the account graph (res/navigation/account_navigation.xml). */
class NavigationAccountDirections private constructor() {

    /** Opens the address form; a null [addressInfo] adds a new address. */
    data class ActionGlobalAddEditAddress(
        val addressInfo: AddressInfo?,
        val addressCTAState: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_addEditAddress

        /**
         * A fresh Bundle is built on each read. Its keys must match the names the destination
         * reads, as in AddressDetailsFragment's args.addressInfo and args.addressCTAState; a null
         * address is stored as null.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("addressInfo", addressInfo as Parcelable?)
                putString("addressCTAState", addressCTAState)
            }
    }

    companion object {
        fun actionGlobalAddEditAddress(addressInfo: AddressInfo?, addressCTAState: String): NavDirections =
            ActionGlobalAddEditAddress(addressInfo, addressCTAState)
    }
}
