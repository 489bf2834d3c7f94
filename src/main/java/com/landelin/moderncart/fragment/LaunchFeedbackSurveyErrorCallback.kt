/*
 * Handles a failed survey launch by showing a dialog that invites the user to make a phone call,
 * using the fragment's context and strings.
 */
package com.landelin.moderncart.fragment

import com.landelin.cart.R
import com.landelin.reusuableui.dialog.CustomAlertDialog
import com.zalbetia.digital.mobilesdk.MDExternalError

class LaunchFeedbackSurveyErrorCallback(private val fragment: ModernCartFragment)
    : (MDExternalError?) -> Unit {
    /**
     * The error value is not read, so any failure, null included, shows the same dialog;
     * requireContext throws if the fragment is detached.
     */
    override fun invoke(error: MDExternalError?) {
        fragment.let {
            CustomAlertDialog.showPhoneCallDialog(
                it.requireContext(),
                it.getString(R.string.navigate_invite_to_call_message_for_survey_error),
                it.getString(R.string.action_phone_call_now)
            )
        }
    }
}
