/*
 * Renders the gold-exclusive parts of the product details screen from a GoldExclusiveProductState
 * carried in an EventWrapper. The listener is a function from that wrapper to Unit and writes
 * straight into the fragment's binding. The three gold-exclusive states all show the brand badge,
 * the CTA container with the state's title and subtitle, and the gold-exclusive section, then
 * refresh the add-to-cart button. They differ in which CTA buttons appear, which click listener
 * the widget gets, and whether the quantity and delivery views show.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.pdp.model.GoldExclusiveProductState
import com.landelin.shop.R

internal class GoldExclusiveDisplayListener(
    private val fragment: ProductDetailsFragment
) : (EventWrapper<GoldExclusiveProductState>) -> Unit {

    override fun invoke(event: EventWrapper<GoldExclusiveProductState>) {
        // The state comes from getContentIfNotHandled, and a null result takes the null branch,
        // which returns without touching any view.
        when (val goldExclusiveDisplayState = event.getContentIfNotHandled()) {
            is GoldExclusiveProductState.GoldMemberAndGoldExclusive -> {
                fragment.showBrandBadgeStyleOne(fragment.getString(R.string.gold_exclusive_pdp_badge_text))
                fragment.binding.content.goldExclusiveCtaWidget.binding?.container?.visibility = View.VISIBLE
                fragment.binding.content.goldExclusiveCtaWidget.setTitleText(goldExclusiveDisplayState.title)
                fragment.binding.content.goldExclusiveCtaWidget.setSubtitleText(goldExclusiveDisplayState.subtitle)
                // For a member the widget keeps its text but hides its actions and the join CTA.
                fragment.binding.content.goldExclusiveCtaWidget.hideActions()
                fragment.binding.content.goldExclusiveCtaWidget.binding?.joinGoldCta?.visibility = View.GONE

                //show delivery & quantity views
                fragment.binding.content.productDetailWidget.setQuantityViewVisibility(View.VISIBLE)
                fragment.binding.content.productDetailWidget.setDeliveryViewVisibility(View.VISIBLE)
                // Only this branch reloads delivery options, and it does so after the quantity and
                // delivery views are made visible.
                fragment.binding.content.productDetailWidget.refreshDeliveryOptions()
                // The cast is a safe one, so layout params that are not ConstraintLayout params
                // skip the margin change. Otherwise the top margin becomes double_padding_size and
                // the other three sides become 0.
                val marginLayoutParams =
                    fragment.binding.content.goldExclusiveCtaWidget.layoutParams as? ConstraintLayout.LayoutParams
                marginLayoutParams?.setMargins(
                    0,
                    fragment.resources.getDimensionPixelSize(com.landelin.core.R.dimen.double_padding_size),
                    0,
                    0
                )
                fragment.binding.content.goldExclusiveSection.isVisible = true
                // The member branch uses ExclusiveCtaClickListener, while the other two
                // gold-exclusive branches use ProductDetailsClickListener.
                fragment.binding.content.goldExclusiveCtaWidget.setOnClickListener(ExclusiveCtaClickListener(fragment))
                fragment.refreshAddToCartButton()
            }
            is GoldExclusiveProductState.NonGoldMemberAndGoldExclusive -> {
                fragment.showBrandBadgeStyleOne(fragment.getString(R.string.gold_exclusive_pdp_badge_text))
                fragment.binding.content.goldExclusiveCtaWidget.binding?.container?.visibility = View.VISIBLE
                fragment.binding.content.goldExclusiveCtaWidget.setTitleText(goldExclusiveDisplayState.title)
                fragment.binding.content.goldExclusiveCtaWidget.setSubtitleText(goldExclusiveDisplayState.subtitle)
                fragment.binding.content.goldExclusiveCtaWidget.hideActions()
                // Non-members see the join CTA, while the member and logged-out branches set it
                // GONE.
                fragment.binding.content.goldExclusiveCtaWidget.binding?.joinGoldCta?.visibility = View.VISIBLE
                // This branch passes 1 as the second argument and the logged-out branch passes 2.
                fragment.binding.content.goldExclusiveCtaWidget.setOnClickListener(
                    ProductDetailsClickListener(fragment, 1)
                )

                //hide delivery & quantity views
                fragment.binding.content.productDetailWidget.setQuantityViewVisibility(View.GONE)
                fragment.binding.content.productDetailWidget.setDeliveryViewVisibility(View.GONE)
                // Only this branch wires and shows goldExclusiveInfoWidget, with a
                // GoldExclusiveClickHandler on the same fragment as its link handler.
                fragment.binding.content.goldExclusiveInfoWidget.setOnLinkClickListener(
                    GoldExclusiveClickHandler(fragment)
                )
                fragment.binding.content.goldExclusiveInfoWidget.visibility = View.VISIBLE
                fragment.binding.content.goldExclusiveSection.isVisible = true
                fragment.refreshAddToCartButton()
            }
            is GoldExclusiveProductState.LoggedOutAndGoldExclusive -> {
                fragment.showBrandBadgeStyleOne(fragment.getString(R.string.gold_exclusive_pdp_badge_text))
                fragment.binding.content.goldExclusiveCtaWidget.binding?.container?.visibility = View.VISIBLE
                fragment.binding.content.goldExclusiveCtaWidget.setTitleText(goldExclusiveDisplayState.title)
                fragment.binding.content.goldExclusiveCtaWidget.setSubtitleText(goldExclusiveDisplayState.subtitle)
                // Instead of calling hideActions, the logged-out branch shows the sign-in and
                // sign-up CTAs.
                fragment.binding.content.goldExclusiveCtaWidget.binding?.signInCta?.visibility = View.VISIBLE
                fragment.binding.content.goldExclusiveCtaWidget.binding?.signUpCta?.visibility = View.VISIBLE
                fragment.binding.content.goldExclusiveCtaWidget.binding?.joinGoldCta?.visibility = View.GONE
                fragment.binding.content.goldExclusiveCtaWidget.setOnClickListener(
                    ProductDetailsClickListener(fragment, 2)
                )
                fragment.binding.content.goldExclusiveSection.isVisible = true
                fragment.binding.content.productDetailWidget.setQuantityViewVisibility(View.GONE)
                fragment.binding.content.productDetailWidget.setDeliveryViewVisibility(View.GONE)
                fragment.refreshAddToCartButton()
            }
            // States that are not gold exclusive return early, so the section keeps whatever it
            // currently shows.
            GoldExclusiveProductState.NonGoldMemberAndNotGoldExclusive -> return
            GoldExclusiveProductState.GoldMemberAndNotGoldExclusive -> return
            null -> return
        }
    }
}
