package com.landelin.reusuableui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.DialogProperties
import com.landelin.reusuableui.R

/**
 * The alert dialog the feature screens open, on [ComposeAlertDialog]. The screens name its parts in
 * several ways (positive text / yes title / OK label, negative text / no title / cancel label, one
 * listener for both buttons or one per button); each name maps onto the same dialog. A button with
 * empty text is not shown. Button callbacks that take a String receive the button's text; the yes / no
 * pair reports both of its buttons to [onNoClick]. The negative button and Back close the dialog (until its
 * title or message changes), whether or not the screen listens to them.
 */
@Composable
fun showAlertDialog(
    title: String = "",
    message: String = "",
    negativeButtonText: String = "",
    positiveButtonText: String = "",
    event: (() -> Unit)? = null,
    subtitle: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    dismissDialogListener: ((AlertDialogEvent) -> Unit)? = null,
    positiveClickListenerText: String? = null,
    negativeClickListenerText: String? = null,
    onPositiveClickListener: (() -> Unit)? = null,
    onPositiveButtonClick: (() -> Unit)? = null,
    positiveButtonColor: Int = R.color.red_primary,
    yesTitle: String? = null,
    noTitle: String? = null,
    onNoClick: ((String) -> Unit)? = null,
    oKLabel: String? = null,
    cancelLabel: String? = null,
    editMessage: String? = null,
    okAction: ((String) -> Unit)? = null,
    icAler: Int? = null,
    properties: DialogProperties = DialogProperties(),
    dialogProperties: DialogProperties? = null,
) {
    var open by remember(title, message) { mutableStateOf(true) }
    if (!open) return
    val positive = positiveText ?: positiveClickListenerText ?: yesTitle ?: oKLabel ?: positiveButtonText
    val negative = negativeText ?: negativeClickListenerText ?: noTitle ?: cancelLabel ?: negativeButtonText
    val description = listOfNotNull(subtitle ?: message, editMessage).filter { it.isNotEmpty() }.joinToString("\n\n")
    ComposeAlertDialog(
        title = title,
        description = description,
        positiveButtonText = positive,
        negativeButtonText = negative,
        positiveColorResId = positiveButtonColor,
        properties = dialogProperties ?: properties,
    ) { action ->
        dismissDialogListener?.invoke(action)
        when (action) {
            AlertDialogEvent.OnPositiveAction -> {
                event?.invoke()
                onPositiveClickListener?.invoke()
                onPositiveButtonClick?.invoke()
                okAction?.invoke(positive)
                onNoClick?.invoke(positive)
            }
            AlertDialogEvent.OnNegativeAction -> {
                open = false
                if (positive.isEmpty()) event?.invoke()
                onNoClick?.invoke(negative)
            }
            else -> Unit
        }
    }
}
