/*
 * Holds only an empty companion object, and the private constructor prevents instances.
 */
package com.landelin.reusuableui.onboardbrands.view

class ConnectBrandsFragmentDirections private constructor() {
    companion object
}
