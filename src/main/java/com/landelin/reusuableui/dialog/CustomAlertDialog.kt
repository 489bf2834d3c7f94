/*
 * Builds and shows one-off Android dialogs through static companion functions. Each call creates
 * its own Dialog or AlertDialog, fills it, wires its buttons and shows it, and no state is shared
 * between calls. Builder-based variants use AlertDialog buttons, which close the dialog after
 * their handler runs. Binding-based variants inflate a layout into a plain Dialog and dismiss it
 * by hand before calling the optional callback. The tip and zip code dialogs share one input
 * layout, and a local flag set by a key listener decides both the positive button's state and
 * whether the keyboard's action submits.
 */
package com.landelin.reusuableui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.AvsFailedDialogBinding
import com.landelin.reusuableui.databinding.ConfirmationDialogWidgetBinding
import com.landelin.reusuableui.databinding.DialogCommonCheckoutBinding
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import com.landelin.reusuableui.model.TipInputDialogData
import com.landelin.reusuableui.utils.PhoneCallClickListener

/**
 * Has no instance state; all behaviour sits in the companion object, so callers use
 * CustomAlertDialog.showX(...) directly.
 */
class CustomAlertDialog {
    companion object {

        /**
         * Fixes themed to false, so the default AlertDialog theme is used; with the default null
         * title no title is set.
         */
        fun showMessageDialogWithDefaults(
            context: Context, positiveText: String?,
            message: String?, title: String? = null
        ) =
            showMessageDialog(context, positiveText, message, title, false)

        /**Shows a dialog with a single positive button & an optional title
         * @param themed: decides which theme to use. True for the `R.style.PodMessageDialogStyle` theme,
         * false for the default theme*/
        fun showMessageDialog(context: Context, positiveText: String?, message: String?, title: String?, themed: Boolean) {
            val builder: AlertDialog.Builder
            // The two constructor overloads differ only in the explicit style resource passed for
            // the themed case.
            builder = if (themed) {
                AlertDialog.Builder(context, R.style.PodMessageDialogStyle)
            } else {
                AlertDialog.Builder(context)
            }
            // A null or empty title skips setTitle, so the builder never receives a blank title.
            if (!title.isNullOrEmpty()) {
                builder.setTitle(title)
            }
            builder.setMessage(message)
            // The button only dismisses; no result or callback reaches the caller.
            builder.setPositiveButton(positiveText) { dialogInterface, _ -> dialogInterface.dismiss() }
            val messageDialog = builder.create()
            // Non-cancelable: back press and outside touches do not close it, so the positive
            // button is the only way out.
            messageDialog.setCancelable(false)
            messageDialog.show()
        }

        /**Method to show a checkout dialog with two buttons and a title*/
        fun showCheckoutDialog(context: Context, message: String, title: String, positiveButtonText: String, negativeButtonText: String, listener: (() -> Unit)? = null) {
            // A plain Dialog styled with R.style.ItemDialog; its content comes from the checkout
            // binding inflated below.
            val dialog = Dialog(context, R.style.ItemDialog)
            dialog.setCancelable(false)

            val binding = DialogCommonCheckoutBinding.inflate(LayoutInflater.from(context))
            with(binding) {
                dialog.setContentView(root)

                // An empty title or negative text hides that view; the text is still assigned
                // afterwards but stays invisible. With txtNo hidden, txtYes is the only exit.
                if (title.isEmpty()) {
                    txtTitleConfirmationDialog.visibility = View.GONE
                }
                if (negativeButtonText.isEmpty()) {
                    txtNo.visibility = View.GONE
                }
                txtTitleConfirmationDialog.text = title
                txtContentConfirmationDialog.text = message
                txtYes.text = positiveButtonText
                txtNo.text = negativeButtonText
                txtNo.setOnClickListener { dialog.dismiss() }
                // The dialog is dismissed first and the listener runs afterwards; with a null
                // listener Yes behaves like No.
                txtYes.setOnClickListener {
                    dialog.dismiss()
                    listener?.invoke()
                }

                dialog.show()
            }
        }

        fun showConfirmationDialog(
            context: Context,
            message: String?,
            title: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            @ColorRes positiveTextColor: Int,
            @ColorRes negativeTextColor: Int,
            listener: (() -> (Unit))?
        ) {
            // Unlike the checkout dialog, this uses the default Dialog theme.
            val dialog = Dialog(context)
            dialog.setCancelable(false)

            val binding = ConfirmationDialogWidgetBinding.inflate(LayoutInflater.from(context))
            with(binding) {
                dialog.setContentView(root)

                // A null or empty string leaves the layout's own text in place rather than
                // blanking the view.
                if (!message.isNullOrEmpty()) {
                    txtContentConfirmationDialog.text = message
                }
                if (!title.isNullOrEmpty()) {
                    txtTitleConfirmationDialog.text = title
                }
                if (!positiveButtonText.isNullOrEmpty()) {
                    txtYes.text = positiveButtonText
                }
                if (!negativeButtonText.isNullOrEmpty()) {
                    txtNo.text = negativeButtonText
                }
                // 0 means no colour override; any other value is resolved through
                // context.getColor, so it must be a valid colour resource id.
                if (positiveTextColor != 0) {
                    txtYes.setTextColor(context.getColor(positiveTextColor))
                }
                if (negativeTextColor != 0) {
                    txtNo.setTextColor(context.getColor(negativeTextColor))
                }
                txtNo.setOnClickListener { dialog.dismiss() }
                txtYes.setOnClickListener {
                    dialog.dismiss()
                    listener?.invoke()
                }
                dialog.show()
            }
        }

        /**
         * Every optional argument defaults to null or 0, keeping the layout's texts and colours;
         * the listener has no default and must be passed, though it may be null.
         */
        fun showConfirmationDialogWithDefaults(
            context: Context,
            message: String? = null,
            title: String? = null,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            @ColorRes positiveTextColor: Int = 0,
            @ColorRes negativeTextColor: Int = 0,
            listener: (() -> (Unit))?
        ) = showConfirmationDialog(
            context,
            message,
            title,
            positiveButtonText,
            negativeButtonText,
            positiveTextColor,
            negativeTextColor,
            listener
        )

        fun showTwoButtonDialog(
            context: Context,
            message: String,
            title: String,
            positiveText: String? = null,
            negText: String? = null,
            @ColorRes positiveTextColor: Int = 0,
            positiveButtonListener: (() -> Unit)? = null,
            negButtonListener: (() -> Unit)? = null,
        ) {
            // This dialog stays cancelable, and each button's handler runs before AlertDialog
            // dismisses it on its own.
            val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
            builder.setTitle(title)
            builder.setMessage(message)
            // A null text leaves that button out entirely, so with both null the dialog has no
            // buttons and closes only by back press or outside touch.
            positiveText?.let {
                builder.setPositiveButton(positiveText) { _, _ -> positiveButtonListener?.invoke() }
            }
            negText?.let {
                builder.setNegativeButton(negText) { _, _ -> negButtonListener?.invoke() }
            }
            // show() creates and shows the dialog in one step; getButton returns a button only
            // once the dialog has been shown, which is why the colour is applied afterwards.
            val messageDialog = builder.show()
            if (positiveTextColor != 0) {
                messageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(positiveTextColor))
            }
        }

