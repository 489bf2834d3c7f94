package com.landelin.shop.pdp.fragment

import android.view.View

/**
 * Tap on the gold-exclusive CTA shown to gold members (its actions are hidden): opens the
 * shopper's gold membership page, the same as the membership link of the click listener.
 */
internal class ExclusiveCtaClickListener(
    private val fragment: ProductDetailsFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        ProductDetailsClickListener(fragment, 7).onClick(v)
    }
}
