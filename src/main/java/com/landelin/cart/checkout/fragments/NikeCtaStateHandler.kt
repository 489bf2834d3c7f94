/*
 * Maps each NikeCTAState onto the fragment's ctaWidget. Both show states set title, subtitle and
 * visibility and attach a click action. The hide state removes the widget from the layout, and any
 * other state leaves it untouched.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.checkout.viewmodel.NikeCTAState

class NikeCtaStateHandler(private val fragment: OrderConfirmationFragment) : (NikeCTAState) -> Unit {
    override fun invoke(state: NikeCTAState) {
        when (state) {
            is NikeCTAState.ShowNikeLoggedInCTA -> {
                fragment.binding?.ctaWidget?.setTitleText(state.title)
                fragment.binding?.ctaWidget?.setSubtitleText(state.subtitle)
                fragment.binding?.ctaWidget?.visibility = View.VISIBLE
                // Signed-in users get the connect flow, while the guest branch below attaches
                // NikeOnboardAction instead.
                fragment.binding?.ctaWidget?.setClickListener(NikeConnectedJoinAction(fragment))
            }

            is NikeCTAState.ShowNikeGuestCTA -> {
                fragment.binding?.ctaWidget?.setTitleText(state.title)
                fragment.binding?.ctaWidget?.setSubtitleText(state.subtitle)
                fragment.binding?.ctaWidget?.visibility = View.VISIBLE
                fragment.binding?.ctaWidget?.setClickListener(NikeOnboardAction(fragment))
            }

            is NikeCTAState.HideNikeCTA -> {
                // Only visibility changes here, so title, subtitle and listener keep their last
                // values for a later show state.
                fragment.binding?.ctaWidget?.visibility = View.GONE
            }

            else -> {
                // Other states leave the CTA widget as it is
            }
        }
    }
}
