/*
 * Handles a result bundle by playing the collapse animation on the search bar when the bundle
 * marks the search as cancelled.
 */
package com.landelin.shop.plp.fragment

import android.os.Bundle
import android.view.animation.AnimationUtils
import com.landelin.shop.R

class OnCreateLambda(private val fragment: ProductsListFragment) : (String, Bundle) -> Unit {
    override fun invoke(selectionKey: String, bundle: Bundle) {
        // A missing key reads as false, so no animation runs.
        val isCancel = bundle.getBoolean("search_cancel")
        if (isCancel) {
            // Nothing happens if the search bar is null.
            fragment.searchBar?.startAnimation(
                AnimationUtils.loadAnimation(
                    fragment.context,
                    R.anim.collapse
                )
            )
        }
    }
}
