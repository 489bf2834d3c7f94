/*
 * Chooses the action label for the shipping row from the shipping summary text and the latest
 * checkout response in the session repository, then writes the text, label and arrow visibility to
 * the shippingOrder view. Text containing the order-complete shipping string takes the selected
 * and available group path. Any other text, including null, is decided only by the first available
 * group's mode count.
 */
package com.landelin.moderncart.checkout.fragments

import android.view.View
import com.landelin.cart.R

internal class ActionNameHandler(private val fragment: ModernCheckoutFragment) :
    (String?) -> Unit {
    override fun invoke(shippingText: String?) {
        val repo = fragment.checkoutViewModel.checkoutSessionRepository

        // A null shippingText gives false here, so it falls to the else branch.
        val isExpedited = shippingText?.contains(fragment.checkoutViewModel.resourceProvider.getString(R.string.order_complete_shipping)) == true

        val action = when {
            isExpedited -> {
                val availableGroups =
                    repo.checkoutResponseLive.value
                        ?.shipping?.selected?.groups

                val isExpressOrExpedited = availableGroups?.any {
                    it.mode?.shipMethod.equals("Expedited", ignoreCase = true) ||
                            it.mode?.shipMethod.equals("Express", ignoreCase = true)
                } == true

                // No action is offered when every available group has a single shipping mode
                val disableShipOptions = repo.checkoutResponseLive.value
                    ?.shipping?.available?.groups
                    ?.all { availableGroupsModel -> availableGroupsModel.modes.size == 1 } ?: false

                // Order matters: the empty label wins even when an express group is selected.
                // Since all() on an empty group list is true, a response with no available groups
                // also gives an empty label.
                when {
                    disableShipOptions -> ""
                    isExpressOrExpedited -> fragment.checkoutViewModel.resourceProvider.getString(R.string.change_delivery_method)
                    else ->  fragment.checkoutViewModel.resourceProvider.getString(R.string.change)
                }
            }

            else -> {
                // A missing response or group yields 0, which never matches 1, so a label is still
                // chosen below.
                val availableGroupSize = repo.checkoutResponseLive.value
                    ?.shipping?.available?.groups?.firstOrNull()
                    ?.modes?.size ?: 0

                when {
                    availableGroupSize == 1 -> ""
                    shippingText?.contains(fragment.checkoutViewModel.resourceProvider.getString(R.string.dtc_flow_enabled)) == true -> fragment.checkoutViewModel.resourceProvider.getString(R.string.change)
                    else ->  fragment.checkoutViewModel.resourceProvider.getString(R.string.change_delivery_method)
                }
            }
        }

        fragment.binding?.shippingOrder?.setDetails(
            fragment.requireActivity().getColor(R.color.color_red),
            shippingText.orEmpty(),
            action
        )

        // The comparison ignores case, and the arrow is made invisible only when the label is the
        // change-delivery-method text.
        val shouldHideArrow = action.equals(fragment.checkoutViewModel.resourceProvider.getString(R.string.change_delivery_method),true)
        fragment.binding?.shippingOrder?.setArrowVisibility(if (shouldHideArrow) View.INVISIBLE else View.VISIBLE)
    }
}
