/*
 * Has no state or behavior beyond an empty companion object.
 */
package com.landelin.shop.landing

class StoreModeLandingFragmentDirections {
    companion object
}
