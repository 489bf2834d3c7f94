/*
 * Smoothly scrolls the product details view to the vertical position carried by a personalized
 * edit text focus effect, keeping the horizontal offset at 0.
 */
package com.landelin.shop.pdp.fragment

import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect

class WidgetEffectScrollRunnable(val fragment: ProductDetailsFragment, val widgetEffect: ProductDetailWidgetEffect) :
    Runnable {
    override fun run() {
        // The effect must be a PersonalizedEditTextFocusState, or the cast throws
        // ClassCastException.
        fragment.binding.content.nestedScrollView.smoothScrollTo(
            0, (widgetEffect as ProductDetailWidgetEffect.PersonalizedEditTextFocusState).position
        )
    }

}
