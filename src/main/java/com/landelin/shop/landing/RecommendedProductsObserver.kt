/*
 * Shows or hides the recently viewed and recommended product sections from a recommendation event.
 * NoRecommendation hides both sections. HasRecommendedProducts decides each section separately,
 * and any other content changes nothing.
 */
package com.landelin.shop.landing

import androidx.core.view.isVisible
import com.landelin.core.event.EventWrapper
import com.landelin.repositories.recommendations.models.RecommendedProductState

class RecommendedProductsObserver(
    private val fragment: ShopTabFragment
) : (EventWrapper<RecommendedProductState>) -> Unit {
    override fun invoke(value: EventWrapper<RecommendedProductState>) {
        when (val state = value.getContent()) {
            is RecommendedProductState.NoRecommendation -> {
                fragment.binding!!.recommendedView.isVisible = false
                fragment.binding!!.recentlyViewedView.isVisible = false
            }
            is RecommendedProductState.HasRecommendedProducts -> {
                with(state) {
                    // Each section is shown and given Compose content only when its list has
                    // items, so one can show while the other stays hidden. For example, 3 recently
                    // viewed items and 0 recommended show only the recently viewed section.
                    if (recentlyViewed.items.isNotEmpty()) {
                        fragment.binding!!.recentlyViewedView.isVisible = true
                        // setContent replaces any earlier composition, so a repeat event redraws
                        // the section with the new products.
                        fragment.binding!!.recentlyViewedView.setContent {
                            RecentlyViewedContent(
                                productInfo = recentlyViewed,
                                fragment = fragment
                            )
                        }
                    } else {
                        fragment.binding!!.recentlyViewedView.isVisible = false
                    }
                    if (recommended.items.isNotEmpty()) {
                        fragment.binding!!.recommendedView.isVisible = true
                        fragment.binding!!.recommendedView.setContent {
                            RecommendedContent(
                                productInfo = recommended,
                                fragment = fragment
                            )
                        }
                    } else {
                        fragment.binding!!.recommendedView.isVisible = false
                    }
                }
            }
            else -> {
                // No operation performed
            }
        }
    }
}
