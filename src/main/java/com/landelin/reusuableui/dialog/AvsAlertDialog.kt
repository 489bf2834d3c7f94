package com.landelin.reusuableui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.landelin.reusuableui.R

/**
 * Tells the shopper that the address could not be verified (AVS) and shows it as [message]. Its
 * button closes the dialog and then runs [onCancel], when there is one.
 */
class AvsAlertDialog(
    context: Context,
    private val message: String,
    private val onCancel: (() -> Unit)?,
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.avs_failed_dialog)
        findViewById<TextView>(R.id.dialogMessage).text = message
        findViewById<TextView>(R.id.dialogCheckoutCancel).setOnClickListener {
            dismiss()
            onCancel?.invoke()
        }
    }
}
