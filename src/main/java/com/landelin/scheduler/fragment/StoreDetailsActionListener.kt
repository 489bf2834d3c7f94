/*
 * Handles action taps from the confirmation store list. The fragment passes it to the adapter as
 * the click callback. It opens map navigation or the phone dialer with the tapped item's links,
 * through the fragment's activity.
 */
package com.landelin.scheduler.fragment

import com.landelin.reusuableui.utils.StoreUtil
import com.landelin.scheduler.enum_.StoreDetailsActionEnum
import com.landelin.scheduler.model.SchedulerDetailsItemModel

internal class StoreDetailsActionListener(
    private val fragment: SchedulerConfirmationFragment
) : (SchedulerDetailsItemModel) -> Unit {
    override fun invoke(model: SchedulerDetailsItemModel) {
        // Any other action value is ignored.
        when (model.actionButtonClickEvent) {
            StoreDetailsActionEnum.DIRECTIONS -> StoreUtil.openMapNavigation(
                fragment.requireActivity(), model.mapNavigationLink
            )

            StoreDetailsActionEnum.CALL -> StoreUtil.openDialer(
                fragment.requireActivity(), model.phoneNavigationLink
            )

            else -> {}
        }
    }
}
