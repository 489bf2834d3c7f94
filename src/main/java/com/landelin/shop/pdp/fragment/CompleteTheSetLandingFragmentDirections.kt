/*
 * Wraps the navigation action to the multi-product details sheet, exposing it to callers only as
 * NavDirections through the companion factory.
 */
package com.landelin.shop.pdp.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landelin.shop.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class CompleteTheSetLandingFragmentDirections private constructor() {
    private data class ActionProductListToMultiProductDetailsBottomSheet(
        val setPage: Int,
        val eCode: String,
        val color: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_productList_to_multiProductDetailsBottomSheet

        /**
         * Builds a fresh Bundle on each access, storing setPage, eCode and color under fixed keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("setPage", this.setPage)
                result.putString("eCode", this.eCode)
                result.putString("color", this.color)
                return result
            }
    }

    companion object {
        fun actionProductListToMultiProductDetailsBottomSheet(
            setPage: Int,
            eCode: String,
            color: String,
        ): NavDirections = ActionProductListToMultiProductDetailsBottomSheet(setPage, eCode, color)
    }
}
