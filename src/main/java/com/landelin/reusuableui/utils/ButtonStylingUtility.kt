/*
 * Applies the library's enabled or disabled look to a button: a background drawable plus white or
 * dark-gray text. Some variants also set an accessibility description. Every method ignores a null
 * button. Only setButtonEnabled changes the button's enabled state; the other methods change its
 * appearance alone.
 */
package com.landelin.reusuableui.utils

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.landelin.reusuableui.R

object ButtonStylingUtility {

    /**
     * isPrimary chooses the enabled or disabled look, but contentText becomes the
     * contentDescription in both cases. The button's isEnabled is not touched.
     */
    fun styleButtonWithContentText(
        context: Context,
        button: AppCompatButton?,
        isPrimary: Boolean,
        contentText: String,
    ) {

        button?.apply {
            if (isPrimary) {
                this.background = ContextCompat.getDrawable(context, R.drawable.button_enabled_background)
                this.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                this.contentDescription = contentText
            } else {
                this.background = ContextCompat.getDrawable(context, R.drawable.button_disabled_background)
                this.setTextColor(ContextCompat.getColor(context, R.color.base_dark_gray))
                this.contentDescription = contentText
            }
        }
    }

    /**
     * The description is the enabled or disabled string resource formatted with the button's
     * current text, so the text must be set before this is called or the description will name the
     * old text.
     */
    fun styleButtonWithStringDescription(
        context: Context,
        button: AppCompatButton?,
        isPrimary: Boolean,
    ) {

        button?.apply {
            if (isPrimary) {
                this.background = ContextCompat.getDrawable(context, R.drawable.button_enabled_background)
                this.setTextColor(ContextCompat.getColor(context, R.color.base_white))
                this.contentDescription = context.getString(R.string.button_enabled_content_description, this.text)
            } else {
                this.background = ContextCompat.getDrawable(context, R.drawable.button_disabled_background)
                this.setTextColor(ContextCompat.getColor(context, R.color.base_dark_gray))
                this.contentDescription = context.getString(R.string.button_disabled_content_description, this.text)
            }
        }
    }

    /**
     * Gives a form's submit button the primary look while it is enabled and the secondary look
     * while it is not. A null button is ignored.
     */
    fun buttonBackGroundStatus(
        context: Context,
        button: android.widget.Button?,
        isEnabled: Boolean,
    ) {
        button?.apply {
            // The drawable and the text colour are chosen from the same flag, so the two cannot
            // get out of step.
            this.background = ContextCompat.getDrawable(context, if (isEnabled) R.drawable.button_enabled_background else R.drawable.button_disabled_background)
            this.setTextColor(ContextCompat.getColor(context, if (isEnabled) R.color.base_white else R.color.base_dark_gray))
        }
    }

    /** Enables or disables the button and gives it the matching background and text colour. */
    fun setButtonEnabled(
        context: Context,
        button: android.widget.Button?,
        isEnabled: Boolean,
    ) {
        // The safe call sets isEnabled only for a non-null button, and the styling call that
        // follows also checks for null.
        button?.isEnabled = isEnabled
        buttonBackGroundStatus(context, button, isEnabled)
    }

    /**
     * Changes appearance only. The button keeps its current enabled state, unlike
     * setButtonEnabled.
     */
    fun setButtonStyle(
        context: Context,
        button: android.widget.Button?,
        isEnabled: Boolean,
    ) = buttonBackGroundStatus(context, button, isEnabled)
}
