/*
 * Handles a fragment result that carries contact details. It reads a ContactInformationModel
 * stored under the CONTACT_INFORMATION key and, when one is found, posts it to the detail view
 * model as a HasContactDetail state. The result key passed in is not checked.
 */
package com.landelin.scheduler.fragment

import android.os.Bundle
import android.os.Parcelable
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.scheduler.viewmodel.UserContactInformationState

@Suppress("DEPRECATION")
internal class SchedulerDetailFragmentContactInformationResultListener(
    private val fragment: SchedulerDetailFragment
) : Function2<String, Bundle, Unit> {

    override operator fun invoke(key: String, bundle: Bundle) {
        // From API 33 the typed getParcelable is used. Older releases only have the untyped form,
        // which is why the cast and the DEPRECATION suppression are needed.
        val contactInformationModel = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("CONTACT_INFORMATION", ContactInformationModel::class.java)
        } else {
            bundle.getParcelable<Parcelable>("CONTACT_INFORMATION") as? ContactInformationModel
        }
        // A missing value, or one of another type, gives null and leaves the live data unchanged.
        contactInformationModel?.let {
            with(fragment) {
                detailViewModel.contactInformationLiveData.setValue(
                    UserContactInformationState.HasContactDetail(contactInformationModel)
                )
            }
        }
    }
}
