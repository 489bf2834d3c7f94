/*
 * Turns Play Core's request to open an update screen into a launch through the activity's
 * updateLauncher, so the result arrives in the callback registered in
 * InAppUpdateActivity.onCreate. The requestCode it receives is not used.
 */
package com.landelin.reusuableui.base

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.model.AppUpdateType

/** Responsible for launching the update flow with the proper activity result launcher. */
class UpdateFlowStarter(
    private val activity: InAppUpdateActivity,
    private val updateType: Int
) : IntentSenderForResultStarter {
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        // Both branches build the same request from the intent, fill-in intent and flags, so
        // immediate and flexible flows report to the same launcher callback.
        if (updateType == AppUpdateType.IMMEDIATE) {
            val request =
                IntentSenderRequest.Builder(intent)
                    .setFillInIntent(fillInIntent)
                    .setFlags(flagsValues, flagsMask)
                    .build()

            // If updateLauncher is null, no screen is shown and no result is delivered.
            activity.updateLauncher?.launch(request)
        } else {
            val request =
                IntentSenderRequest.Builder(intent)
                    .setFillInIntent(fillInIntent)
                    .setFlags(flagsValues, flagsMask)
                    .build()

            activity.updateLauncher?.launch(request)
        }
    }
}
