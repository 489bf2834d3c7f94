package com.landelin.shop.pdp.fragment

import android.view.View

// mode 0 tracks sponsored product views, any other mode clears the focus of the personalization fields
class ProductDetailsScrollListener(
    private val fragment: ProductDetailsFragment,
    private val mode: Int
) : View.OnScrollChangeListener {
    /**
     * With mode 0 a threshold kept in fragment.pendingValue starts at the view height plus 100 and
     * only ever grows. It is raised to the sponsored layout's screen y, which was captured on the
     * previous scroll event, because locationOnScreen is only refreshed after the threshold is
     * set. Pending sponsored views are sent once the threshold is within the view's height plus
     * scrollY. For example, with height 1000, a stored y of 0 and no threshold yet, the threshold
     * becomes 1100 and the items are sent once scrollY reaches 100. Any other mode clears the
     * personalization inputs' focus.
     */
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (mode) {
            0 -> {
                // Sends the pending sponsored product views once the tracked position is scrolled into sight
                val currentValue = fragment.pendingValue ?: (v.height + 100)
                // locationOnScreen[1] is the y coordinate written by getLocationOnScreen.
                fragment.pendingValue = currentValue.coerceAtLeast(fragment.locationOnScreen[1])
                val binding = fragment.binding!!
                binding.content.sponsoredProductsLayout.getLocationOnScreen(fragment.locationOnScreen)
                val viewModel = fragment.productDetailsViewModel
                val visibility = (fragment.pendingValue ?: Int.MAX_VALUE) <= v.height + scrollY
                viewModel.isBannerShown = visibility
                viewModel.apply {
                    if (visibility) {
                        pendingItems.forEach {
                            onSponsoredProductViewed(it)
                        }
                        // The list is replaced after sending, so each pending item is reported
                        // only once.
                        pendingItems = arrayListOf()
                    }
                }
            }

            else -> {
                // Focus is cleared only on upward scrolls; nothing happens if the personalization
                // widget or its binding is null.
                if (scrollY < oldScrollY) {
                    fragment.binding!!.run {
                        content.productDetailWidget.personalizationWidget?.binding?.also {
                            it.personalizedInputContainer1.apply {
                                inputField.clearFocus()
                            }
                            it.personalizedInputContainer2.apply {
                                inputField.clearFocus()
                            }
                            it.personalizedInputContainer3.apply {
                                inputField.clearFocus()
                            }
                            it.personalizedInputContainerNumber.apply {
                                inputField.clearFocus()
                            }
                        }
                    }
                }
            }
        }
    }

}
