/*
 * Builds navigation actions out of the scheduler detail screen. One goes to the contact bottom
 * sheet and carries optional contact details; two others move without arguments to the question
 * screen and the appointment details screen. The class has a private constructor and is used only
 * through its companion factories, each returning a NavDirections for a NavController to follow.
 */
package com.landelin.scheduler.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.scheduler.R
import java.io.Serializable

class SchedulerDetailFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal contact details compare equal.
     */
    data class ActionSchedulerDetailFragmentToContactBottomSheetFragment(
        val contactInformation: ContactInformationModel?,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_scheduler_detail_fragment_to_contact_bottom_sheet_fragment

        /**
         * Arguments are rebuilt on each read. The contact model goes in under contactInformation,
         * as a Parcelable if the type implements it, otherwise as a Serializable. A null model is
         * stored as a null entry.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ContactInformationModel::class.java)) {
                result.putParcelable("contactInformation", this.contactInformation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ContactInformationModel::class.java)) {
                result.putSerializable("contactInformation", this.contactInformation as Serializable?)
            } else {
                // A type that is neither Parcelable nor Serializable fails here, when the
                // arguments are read, not when the action is created.
                throw UnsupportedOperationException(ContactInformationModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    companion object {
        fun actionSchedulerDetailFragmentToContactBottomSheetFragment(contactInformation: ContactInformationModel?): NavDirections =
            ActionSchedulerDetailFragmentToContactBottomSheetFragment(contactInformation)

        /**
         * These two actions carry no arguments, so ActionOnlyNavDirections with just the action id
         * is enough.
         */
        fun actionSchedulerDetailFragmentToSchedulerQuestionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_scheduler_detail_fragment_to_scheduler_question_fragment)

        fun actionSchedulerDetailFragmentToSchedulerAppointmentDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_scheduler_detail_fragment_to_scheduler_appointment_details_fragment)
    }
}