        /** Shows a titled dialog whose only button is positive*/
        fun showTitledDialog(context: Context, positiveText: String?, title: String?,
                             message: String?, @ColorRes colorTint: Int, cancelable: Boolean) {
            // Title and message may be null; cancelable is decided by the caller.
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(positiveText) { dialogInterface, _ -> dialogInterface.dismiss() }
            val dialog = builder.create()
            dialog.setCancelable(cancelable)
            dialog.show()
            // The tint is applied after show for the same reason as in showTwoButtonDialog: the
            // button exists only then.
            if (colorTint != 0) {
                val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                button.setTextColor(context.getColor(colorTint))
            }
        }

        fun showTitledDialogWithDefaults(
            context: Context, positiveText: String?, title: String?,
            message: String?, @ColorRes pulloutColorTint: Int = 0
        ) {
            // Always cancelable; a pulloutColorTint of 0 keeps the default button colour.
            showTitledDialog(context, positiveText, title, message, pulloutColorTint, true)
        }

        /**
         * No title, one dismissing button and no cancel by back press.
         */
        fun showMessageOnlyDialog(context: Context, positiveText: String?, message: String?) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(message)
            builder.setPositiveButton(positiveText) { dialogInterface, _ -> dialogInterface.dismiss() }
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        }

        fun showSingleButtonDialog(context: Context, buttonText: String?) {
            val dialog = Dialog(context)
            dialog.setCancelable(false)

            // The buttonText argument is written into txtTitleAvsDialog; a null or empty value
            // keeps the layout's text.
            val binding = AvsFailedDialogBinding.inflate(LayoutInflater.from(context))
            with(binding) {
                dialog.setContentView(root)

                if (!buttonText.isNullOrEmpty()) {
                    txtTitleAvsDialog.text = buttonText
                }
                // The single button only dismisses; nothing is reported back.
                txtOkayAvsDialog.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
        }

        /**
         * Shows a [Dialog] with a title, a message and an optional negative button
         * labelled [negativeButtonText].*/
        fun showNegativeButtonDialog(context: Context, message: String, title: String, negativeButtonText: String?) {
            // A null negativeButtonText yields a dialog with no buttons, closable only by back
            // press or outside touch since it stays cancelable; an empty string still adds a
            // button.
            val builder = AlertDialog.Builder(context, R.style.NegativeButtonDialogStyle)
            builder.setTitle(title)
            builder.setMessage(message)
            if (negativeButtonText != null) {
                builder.setNegativeButton(negativeButtonText) { dialogInterface, _ -> dialogInterface.dismiss() }
            }
            builder.show()
        }

        fun showCallbackDialog(context: Context, message: String?,
                               title: String?, positiveText: String?,
                               callback: (() -> Unit)?) {
            // The callback runs on the positive click and AlertDialog dismisses afterwards; with a
            // null callback the button just closes the dialog.
            with(AlertDialog.Builder(context)){
                this.setTitle(title)
                this.setMessage(message)
                this.setPositiveButton(positiveText) { _, _ -> callback?.invoke() }
                this.create().apply {
                    // Non-cancelable, so the positive button is the only exit and the callback
                    // path is always taken to leave.
                    setCancelable(false)
                    show()
                }
            }
        }

        fun showPhoneCallDialog(context: Context, phoneNumberUnformatted: String, message: String?) {
            // The title always comes from R.string.contact_restaurant; a null message becomes an
            // empty string.
            val builder = AlertDialog.Builder(context, R.style.AlertDialogStyle)
            builder.setTitle(context.getString(R.string.contact_restaurant))
            builder.setMessage(message ?: "")
            // OK opens the dialer with the number filled in, since ACTION_DIAL does not place the
            // call. The number goes into the tel: URI as given; a device without a dialer logs it.
            builder.setNeutralButton(context.getString(R.string.ok), PhoneCallClickListener(phoneNumberUnformatted, context, 0))
            // Cancel is placed in the positive slot and only dismisses.
            builder.setPositiveButton(context.getString(R.string.cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
            builder.show()
        }

        fun showTipInputDialog(
            context: Context,
            tipInputDialogData: TipInputDialogData,
            positiveButtonCallback: (String) -> Unit,
            negativeButtonCallback: () -> Unit
        ) {
            // Non-cancelable, so the user leaves only through the positive button, the negative
            // button or the keyboard action.
            Dialog(context).apply {
                setCancelable(false)
                val binding = InputDialogWidgetBinding.inflate(LayoutInflater.from(context))
                this.setContentView(binding.root)
                with(binding) {
                    this.titleView.text = tipInputDialogData.title
                    this.positiveButton.text = tipInputDialogData.positiveButtonText
                    this.negativeButton.text = tipInputDialogData.negativeButtonText

                    // infoView is shown only in the tip dialog; the zip code dialog leaves its
                    // visibility as the layout sets it.
                    this.infoView.visibility = View.VISIBLE
                    this.inputField.inputType = InputType.TYPE_CLASS_NUMBER

                    var tipText = ""
                    // maxSize caps the numeric value of the tip, while tip_input_field_length
                    // below caps how many digits may be typed.
                    val maxSize = context.resources.getInteger(R.integer.tip_size)
                    // The initial state depends only on whether a tip was prefilled; the prefilled
                    // value is not checked against maxSize until a key event arrives.
                    var buttonEnabled = tipInputDialogData.tipAmount.isNotEmpty()

                    if (buttonEnabled) {
                        inputField.setText(tipInputDialogData.tipAmount)
                    }
                    // The raw field text is passed to the callback before dismissing.
                    positiveButton.setOnClickListener {
                        tipText = inputField.text.toString()
                        positiveButtonCallback(tipText)
                        dismiss()
                    }
                    negativeButton.setOnClickListener {
                        negativeButtonCallback()
                        dismiss()
                    }
                    positiveButton.isEnabled = buttonEnabled
                    // 0.2 alpha dims the disabled button; 1.0 restores it.
                    positiveButton.alpha = if (buttonEnabled) 1.0f else .2f

                    inputField.hint = context.getString(R.string.tip_hint)
                    val filters = inputField.filters
                    // Appending keeps any filters the layout already set; for example, with a
                    // limit of 3, a fourth digit is rejected.
                    val newFilters = filters + InputFilter.LengthFilter(context.resources.getInteger(R.integer.tip_input_field_length))
                    inputField.filters = newFilters
                    // Enables the positive button only for a tip within the allowed maximum
                    inputField.setOnKeyListener { _, _, _ ->
                        val tip = inputField.text?.toString()?.toIntOrNull()
                        // Example with maxSize 100: "150" gives false, "80" gives true, and an
                        // empty field parses to null and gives false.
                        buttonEnabled = tip != null && tip <= maxSize
                        positiveButton.isEnabled = buttonEnabled
                        positiveButton.alpha = if (buttonEnabled) 1.0f else .2f
                        // Returning false leaves the key unconsumed so the EditText still handles
                        // it; the listener runs for key down and key up, so the up event sees the
                        // updated text.
                        false
                    }
                    // The keyboard action submits only when the same local flag is set, returning
                    // true to consume it; otherwise the action falls through to the default
                    // handling.
                    inputField.setOnEditorActionListener { _, _, _ ->
                        if (buttonEnabled) {
                            positiveButtonCallback(inputField.text.toString())
                            dismiss()
                            true
                        } else {
                            false
                        }
                    }
                    // The dialog is shown before focus is requested, and the soft input mode is
                    // set on its window afterwards so the keyboard opens with it.
                    show()
                    this.inputField.requestFocus()
                }
                // A dialog without a window is shown without forcing the keyboard.
                if (this.window != null) {
                    (this.window as Window).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        }

        /**
         * Reuses the tip dialog's layout but enables the positive button only for an exact length
         * rather than a value limit.
         */
        fun showZipCodeInputDialog(
            context: Context,
            title: String,
            positiveButtonText: String,
            negativeButtonText: String,
            zipcode: String,
            negativeButtonCallback: () -> Unit,
            positiveButtonCallback: (String) -> Unit
        ) {
            Dialog(context).apply {
                setCancelable(false)
                val binding = InputDialogWidgetBinding.inflate(LayoutInflater.from(context))
                this.setContentView(binding.root)
                with(binding) {
                    titleView.text = title
                    positiveButton.text = positiveButtonText
                    negativeButton.text = negativeButtonText
                    positiveButton.setOnClickListener {
                        positiveButtonCallback(inputField.text.toString())
                        dismiss()
                    }
                    negativeButton.setOnClickListener {
                        negativeButtonCallback()
                        dismiss()
                    }

                    inputField.inputType = InputType.TYPE_CLASS_NUMBER
                    // Only a digits-only zipcode is prefilled; anything else leaves the field
                    // empty.
                    if (TextUtils.isDigitsOnly(zipcode)) {
                        inputField.setText(zipcode)
                    }
                    inputField.hint = context.getString(R.string.zip_code_hint)
                    val filters = inputField.filters
                    // The length limit is appended after the prefill, so a prefilled value is not
                    // trimmed by it.
                    val newFilters = filters + InputFilter.LengthFilter(context.resources.getInteger(R.integer.zip_code_size))
                    inputField.filters = newFilters
                    // Example with zip_code_size 5: a prefilled "12345" starts enabled, "1234"
                    // starts disabled.
                    var buttonEnabled = inputField.text?.length == context.resources.getInteger(R.integer.zip_code_size)

                    positiveButton.isEnabled = buttonEnabled
                    positiveButton.alpha = if (buttonEnabled) 1.0f else .2f
                    // Enables the positive button only once a complete zip code is entered
                    inputField.setOnKeyListener { _, _, _ ->
                        buttonEnabled = inputField.text?.length == context.resources.getInteger(R.integer.zip_code_size)
                        // Same rule as the initial check, re-evaluated on each key event so the
                        // button follows the field's length.
                        positiveButton.isEnabled = buttonEnabled
                        positiveButton.alpha = if (buttonEnabled) 1.0f else .2f
                        false
                    }
                    // Submits through the keyboard action only while the length matches, mirroring
                    // the positive button.
                    inputField.setOnEditorActionListener { _, _, _ ->
                        if (buttonEnabled) {
                            positiveButtonCallback(inputField.text.toString())
                            dismiss()
                            true
                        } else {
                            false
                        }
                    }
                    show()
                    inputField.requestFocus()
                }
                if (this.window != null) {
                    (this.window as Window).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
            }
        }

        fun showZipCodeInputDialogWithDefaults(
            context: Context,
            title: String,
            positiveButtonText: String,
            negativeButtonText: String,
            currentZipCode: String,
            positiveButtonCallback: (String) -> Unit
        ) {
            // Passes an empty lambda as the negative callback, so the negative button just
            // dismisses; the positive callback stays last so callers can pass it as a trailing
            // lambda.
            showZipCodeInputDialog(
                context,
                title,
                positiveButtonText,
                negativeButtonText,
                currentZipCode,
                {},
                positiveButtonCallback
            )
        }
    }
}
