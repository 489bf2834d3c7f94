/*
 * Supplies the fragment's argument Bundle on demand and throws IllegalStateException, naming the
 * fragment, when no arguments were set, so callers never receive null.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class ProductDetailsNavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        if (arguments != null) {
            return arguments
        } else {
            throw IllegalStateException("Fragment ${fragment} has null arguments")
        }
    }
}
