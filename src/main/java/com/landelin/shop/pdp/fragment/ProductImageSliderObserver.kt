package com.landelin.shop.pdp.fragment

import androidx.lifecycle.Observer
import com.landelin.core.event.EventWrapper

/**
 * Observer for product image slider data updates.
 *
 * Passes new image data to the image slider of the product details screen, where a tap opens them full screen.
 *
 * @param fragment Reference to parent ProductDetailsFragment
 */
internal class ProductImageSliderObserver(
    private val fragment: ProductDetailsFragment
) : Observer<Any> {

    /**
     * Handles image slider data updates.
     */
    override fun onChanged(eventWrapper: Any) {
        // The element type is not checked, and the list is passed on as is. A null result, meaning
        // already handled, skips the update.
        val images = (eventWrapper as EventWrapper<ArrayList<*>>).getContentIfNotHandled()
        images?.let {
            fragment.binding!!.content.imageSlider.run { setGalleryViewEnabled(true); setImageSliderData(it) }
        }
    }

}
