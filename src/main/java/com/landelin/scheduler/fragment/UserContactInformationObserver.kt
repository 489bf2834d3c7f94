/*
 * Updates the contact information widget when contact details arrive, hides the loader once
 * scheduler detail data exists and shows the authentication group only while logged out.
 */
package com.landelin.scheduler.fragment

import android.view.View
import androidx.core.view.isVisible
import com.landelin.scheduler.R
import com.landelin.scheduler.viewmodel.UserContactInformationState

internal class UserContactInformationObserver(private val fragment: SchedulerDetailFragment) : (UserContactInformationState) -> Unit {
    override fun invoke(state: UserContactInformationState) = with(fragment) {
        when(state) {
            is UserContactInformationState.HasContactDetail -> {
                with(binding.contactInformationWidget) {
                    // The text has three lines: first and last name, email, phone number; the
                    // arrow is made INVISIBLE, which keeps its space in the layout.
                    updateContent(
                        requireActivity().getColor(R.color.colorPrimary),
                        with(state.contactData) { "$firstName $lastName\n$email\n$phoneNumber" },
                        getString(R.string.info_edit),
                    )
                    setArrowVisibility(View.INVISIBLE)
                }
                detailViewModel.validateContactInformation()
            }

            else -> Unit
        }
        // Hide the loader once scheduler detail data is available
        detailViewModel.selectedSchedulerDetailData?.let {
            // This loader check and the login check below run for every state, not only
            // HasContactDetail.
            detailViewModel.showLoading(false)
        }
        binding.authenticationViewGroup.isVisible = !authenticationRepository.isLoggedIn()
    }
}
