/*
 * Supplies a fragment's arguments Bundle each time it is invoked, and throws IllegalStateException
 * when the fragment has no arguments.
 */
package com.landelin.shop.plp.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

// Property access arguments lambda
class ProductsListFragmentNavArgsLambda(val fragment:Fragment):() -> Bundle {
    override fun invoke(): Bundle =  fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
