/*
 * Applies a NikeCTAViewState to the product details layout. In the NikeCTAVisible state it shows
 * the container and widget, fills in the title and subtitle and attaches a join click listener.
 * Every other state hides the widget and collapses the container.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import com.landelin.repositories.pdp.model.NikeCTAViewState

internal class NikeCtaStateHandler(private val fragment: ProductDetailsFragment) :
    Function1<NikeCTAViewState, Unit> {
    override fun invoke(state: NikeCTAViewState) {
        if (state is NikeCTAViewState.NikeCTAVisible) {
            // binding!! throws if the fragment's view is gone, so states must only be delivered
            // while the view exists.
            fragment.binding!!.content.nikeCtaContainer.visibility =
                View.VISIBLE
            fragment.binding!!.content.nikeConnectedCtaWidget.binding?.root?.visibility = View.VISIBLE
            fragment.binding!!.content.nikeConnectedCtaWidget.setTitleText(
                state.title
            )
            fragment.binding!!.content.nikeConnectedCtaWidget.setSubtitleText(state.subtitle)
            fragment.binding!!.content.nikeConnectedCtaWidget.setClickListener(
                NikeCtaJoinClickListener(fragment)
            )
        } else {
            fragment.binding!!.content.nikeConnectedCtaWidget.hide()
            fragment.binding!!.content.nikeCtaContainer.visibility =
                View.GONE
        }
    }
}
