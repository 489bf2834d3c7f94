/*
 * Builds and shows the library's dialogs from a Context. Some methods use AlertDialog.Builder with
 * one of the library's themes; others inflate a view-binding layout into a plain Dialog and wire
 * its buttons themselves. Every method returns Unit, so a caller can react only through the
 * callbacks it passes in, and most buttons get a listener object built here from a callback and an
 * integer. A null or empty string usually leaves the builder or layout default in place, and a
 * colour argument of 0 means no recolouring. Recolouring is done after show, because an
 * AlertDialog creates its buttons only when it is shown.
 */
package com.landelin.reusuableui.utils

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.AvsFailedDialogBinding
import com.landelin.reusuableui.databinding.ConfirmationDialogWidgetBinding
import com.landelin.reusuableui.databinding.DialogCommonCheckoutBinding
import com.landelin.reusuableui.databinding.InputDialogWidgetBinding
import kotlin.jvm.internal.Ref

/**
 * Holds no state: every entry point is in the companion, so callers write
 * AlertDialogUtil.showAlert(...) without creating an instance.
 */
class AlertDialogUtil {

    companion object {
        fun showAlert(
            context: Context,
            positiveButtonText: String?,
            message: String?,
            title: String? = null,
            useAltTheme: Boolean
        ) {
            // The alternative theme is passed to the builder constructor, so it has to be chosen
            // before any content is set.
            val builder = if (useAltTheme) {
                AlertDialog.Builder(context, R.style.AltAlertDialogTheme)
            } else {
                AlertDialog.Builder(context)
            }
            // A null or empty title leaves the builder without a title, so no title area is shown.
            title?.let {
                if (title.isNotEmpty()) {
                    builder.setTitle(title)
                }
            }

            builder.setMessage(message)
            builder.setPositiveButton(positiveButtonText, DialogDismissButtonClickListener(1))

            val dialog = builder.create()

            // With cancelable false, the back key and touches outside the dialog do not close it;
            // only the positive button's listener can.
            dialog.setCancelable(false)

            dialog.show()
        }

        /**
         * Same one-button alert with the default theme. The trailing comma and the default title
         * let callers leave out the title.
         */
        fun showAlertOptionalTitle(
            context: Context,
            positiveButtonText: String?,
            message: String?,
            title: String? = null,
        ) {
            showAlert(
                context = context,
                positiveButtonText = positiveButtonText,
                message = message,
                title = title,
                useAltTheme = false
            )
        }

        /**
         * A button is added only when its text is non-null, so leaving out both texts gives a
         * dialog with no buttons. Each callback is wrapped in its own DialogDismissListener with a
         * different integer.
         */
        fun showConfirmDialog(
            context: Context,
            message: String,
            title: String,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            color: Int = 0,
            positiveCallback: (() -> Unit)? = null,
            negativeCallback: (() -> Unit)? = null,
        ) {
            val builder = AlertDialog.Builder(context, R.style.ConfirmAlertDialogTheme)
            builder.setTitle(title)
            builder.setMessage(message)

            if (positiveButtonText != null) {
                builder.setPositiveButton(
                    positiveButtonText,
                    DialogDismissListener(
                        positiveCallback, 2
                    )
                )
            }

            if (negativeButtonText != null) {
                builder.setNegativeButton(
                    negativeButtonText,
                    DialogDismissListener(
                        negativeCallback, 3
                    )
                )
            }
            // builder.show() creates and shows the dialog in one call and returns it, which is why
            // getButton can be used just below.
            val show = builder.show()

            // The colour is a colour resource id resolved through context.getColor, and 0 skips
            // it. Only the positive button is tinted; the negative keeps the theme colour.
            if (color != 0) {
                val positiveButton = show.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(
                    context.getColor(
                        color
                    )
                )
            }
        }

        /**
         * Plain Dialog showing the AvsFailedDialogBinding layout. A null or empty message keeps
         * whatever text the layout already has, and the single button gets no callback.
         */
        fun showMessageDialog(context: Context, message: String?) {
            val dialog = Dialog(context)
            dialog.setCancelable(false)
            val binding = AvsFailedDialogBinding.inflate(LayoutInflater.from(context))

            dialog.setContentView(binding.root)

            message?.let {
                if (message.isNotEmpty()) {
                    binding.message.text = message
                }
            }

            // The listener is given the dialog itself, so it has a reference to the window it
            // belongs to.
            binding.button.setOnClickListener(DialogButtonClickListener(dialog, null, 0))

            dialog.show()
        }

        /**
         * Checkout-themed, non-cancelable dialog. An empty title hides the title view, and an
         * empty negative text hides noBtn; the texts are still assigned afterwards, which does not
         * bring a hidden view back.
         */
        fun showCheckoutDialog(
            context: Context,
            message: String,
            title: String,
            positiveButtonText: String,
            negativeButtonText: String,
            positiveCallback: (() -> Unit)? = null,
        ) {
            val dialog = Dialog(context, R.style.CheckoutDialogTheme)
            dialog.setCancelable(false)
            val binding = DialogCommonCheckoutBinding.inflate(LayoutInflater.from(context))

            dialog.setContentView(binding.root)

            if (title.isEmpty()) {
                binding.title.visibility = View.GONE
            }

            if (negativeButtonText.isEmpty()) {
                binding.noBtn.visibility = View.GONE
            }

            binding.title.text = title
            binding.message.text = message
            binding.yesBtn.text = positiveButtonText
            binding.noBtn.text = negativeButtonText
            // The no button carries no callback. Only yesBtn receives positiveCallback, and the
            // two listeners get different integers (2 and 3).
            binding.noBtn.setOnClickListener(DialogButtonClickListener(dialog, null, 2))
            binding.yesBtn.setOnClickListener(DialogButtonClickListener(dialog, positiveCallback, 3))
            dialog.show()
        }

        /**
         * Every string is optional: null or empty keeps the layout's own text, so calling with
         * only a context shows the layout's defaults. Colours are resource ids, and 0 keeps the
         * layout colour.
         */
        fun showConfirmationWidgetDialog(
            context: Context,
            message: String? = null,
            title: String? = null,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            positiveColor: Int = 0,
            negativeColor: Int = 0,
            positiveCallback: (() -> Unit)? = null,
        ) {
            val dialog = Dialog(context)
            dialog.setCancelable(false)
            val binding = ConfirmationDialogWidgetBinding.inflate(LayoutInflater.from(context))

            dialog.setContentView(binding.root)

            message?.let {
                if (message.isNotEmpty()) {
                    binding.message.text = message
                }
            }

            title?.let {
                if (title.isNotEmpty()) {
                    binding.title.text = title
                }
            }

            positiveButtonText?.let {
                if (positiveButtonText.isNotEmpty()) {
                    binding.yesBtn.text = positiveButtonText
                }
            }

            negativeButtonText?.let {
                if (negativeButtonText.isNotEmpty()) {
                    binding.noBtn.text = negativeButtonText
                }
            }

            if (positiveColor != 0) {
                binding.yesBtn.setTextColor(context.getColor(positiveColor))
            }

            if (negativeColor != 0) {
                binding.noBtn.setTextColor(context.getColor(negativeColor))
            }

            // Both buttons get the same integer, 1, and differ only in the callback: noBtn gets
            // null and yesBtn gets positiveCallback.
            binding.noBtn.setOnClickListener(DialogButtonClickListener(dialog, null, 1))
            binding.yesBtn.setOnClickListener(DialogButtonClickListener(dialog, positiveCallback, 1))
            dialog.show()
        }

        /**
         * Forwards every argument unchanged, with the same defaults as
         * showConfirmationWidgetDialog.
         */
        fun showConfirmationWidgetDialogOptionalArgs(
            context: Context,
            message: String? = null,
            title: String? = null,
            positiveButtonText: String? = null,
            negativeButtonText: String? = null,
            positiveColor: Int = 0,
            negativeColor: Int = 0,
            positiveCallback: (() -> Unit)? = null,
        ) {
            showConfirmationWidgetDialog(
                context = context,
                message = message,
                title = title,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                positiveColor = positiveColor,
                negativeColor = negativeColor,
                positiveCallback = positiveCallback
            )
        }

        /**
         * Unlike the other AlertDialog variants, this one is cancelable by default, so the back
         * key or an outside touch can close it unless cancelable is false.
         */
        fun showInfoDialog(
            context: Context,
            positiveButtonText: String?,
            title: String?,
            message: String?,
            color: Int = 0,
            cancelable: Boolean = true,
        ) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(positiveButtonText, DialogDismissButtonClickListener(3))
            val dialog = builder.create()
            dialog.setCancelable(cancelable)
            dialog.show()

            // The tint runs after dialog.show(), because getButton only returns the button once
            // the dialog has been shown.
            if (color != 0) {
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(
                    context.getColor(
                        color
                    )
                )
            }
        }

