/*
 * Lays out the empty cart's recommendation area once a RecommendedProductsResult arrives. With no
 * recommendations, it hides the recommended group and, as an animated constraint change, pins the
 * promotional layout to the top with the recycler view below it. With recommendations, it fills
 * the recently viewed and recommended Compose views, shows each one only when its list has
 * products, and then reveals the group. On both paths the bottom login view is shown only when
 * showLoginOption is set.
 */
package com.landelin.cart.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.landelin.cart.R
import com.landelin.cart.viewmodel.RecommendedProductsResult
import com.landelin.reusuableui.composables.components.RecommendedProductList

class CartFragmentObserveRecommendedProductsLambda(private val fragment: CartFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.apply {
            // The recommendations have come: the empty cart's shimmers give way.
            binding?.recommendedProductsCompose?.visibility = View.GONE
            binding?.recommendedListCompose?.visibility = View.GONE
            // The result must be a RecommendedProductsResult; the when covers its two subtypes.
            when (val recommendedData = (result as RecommendedProductsResult)) {
                is RecommendedProductsResult.NoRecommendedProducts -> {
                    fragment.binding?.apply {
                        recommendedGroup?.visibility = View.GONE
                        // Runs only when the binding has recommendedLayout; without it, the group
                        // is still hidden but the constraints stay as they were.
                        recommendedLayout?.let { container ->
                            val set = ConstraintSet()
                            // Cloning copies the container's current constraints, so the
                            // connections below change the existing layout rather than build a new
                            // one.
                            set.clone(container)
                            // Called before applyTo so that the constraint change is animated;
                            // passing null uses the default transition.
                            TransitionManager.beginDelayedTransition(container, null)

                            // The promotional layout is pinned to the parent's top, its bottom is
                            // tied to the recycler view's top, and it spans the full width.
                            set.connect(
                                R.id.promotional_layout, ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID, ConstraintSet.TOP
                            )
                            set.connect(
                                R.id.promotional_layout, ConstraintSet.BOTTOM,
                                R.id.recyclerView, ConstraintSet.TOP
                            )
                            set.connect(
                                R.id.promotional_layout, ConstraintSet.START,
                                ConstraintSet.PARENT_ID, ConstraintSet.START
                            )
                            set.connect(
                                R.id.promotional_layout, ConstraintSet.END,
                                ConstraintSet.PARENT_ID, ConstraintSet.END
                            )
                            // Pixel size of the dimension resource, used as the recycler view's
                            // top margin from the parent.
                            val margin = resources.getDimensionPixelSize(R.dimen.gap_14_150)
                            set.connect(
                                R.id.recyclerView, ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin
                            )
                            set.connect(
                                R.id.recyclerView, ConstraintSet.START,
                                ConstraintSet.PARENT_ID, ConstraintSet.START
                            )
                            set.connect(
                                R.id.recyclerView, ConstraintSet.END,
                                ConstraintSet.PARENT_ID, ConstraintSet.END
                            )
                            set.connect(
                                R.id.recyclerView, ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin
                            )
                            // None of the connections above take effect until the set is applied
                            // to the container.
                            set.applyTo(container)

                            fragment.binding?.apply {
                                // Because this sits inside the recommendedLayout check, bottomView
                                // keeps its visibility on this path when that layout is absent.
                                bottomView?.visibility = if (recommendedData.showLoginOption) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }

                is RecommendedProductsResult.HasRecommendedProducts -> {
                    // Loading Recently Viewed
                    recommendedData.recentlyViewed?.let { recentlyViewed ->
                        if (recentlyViewed.products.isNotEmpty()) {
                            // Reached only when recentlyViewed is non-null and has products; a
                            // null recentlyViewed leaves this view's visibility unchanged, while
                            // an empty list hides it below.
                            binding?.recentlyViewedView?.visibility = View.VISIBLE
                            // Both lists send card clicks to the fragment's
                            // recentlyViewedAndRecommendedClick, so taps in either row are handled
                            // the same way.
                            binding?.recentlyViewedView?.setContent {
                                RecommendedProductList(
                                    products = recentlyViewed.products,
                                    headerTitle = recentlyViewed.title,
                                    onCardEvent = { item ->
                                        recentlyViewedAndRecommendedClick.invoke(item)
                                    }
                                )
                            }
                        } else {
                            binding?.recentlyViewedView?.visibility = View.GONE
                        }
                    }

                    // Loading Recommended Products
                    if (recommendedData.productsRecommended.products.isNotEmpty()) {
                        // Unlike recently viewed, productsRecommended is read without a null
                        // check; an empty list hides this view.
                        binding?.recommendedView?.visibility = View.VISIBLE
                        binding?.recommendedView?.setContent {
                            RecommendedProductList(
                                products = recommendedData.productsRecommended.products,
                                headerTitle = recommendedData.productsRecommended.title,
                                onCardEvent = { item ->
                                    recentlyViewedAndRecommendedClick.invoke(item)
                                }
                            )
                        }
                    } else {
                        binding?.recommendedView?.visibility = View.GONE
                    }

                    // The group is revealed even when both lists came back empty, in which case
                    // the views inside it stay hidden or unchanged.
                    binding?.recommendedGroup?.visibility = View.VISIBLE

                    fragment.binding?.apply {
                        bottomView?.visibility = if (recommendedData.showLoginOption) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }
}
