/*
 * Chooses the delivery speed tile's subtitle from the delivery description and the session's
 * current checkout response, then writes the description and subtitle to j and sets its arrow.
 * There are two paths: descriptions containing the ship-to-me text look at the selected and
 * available groups, and all others count the modes of the first available group only. The fragment
 * calls it from the deliveryDescription LiveData and directly with each new checkout response.
 */
package com.landelin.cart.checkout.fragments

import android.view.View
import com.landelin.cart.R

/**
 * A non-String value makes the cast throw ClassCastException.
 */
internal class CheckoutFragmentDeliveryDescriptionObserver(val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null description is allowed. It shows an empty title and falls to the else branch.
        val description = value as String?

        val checkoutViewModel = fragment.checkoutViewModel()
        // Resources and the session repository are read through the view model, not through the
        // fragment's injected fields.
        val resourceProvider = checkoutViewModel.resourceProvider
        val checkoutSessionRepository = checkoutViewModel.checkoutSessionRepository
        val subTitle: String
        if (description != null && description.contains(resourceProvider.getString(R.string.shipping_method_ship_to_me))) {
            val selectedResponse = checkoutSessionRepository.checkoutResponseView.value
            // This is null when there is no response or no selected groups, and false for an empty
            // group list; either way it is not true.
            val hasExpeditedOrExpress = selectedResponse?.shipping?.selected?.groups?.any {
                "Expedited".equals(it.mode?.description ?: "", ignoreCase = true) ||
                        "Express".equals(it.mode?.description ?: "", ignoreCase = true)
            }
            val availableResponse = checkoutSessionRepository.checkoutResponseView.value
            // true when every available group offers exactly one mode
            val singleModePerGroup = availableResponse?.shipping?.available?.groups?.all { it.modes?.size == 1 }
            // all() is true for an empty available list, which gives an empty subtitle; a null
            // response gives null and takes the first branch. Available groups with mode counts
            // [1, 2] give false, so the Expedited/Express check decides.
            subTitle = if (singleModePerGroup != true) {
                if (hasExpeditedOrExpress == true) {
                    resourceProvider.getString(R.string.choose_one_method)
                } else {
                    resourceProvider.getString(R.string.shipping_method_change)
                }
            } else {
                ""
            }
        } else {
            val checkoutResponse = checkoutSessionRepository.checkoutResponseView.value
            // Only the first available group is counted; with no response the count is 0, which is
            // not 1 and so produces a subtitle.
            val modeCount = checkoutResponse?.shipping?.available?.groups?.firstOrNull()?.modes?.size ?: 0
            subTitle = if (modeCount != 1) {
                // A null description with no response falls through to choose_one_method, which
                // then hides the arrow below.
                if (description != null && description.contains(resourceProvider.getString(R.string.shipping_method_same_day))) {
                    resourceProvider.getString(R.string.shipping_method_change)
                } else {
                    resourceProvider.getString(R.string.choose_one_method)
                }
            } else {
                ""
            }
        }

        // The arguments are passed in order (color, description, subtitle); a null description
        // shows as "".
        fragment.binding?.j?.updateContent(
            fragment.requireActivity().getColor(R.color.content_neutral_primary),
            description ?: "",
            subTitle
        )
        // The arrow hides exactly when the subtitle is the choose_one_method text. INVISIBLE keeps
        // its layout space.
        fragment.binding?.j?.setArrowVisibility(
            if (subTitle.equals(
                    fragment.checkoutViewModel()
                        .resourceProvider
                        .getString(R.string.choose_one_method),
                    ignoreCase = true
                )
            ) View.INVISIBLE else
                View.VISIBLE
        )
    }
}
