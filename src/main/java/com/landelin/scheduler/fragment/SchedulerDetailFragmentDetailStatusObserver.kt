/*
 * Reacts to each scheduler detail status. It stores the loaded data in the detail view model,
 * decides whether the service or provider picker shows, and starts the time-slot load when only
 * one choice exists. Error statuses hand off to the fragment's error view with a matching
 * ErrorState. Every status, success or failure, then ends by resetting the footer: the continue
 * label is set, the button is disabled and the booking progress is hidden.
 */
package com.landelin.scheduler.fragment

import androidx.core.view.isVisible
import com.landelin.repositories.scheduler.model.SchedulerDetailResponseStatus
import com.landelin.reusuableui.error.ErrorState
import com.landelin.scheduler.R

internal class SchedulerDetailFragmentDetailStatusObserver(
    private val fragment: SchedulerDetailFragment
) : Function1<SchedulerDetailResponseStatus, Unit> {

    override operator fun invoke(schedulerDetailResponseStatus: SchedulerDetailResponseStatus) {
        when (schedulerDetailResponseStatus) {
            is SchedulerDetailResponseStatus.SchedulerDetailReady -> {
                // Only exactly one service counts as single. A null list gives null == 1, which is
                // false, so it is treated like several services and the picker shows.
                val singleService = schedulerDetailResponseStatus.schedulePayloadData.schedulingServices?.size == 1
                val schedulerData = schedulerDetailResponseStatus.schedulePayloadData
                if (singleService) {
                    // Slots load only if no paging data is held yet, so a repeated Ready status
                    // does not restart the calendar.
                    if (fragment.detailViewModel.pagingData.value == null) {
                        // With no service id, the load gets an empty string. No provider is passed
                        // at this stage.
                        fragment.detailViewModel.loadSchedulingTimeSlots(schedulerData.schedulingServices?.firstOrNull()?.storeServiceId.orEmpty(), null)
                    }
                }

                with(fragment) {
                    detailViewModel.selectedSchedulerDetailData = schedulerData
                    selectService(null)
                    // The service options show for two or more services.
                    binding.schedulerDetailServiceOptionSelector.selectServiceProviderLayout.isVisible = !singleService
                }
            }

            is SchedulerDetailResponseStatus.SchedulerDetailsWithProviderInfoReady -> {
                val schedulerData = schedulerDetailResponseStatus.schedulePayloadData
                with(fragment) {
                    // The pros take the options' place; the service chosen before stays chosen.
                    detailViewModel.selectedSchedulerDetailData = detailViewModel.selectedSchedulerDetailData
                        ?.copy(schedulingServiceItems = schedulerData.schedulingServiceItems) ?: schedulerData
                    selectService(null)
                }
                // The slot load uses the service the view model reports as selected, falling back
                // to the first service. If both are absent, the id is null.
                val schedulingMethod = (fragment.detailViewModel.findSelectedService() ?: schedulerData.schedulingServices?.firstOrNull())?.storeServiceId
                val providerList = schedulerData.schedulingServiceItems

                providerList?.let {
                    // A lone provider is marked selected on the item itself, which is the same
                    // object then handed to the adapter, and its slots load at once. With two or
                    // more providers the user picks one. An empty list loads nothing and hides the
                    // picker.
                    if (providerList.size == 1) {
                        val selectedProvider = providerList.firstOrNull()?.apply { isSelected = true }
                        fragment.detailViewModel.loadSchedulingTimeSlots(schedulingMethod, selectedProvider?.serviceId)
                    }
                    with(fragment) {
                        binding!!.schedulerDetailServiceOptionSelector.selectServiceProviderLayout.isVisible =
                            providerList.size > 1
                        serviceOptionAdapter?.submitList(providerList)
                    }
                }
            }

            // Both error branches skip the data update but still reach the footer reset below.
            SchedulerDetailResponseStatus.NoSchedulerDetailAvailable -> {
                fragment.showErrorView(ErrorState.ZERO_RESULTS)
            }

            SchedulerDetailResponseStatus.ServiceFailure -> {
                fragment.showErrorView(ErrorState.SERVICE_FAILURE)
            }
        }

        with(fragment) {
            binding!!.schedulerDetailContinueButton.setButtonWidgetText(getString(R.string.action_continue))
            setContinueButtonEnabled(false)
            binding!!.schedulerDetailBookingFooterProgress.isVisible = false
        }
    }
}
