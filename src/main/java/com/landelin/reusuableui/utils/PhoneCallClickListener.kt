package com.landelin.reusuableui.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.landelin.core.logger.Logger

/**
 * "Call" button of the phone call dialog: closes the dialog and opens the dialer with
 * [phoneNumberUnformatted] filled in (the user still confirms the call).
 */
class PhoneCallClickListener(
    val phoneNumberUnformatted: String,
    val context: Context,
    val mode: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumberUnformatted"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("PhoneCallClickListener", "No dialer to call $phoneNumberUnformatted", e)
        }
    }
}