        /**
         * Positional pass-through to showInfoDialog. The parameter order matches, so nothing is
         * reordered.
         */
        fun showInfoDialogOptionalArgs(
            context: Context,
            positiveButtonText: String?,
            title: String?,
            message: String?,
            color: Int = 0,
            cancelable: Boolean = true
        ) {
            showInfoDialog(context, positiveButtonText, title, message, color, cancelable)
        }

        /**
         * Confirm-themed dialog with a neutral button built from the raw number and the context,
         * plus an OK positive button. The title and button labels come from string resources, not
         * from the arguments.
         */
        fun showPhoneCallDialog(
            context: Context,
            phoneNumberUnformatted: String,
            message: String?,
        ) {
            val builder = AlertDialog.Builder(context, R.style.ConfirmAlertDialogTheme)

            // Set the dialog title, message, and buttons
            builder.setTitle(context.getString(R.string.phone_call_dialog_title))
            // A null message becomes an empty string rather than being passed to setMessage as
            // null.
            builder.setMessage(message ?: "")

            // Set up the buttons
            builder.setNeutralButton(
                context.getString(R.string.phone_call_button_label),
                PhoneCallClickListener(phoneNumberUnformatted, context, 0)
            )
            builder.setPositiveButton(context.getString(R.string.ok), DialogDismissButtonClickListener(0))

            // Create and show the dialog
            builder.show()
        }

