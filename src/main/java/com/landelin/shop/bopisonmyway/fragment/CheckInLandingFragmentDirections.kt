/*
 * Declares no navigation actions, and the class cannot be instantiated.
 */
package com.landelin.shop.bopisonmyway.fragment

class CheckInLandingFragmentDirections private constructor() {
    companion object
}
