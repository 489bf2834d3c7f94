/*
 * Lays out the recommendations area of the cart screen once a recommended products result arrives.
 * Two compose views are hidden first whatever the result, then the result type decides the layout.
 * With no recommendations the group is hidden and the title is re-anchored to the top of the
 * parent through an animated constraint change. With recommendations, the recently viewed and
 * recommended sections are each rendered in their compose views or hidden when empty. Both paths
 * set the footer from the result's isVisible flag.
 */
package com.landelin.moderncart.fragment

import android.view.View
import com.landelin.moderncart.viewmodel.RecommendedProductsResult
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.UNSET
import androidx.transition.TransitionManager
import com.landelin.cart.R
import com.landelin.core.extensions.dpToPx
import com.landelin.core.extensions.orZero

class ModernCartFragmentRecommendedProductsObserver(private val fragment: ModernCartFragment) :
    Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The recommendations have come: the empty cart's shimmers give way.
        fragment.binding?.recommendationsComposeView?.visibility = View.GONE
        fragment.binding?.shimmerComposeView?.visibility = View.GONE
        // A result of any other type stops after the two views above are hidden.
        when (result) {
            is RecommendedProductsResult.NoRecommendedProducts -> {
                // The whole group is hidden, yet the constraint changes below still run on
                // recommendationsLayout.
                fragment.binding?.recommendationsGroup?.visibility = View.GONE
                fragment.binding?.let { binding ->

                    val parent = binding.recommendationsLayout

                    // 1) Grab a fresh copy of the current constraints
                    val cs = ConstraintSet().apply {
                        clone(parent)
                    }

                    // 2) Animate the layout changes applied below
                    TransitionManager.beginDelayedTransition(parent, null)

                    // 3) Re-anchor title (tvRecommended):
                    //    now we sit at the very top of the parent
                    cs.connect(R.id.tvRecommended, TOP, PARENT_ID, TOP)
                    cs.connect(R.id.tvRecommended, BOTTOM, R.id.rvRecommendedProductList, TOP)
                    cs.connect(R.id.tvRecommended, START, PARENT_ID, START)
                    cs.connect(R.id.tvRecommended, END, PARENT_ID, END)
                    // 8 dp is turned into pixels with the root view's context; if binding or
                    // context is missing the value is null and orZero makes the top margin 0.
                    val margin = fragment.binding?.root?.context?.let { 8.dpToPx(it) }
                    cs.setMargin(R.id.tvRecommended, TOP, margin.orZero())

                    // 4) Constrain the list to the parent's sides; its top goes to UNSET (-1)
                    cs.connect(R.id.rvRecommendedProductList, START, PARENT_ID, START)
                    cs.connect(R.id.rvRecommendedProductList, END, PARENT_ID, END)
                    cs.connect(R.id.rvRecommendedProductList, TOP, UNSET, TOP)

                    // 5) Apply them all in one go
                    cs.applyTo(parent)
                    // The footer follows result.isVisible here just as in the other branch.
                    fragment.binding?.recommendationsFooter?.visibility =
                        if (result.isVisible) View.VISIBLE else View.GONE
                }
            }

            is RecommendedProductsResult.HasRecommendedProducts -> {

                // A null recentlyViewed leaves its view untouched, while a present but empty
                // product list hides it.
                result.recentlyViewed?.let { recentlyViewed ->
                    if (recentlyViewed.products.isNotEmpty()) {
                        fragment.binding?.recentlyViewedView?.apply {
                            visibility = View.VISIBLE
                            // setContent replaces any earlier content of this compose view, so a
                            // repeated result redraws the section.
                            setContent {
                                renderRecentlyViewed(
                                    recentlyViewed = recentlyViewed,
                                    fragment = fragment
                                )
                            }
                        }
                    } else {
                        fragment.binding?.recentlyViewedView?.visibility = View.GONE
                    }
                }

                // takeIf turns an empty product list into null, which sends control to run and
                // hides the view.
                result.recommendedProducts.takeIf {
                    it.products.isNotEmpty()
                }?.let { recommendedProduct ->
                    fragment.binding?.recommendedProductsView?.apply {
                        visibility = View.VISIBLE
                        setContent {
                            renderRecommendedProduct(
                                recommendedProduct = recommendedProduct,
                                fragment = fragment
                            )
                        }
                    }
                } ?: run {
                    fragment.binding?.recommendedProductsView?.visibility = View.GONE
                }

                // The group is made visible even when both sections above end up hidden.
                fragment.binding?.recommendationsGroup?.visibility = View.VISIBLE

                fragment.binding?.recommendationsFooter?.visibility =
                    if (result.isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