        /**
         * The only button is the negative one, added only when its text is non-null; its
         * DialogDismissListener has no callback. The builder default leaves the dialog cancelable.
         */
        fun showNoticeDialog(context: Context, message: String, title: String, negativeButtonText: String?) {
            val builder = AlertDialog.Builder(context, R.style.NoticeAlertDialogTheme)

            // Set the dialog title, message, and buttons
            builder.setTitle(title)
            builder.setMessage(message)

            // Set up the buttons
            negativeButtonText?.let {
                builder.setNegativeButton(negativeButtonText, DialogDismissListener(null, 0))
            }

            // Create and show the dialog
            builder.show()
        }

        /** Confirm / cancel dialog; the callback runs on the positive button only. */
        fun showConfirmationDialog(
            context: Context,
            message: String?,
            title: String?,
            positiveButtonText: String?,
            negativeButtonText: String?,
            color: Int,
            positiveCallback: () -> Unit,
        ) = showConfirmDialog(context, message ?: "", title ?: "", positiveButtonText, negativeButtonText, color, positiveCallback)

        /** One-button dialog that runs the action when the button is tapped. */
        fun showActionDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveButtonText: String?,
            action: () -> Unit,
        ) = showPositiveDialog(context, message, title, positiveButtonText, action)

        /**
         * Single-button, non-cancelable dialog. Note the parameter order (message before title),
         * which showActionDialog follows when it forwards. The callback may be null and is handed
         * to DialogDismissListener.
         */
        fun showPositiveDialog(
            context: Context,
            message: String?,
            title: String?,
            positiveButtonText: String?,
            callback: (() -> Unit)?
        ) {
            val builder = AlertDialog.Builder(context)

            // Set the dialog title, message, and buttons
            builder.setTitle(title)
            builder.setMessage(message)

            builder.setPositiveButton(positiveButtonText, DialogDismissListener(callback, 1))

            val dialog = builder.create()

            dialog.setCancelable(false)

            //Show the dialog
            dialog.show()
        }

        /**
         * Non-cancelable numeric input dialog prefilled with zipcode. The view named
         * negativeButton shows positiveButtonText and carries the listener that receives
         * positiveButtonCallback, while the view named positiveButton shows negativeButtonText and
         * has no callback.
         */
        fun showInputDialog(
            context: Context,
            title: String,
            positiveButtonText: String,
            negativeButtonText: String,
            zipcode: String,
            positiveButtonCallback: (String) -> Unit
        ) {
            val dialog = Dialog(context)

            dialog.setCancelable(false)
            val binding = InputDialogWidgetBinding.inflate(LayoutInflater.from(context))

            dialog.setContentView(binding.root)

            //Title of the dialog
            binding.titleText.text = title

            //Negative button
            val negativeButton = binding.negativeButton
            negativeButton.text = positiveButtonText
            // A fresh Ref.ObjectRef (its element starts as null) goes to MultiActionClickListener
            // together with the binding, the callback and the dialog.
            negativeButton.setOnClickListener(MultiActionClickListener(0, Ref.ObjectRef<String>(), binding, positiveButtonCallback, dialog))

            //Positive button

            val positiveButton = binding.positiveButton
            positiveButton.text = negativeButtonText
            positiveButton.setOnClickListener(DialogButtonClickListener(dialog, null, 2))

            //Input Box

            val editText = binding.inputEditText
            // TYPE_CLASS_NUMBER opens a numeric keyboard. The text is only prefilled when zipcode
            // is all digits, so a value containing other characters is dropped and the field
            // starts blank.
            editText.inputType = InputType.TYPE_CLASS_NUMBER

            if (TextUtils.isDigitsOnly(zipcode)) {
                editText.setText(zipcode)
            }

            editText.hint = context.getString(R.string.zip_code_hint)

            val filters = editText.filters
            // Appending to the existing filters keeps any filters the layout already set.
            // LengthFilter cuts typed or pasted text at the zip_code_size resource value.
            editText.filters = filters + InputFilter.LengthFilter(context.resources.getInteger(R.integer.zip_code_size))

            // The confirm button is only enabled once the input has the full zipcode length
            val isDisabled = Ref.BooleanRef()
            // Despite its name, the flag is true when the length equals the size, and true means
            // enabled. For example, if the resource gave 5, a prefilled "1234" gives 4 ≠ 5, so the
            // button starts disabled at alpha 0.2.
            isDisabled.element = editText.text?.length == context.resources.getInteger(R.integer.zip_code_size)

            negativeButton.isEnabled = isDisabled.element

            negativeButton.alpha = if (isDisabled.element) {
                1f
            } else {
                0.2f
            }

            // The key listener and the editor-action listener receive the same BooleanRef object,
            // so a change made through one is seen by the other.
            editText.setOnKeyListener(InputLengthKeyListener(isDisabled, binding, context))

            editText.setOnEditorActionListener(PositiveEditorActionListener(isDisabled, positiveButtonCallback, binding, dialog, 1))

            dialog.show()

            // Focus is requested after show so the field is focused in the live window.
            editText.requestFocus()

            // ALWAYS_VISIBLE asks for the soft keyboard when the window takes focus. It is set
            // after show, on the window the shown dialog owns.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

        /**
         * Asks before removing a saved card: the remove button is coloured with the given colour
         * resources and runs onRemove; cancel only closes the dialog.
         */
        fun showSavedPaymentRemoveDialog(
            context: Context,
            message: String,
            btn1BackgroundColor: Int,
            btn1TextColor: Int,
            onRemove: () -> Unit,
        ) {
            // The negative button has a null listener; AlertDialog still closes itself when it is
            // tapped. onRemove runs only from the positive button.
            val dialog = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(com.landelin.reusuableui.R.string.common_remove) { _, _ -> onRemove() }
                .setNegativeButton(com.landelin.reusuableui.R.string.cancel, null)
                .show()
            // getButton is called on the dialog returned by show(), so the positive button already
            // exists.
            val removeButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            removeButton.setTextColor(context.getColor(btn1TextColor))
            // Both arguments are colour resource ids compared as ids. When they are equal, only
            // the text colour changes and the button keeps its default background.
            if (btn1BackgroundColor != btn1TextColor) {
                removeButton.setBackgroundColor(context.getColor(btn1BackgroundColor))
            }
        }
    }
}
