/*
 * Switches the product details CTA area to match an ExclusiveProductState.
 * NikeNotConnectedAndExclusive replaces the default CTA with clickable exclusive text and hides
 * the quantity and delivery rows. The two not-exclusive states and NikeUnavailable bring the
 * default CTA back. NikeConnectedAndExclusive brings it back and also shows the brand badge. In
 * both restoring paths, delivery visibility depends on the product detail type.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import com.landelin.repositories.pdp.model.ExclusiveProductState
import com.landelin.shop.pdp.enum_.ProductDetailTypeEnum

internal class NikeExclusiveDisplayHandler(private val fragment: ProductDetailsFragment) :
    Function1<ExclusiveProductState, Unit> {
    override fun invoke(state: ExclusiveProductState) {
        // A state that matches none of these branches leaves the layout untouched.
        if (state is ExclusiveProductState.NikeNotConnectedAndExclusive) {
            fragment.binding!!.content.defaultCtaContainer.visibility =
                View.GONE
            fragment.binding!!.content.nikeExclusiveText.visibility =
                View.VISIBLE
            fragment.binding!!.content.nikeExclusiveText.text = state.exclusiveText
            // Tapping the exclusive text goes to ProductDetailsClickListener, with 3 as its second
            // argument.
            fragment.binding!!.content.nikeExclusiveText.setOnClickListener(
                ProductDetailsClickListener(
                    fragment,
                    3
                )
            )
            // Quantity and delivery are hidden so that only the exclusive text offers an action.
            fragment.binding!!.content.productDetailWidget.setQuantityViewVisibility(View.GONE)
            fragment.binding!!.content.productDetailWidget.setDeliveryViewVisibility(View.GONE)
            fragment.showBrandBadgeStyleTwo(
                state.brandBadge
            )
        } else if (state == ExclusiveProductState.NikeNotConnectedAndNotExclusive ||
            state == ExclusiveProductState.NikeConnectedAndNotExclusive ||
            state == ExclusiveProductState.NikeUnavailable) {
            fragment.binding!!.content.defaultCtaContainer.visibility =
                View.VISIBLE
            fragment.binding!!.content.nikeExclusiveText.visibility =
                View.GONE
            // The rows are restored only when the view model does not report the product as Nike
            // exclusive; otherwise they keep whatever visibility they had before.
            if (!fragment.productDetailsViewModel.isNikeExclusive()) {
                // For example, a WEB_PRODUCT_ONLY product gets GONE for delivery, and any other
                // type gets VISIBLE.
                fragment.binding!!.content.productDetailWidget
                    .setDeliveryViewVisibility(
                        if (fragment.productDetailsViewModel.productDetailType != ProductDetailTypeEnum.WEB_PRODUCT_ONLY) View.VISIBLE else View.GONE
                    )
                fragment.binding!!.content.productDetailWidget
                    .setQuantityViewVisibility(View.VISIBLE)
            }
        } else if (state is ExclusiveProductState.NikeConnectedAndExclusive) {
            // Unlike the not-connected exclusive path, the default CTA stays visible and quantity
            // is shown unconditionally.
            fragment.showBrandBadgeStyleTwo(
                state.brandBadge
            )
            fragment.binding!!.content.defaultCtaContainer.visibility =
                View.VISIBLE
            fragment.binding!!.content.nikeExclusiveText.visibility =
                View.GONE
            fragment.binding!!.content.productDetailWidget.setDeliveryViewVisibility(
                if (fragment.productDetailsViewModel.productDetailType != ProductDetailTypeEnum.WEB_PRODUCT_ONLY) View.VISIBLE else View.GONE
            )
            fragment.binding!!.content.productDetailWidget
                .setQuantityViewVisibility(View.VISIBLE)
        }
    }
}
