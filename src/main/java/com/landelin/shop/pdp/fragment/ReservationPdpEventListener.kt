/*
 * Turns each ReservationPdpEvent into one action on the product details fragment. The action may
 * toggle its progress bar, show brand onboarding, forward a size chart effect, navigate, open a
 * custom tab or launch a coroutine. The listener keeps no state of its own and reaches everything
 * through the fragment it was built with.
 */
package com.landelin.shop.pdp.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landelin.repositories.pdp.model.ProductDetailWidgetEffect
import com.landelin.reusuableui.customtabs.CustomTabsWebViewUtility
import com.landelin.shop.R
import com.landelin.shop.pdp.reservations.ReservationPdpEvent
import kotlinx.coroutines.launch

internal class ReservationPdpEventListener(
    private val fragment: ProductDetailsFragment
) : Function1<ReservationPdpEvent, Unit> {

    override fun invoke(event: ReservationPdpEvent) {
        when (event) {
            ReservationPdpEvent.HideProgress -> fragment.binding.progressBar.visibility = View.GONE
            ReservationPdpEvent.DisplayProgress -> fragment.binding.progressBar.visibility = View.VISIBLE
            ReservationPdpEvent.OnNikeConnect -> fragment.showBrandOnboarding()
            ReservationPdpEvent.NavigateToSizeChart ->
                fragment.handleEffect(ProductDetailWidgetEffect.NavigateToSizeChart, false)
            ReservationPdpEvent.SignInClickListener -> {
                // Sign-in runs in the view lifecycle scope, so the redirect is cancelled if the
                // fragment's view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch(
                    block = { fragment.redirectToWebViewLogin() }
                )
            }
            // Privacy policy and terms of use open the same terms_of_use destination and differ
            // only in the PAGE_TYPE argument.
            ReservationPdpEvent.PrivacyPolicyClickListener ->
                fragment.findNavController().navigate(R.id.terms_of_use, bundleOf("PAGE_TYPE" to "Privacy Policy"), null)
            ReservationPdpEvent.TermsOfUseClickListener ->
                fragment.findNavController().navigate(R.id.terms_of_use, bundleOf("PAGE_TYPE" to "Terms of Use"), null)
            ReservationPdpEvent.FAQClickListener -> {
                fragment.productDetailsViewModel.analyticsTracker.trackAction("release_pdp_info&faq_button")
                // Falls back to default_dsg_web_url when the reservation config, its urls or
                // faqUrl is null.
                val faqUrl = fragment.remoteConfigManager.productReservationConfig?.urls?.faqUrl
                    ?: fragment.getString(R.string.default_dsg_web_url)
                CustomTabsWebViewUtility.openCustomTab(fragment, faqUrl)
            }
            ReservationPdpEvent.ProgramTermsClickListener -> {
                CustomTabsWebViewUtility.openCustomTab(fragment, fragment.getString(R.string.env_reservation_program_terms))
            }
            ReservationPdpEvent.EnterDrawClickListener -> {
                // Entering the draw launches in the fragment's own lifecycle scope rather than the
                // view's, with the block built by EnterDrawAction.
                fragment.lifecycleScope.launch(block = fragment.EnterDrawAction())
            }
            ReservationPdpEvent.OnLeaveDrawSuccess -> {
                // Posts a result under the key RefreshSneakerCard on the activity's fragment
                // manager. A listener registered there for that key receives this eCode with
                // StateEntered false, and the progress bar is hidden afterwards.
                fragment.requireActivity().supportFragmentManager.setFragmentResult(
                    "RefreshSneakerCard",
                    bundleOf("eCode" to fragment.args.eCode, "StateEntered" to false)
                )
                fragment.binding.progressBar.visibility = View.GONE
            }
            // The product information opens in place on the reservations page (no details link is
            // offered there), so there is nothing to navigate to.
            ReservationPdpEvent.OnProductInformationClick -> Unit
            is ReservationPdpEvent.ProductLinkClickListener -> {
                CustomTabsWebViewUtility.openCustomTab(fragment, event.link)
            }
        }
    }
}
