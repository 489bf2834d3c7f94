/*
 * Hosts two Compose groups in one frame. The shimmer shows from construction, and setTeaserDetails
 * swaps in the teaser card, after which the shimmer stays hidden.
 */
package com.landelin.shop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.landelin.repositories.content.model.HomeContentDetails
import com.landelin.shop.databinding.TeaserViewBinding

/**
 * The home's featured teaser as a view: the TeaserWidget card (contentGroup) or its shimmer
 * (loadingGroup). Taps on the card go to [onTeaserEvent].
 */
class TeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val teaserWidgetBinding: TeaserViewBinding = TeaserViewBinding.inflate(LayoutInflater.from(context), this, true)

    var onTeaserEvent: ((TeaserEvent) -> Unit)? = null

    init {
        teaserWidgetBinding.loadingGroup.setContent { TeaserShimmerWidget() }
        // Hidden until details arrive, so only the shimmer shows at first.
        teaserWidgetBinding.contentGroup.isVisible = false
    }

    fun setTeaserDetails(details: HomeContentDetails) {
        teaserWidgetBinding.contentGroup.setContent {
            // The lambda reads onTeaserEvent at tap time, so a listener set or changed after this
            // call still gets the events. With no listener set, taps are dropped.
            TeaserWidget(details = details) { event -> onTeaserEvent?.invoke(event) }
        }
        teaserWidgetBinding.loadingGroup.isVisible = false
        teaserWidgetBinding.contentGroup.isVisible = true
    }

    fun setStoryVisibility(visibility: Int) {
        this.visibility = visibility
    }
}
