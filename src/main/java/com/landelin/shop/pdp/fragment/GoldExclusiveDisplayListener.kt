package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.pdp.model.GoldExclusiveProductState
import com.landelin.shop.R

/**
 * Fills the gold-exclusive badge, CTA and fulfillment views for the shopper's state. States for
 * products that are not gold-exclusive change nothing.
 */
internal class GoldExclusiveDisplayListener(
    private val fragment: ProductDetailsFragment
) : (EventWrapper<GoldExclusiveProductState>) -> Unit {

    override fun invoke(event: EventWrapper<GoldExclusiveProductState>) {
        // Null content goes to the null branch and leaves the views untouched.
        when (val goldExclusiveDisplayState = event.getContentIfNotHandled()) {
            is GoldExclusiveProductState.GoldMemberAndGoldExclusive -> {
                fragment.showBrandBadgeStyleOne(fragment.getString(R.string.gold_exclusive_pdp_badge_text))
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.container?.visibility = View.VISIBLE
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.titleText = goldExclusiveDisplayState.title
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.subtitleText = goldExclusiveDisplayState.subtitle
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.hideActions()
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.joinGoldCta?.visibility = View.GONE

                //show delivery & quantity views
                fragment.binding.productDetailsContent.fulfillmentWidget.setQuantityViewVisibility(View.VISIBLE)
                // Only the gold-member branch shows quantity and delivery and reloads delivery
                // options. Both other exclusive branches hide them.
                fragment.binding.productDetailsContent.fulfillmentWidget.setDeliveryViewVisibility(View.VISIBLE)
                fragment.binding.productDetailsContent.fulfillmentWidget.refreshDeliveryOptions()
                // The top margin is applied only when the CTA has ConstraintLayout params. For any
                // other params the cast gives null and no margin is set.
                val marginLayoutParams =
                    fragment.binding.productDetailsContent.goldExclusiveCtaWidget.layoutParams as? ConstraintLayout.LayoutParams
                marginLayoutParams?.setMargins(
                    0,
                    fragment.resources.getDimensionPixelSize(com.landelin.core.R.dimen.double_padding_size),
                    0,
                    0
                )
                fragment.binding.productDetailsContent.goldExclusiveSection.isVisible = true
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.setOnClickListener(ExclusiveCtaClickListener())
                // Every branch that shows the section refreshes add-to-cart last, after the
                // section and fulfillment views are set.
                fragment.refreshAddToCartButton()
            }
            is GoldExclusiveProductState.NonGoldMemberAndGoldExclusive -> {
                fragment.showBrandBadgeStyleOne(fragment.getString(R.string.gold_exclusive_pdp_badge_text))
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.container?.visibility = View.VISIBLE
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.titleText = goldExclusiveDisplayState.title
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.subtitleText = goldExclusiveDisplayState.subtitle
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.hideActions()
                // Non-members get the join action. Signed-out users get sign-in and sign-up
                // instead.
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.joinGoldCta?.visibility = View.VISIBLE
                // The same listener class is used for signed-out users, with 1 here and 2 there.
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.setOnClickListener(
                    ProductDetailsClickListener(fragment, 1)
                )

                //hide delivery & quantity views
                fragment.binding.productDetailsContent.fulfillmentWidget.setQuantityViewVisibility(View.GONE)
                fragment.binding.productDetailsContent.fulfillmentWidget.setDeliveryViewVisibility(View.GONE)
                fragment.binding.productDetailsContent.goldExclusiveInfoWidget.setOnLinkClickListener(
                    GoldExclusiveLinkListener(fragment)
                )
                fragment.binding.productDetailsContent.goldExclusiveInfoWidget.visibility = View.VISIBLE
                fragment.binding.productDetailsContent.goldExclusiveSection.isVisible = true
                fragment.refreshAddToCartButton()
            }
            is GoldExclusiveProductState.LoggedOutAndGoldExclusive -> {
                fragment.showBrandBadgeStyleOne(fragment.getString(R.string.gold_exclusive_pdp_badge_text))
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.container?.visibility = View.VISIBLE
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.titleText = goldExclusiveDisplayState.title
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.subtitleText = goldExclusiveDisplayState.subtitle
                // This branch does not call hideActions. Sign-in and sign-up are shown explicitly,
                // and join is hidden.
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.signInCta?.visibility = View.VISIBLE
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.signUpCta?.visibility = View.VISIBLE
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.binding?.joinGoldCta?.visibility = View.GONE
                fragment.binding.productDetailsContent.goldExclusiveCtaWidget.setOnClickListener(
                    ProductDetailsClickListener(fragment, 2)
                )
                fragment.binding.productDetailsContent.goldExclusiveSection.isVisible = true
                fragment.binding.productDetailsContent.fulfillmentWidget.setQuantityViewVisibility(View.GONE)
                fragment.binding.productDetailsContent.fulfillmentWidget.setDeliveryViewVisibility(View.GONE)
                fragment.refreshAddToCartButton()
            }
            // These branches neither hide nor reset views set by an earlier exclusive state.
            GoldExclusiveProductState.NonGoldMemberAndNotGoldExclusive -> return
            GoldExclusiveProductState.GoldMemberAndNotGoldExclusive -> return
            null -> return
        }
    }
}
