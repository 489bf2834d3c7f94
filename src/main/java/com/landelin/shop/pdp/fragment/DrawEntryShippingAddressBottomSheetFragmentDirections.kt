/*
 * Holds only an empty companion object and defines no navigation actions.
 */
package com.landelin.shop.pdp.fragment

class DrawEntryShippingAddressBottomSheetFragmentDirections {
    companion object
}
