package com.landelin.reusuableui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.EmbeddedProgressIndicatorButtonBinding

/**
 * Button with a label and an embedded progress indicator. Presses animate the background between
 * [defaultState], [activeState] and [restState] (ARGB colours); touches are handled by
 * [TouchDispatcher] case 0, which issues the click itself.
 */
class EmbeddedProgressIndicatorButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: EmbeddedProgressIndicatorButtonBinding =
        EmbeddedProgressIndicatorButtonBinding.inflate(LayoutInflater.from(context), this)

    /** Enabled for clicks; a disabled button shows [restState]. */
    var isButtonEnabled: Boolean = true
        private set

    /** A disabled but selectable button still clicks on press. */
    var isSelectable: Boolean = false

    val defaultState: Int = ContextCompat.getColor(context, R.color.embedded_button_default)
    val activeState: Int = ContextCompat.getColor(context, R.color.embedded_button_active)
    val restState: Int = ContextCompat.getColor(context, R.color.embedded_button_rest)

    /** Colour resources of the label while pressed / while disabled. */
    val activeTextColor: Int = R.color.embedded_button_active_text
    val restTextColor: Int = R.color.embedded_button_rest_text
    private val defaultTextColor: Int = R.color.embedded_button_default_text

    val enabledState: Boolean
        get() = isButtonEnabled && !isLoading

    private var isLoading = false

    init {
        isClickable = true
        isFocusable = true
        background = ColorDrawable(defaultState)
        binding.buttonText.setTextColor(ContextCompat.getColor(context, defaultTextColor))
        setOnTouchListener(TouchDispatcher(this, 0))
    }

    /**
     * Colour resources of a restyled button (0 keeps the default look). The pressed ones show
     * while the button is touched.
     */
    var backgroundColorRes: Int = 0
        set(value) { field = value; applyColorResources(isPressed) }
    var textColorRes: Int = 0
        set(value) { field = value; applyColorResources(isPressed) }
    var strokeColorRes: Int = 0
        set(value) { field = value; applyColorResources(isPressed) }
    var pressedBackgroundColorRes: Int = 0
    var pressedTextColorRes: Int = 0

    /**
     * Outlined (tertiary) look: no fill, border and label in [colorRes], or in the default label
     * colour when it is null.
     */
    fun setTertiaryBackground(colorRes: Int?) {
        val color = colorRes ?: defaultTextColor
        backgroundColorRes = android.R.color.transparent
        strokeColorRes = color
        textColorRes = color
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (pressedBackgroundColorRes != 0 || pressedTextColorRes != 0) applyColorResources(pressed)
    }

    private fun applyColorResources(pressed: Boolean) {
        val fillRes = if (pressed && pressedBackgroundColorRes != 0) pressedBackgroundColorRes else backgroundColorRes
        val textRes = if (pressed && pressedTextColorRes != 0) pressedTextColorRes else textColorRes
        if (fillRes != 0 || strokeColorRes != 0) {
            background = GradientDrawable().apply {
                setColor(if (fillRes != 0) ContextCompat.getColor(context, fillRes) else defaultState)
                if (strokeColorRes != 0) {
                    setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), ContextCompat.getColor(context, strokeColorRes))
                }
            }
        } else if (pressedBackgroundColorRes != 0) {
            background = ColorDrawable(defaultState)
        }
        if (textRes != 0) binding.buttonText.setTextColor(ContextCompat.getColor(context, textRes))
        else if (pressedTextColorRes != 0) binding.buttonText.setTextColor(ContextCompat.getColor(context, defaultTextColor))
    }

    /** The text the button shows now. */
    val buttonWidgetText: String
        get() = binding.buttonText.text.toString()

    fun setButtonWidgetText(text: String) {
        binding.buttonText.text = text
        contentDescription = text
    }

    /** Animates [view]'s background from its current colour to [state] over [duration] ms. */
    fun animateToState(view: View, state: Int, duration: Long) {
        val from = (view.background as? ColorDrawable)?.color ?: defaultState
        ValueAnimator.ofArgb(from, state).apply {
            this.duration = duration
            addUpdateListener { view.background = ColorDrawable(it.animatedValue as Int) }
            start()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) enableButton() else disableButton()
    }

    fun enableButton() {
        isButtonEnabled = true
        background = ColorDrawable(defaultState)
        binding.buttonText.setTextColor(ContextCompat.getColor(context, defaultTextColor))
        applyColorResources(isPressed)
    }

    /**
     * Drops the "double tap to activate" hint screen readers announce, for a button that cannot
     * run its action.
     */
    fun removeDoubleTapMessage() {
        ViewCompat.replaceAccessibilityAction(this, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, null, null)
    }

    /** Enables the button and shows [text] on it. */
    fun enableButton(text: String) {
        setButtonWidgetText(text)
        enableButton()
    }

    /** Disables the button and shows [text] on it. */
    fun disableButton(text: String) {
        setButtonWidgetText(text)
        disableButton()
    }

    fun disableButton() {
        isButtonEnabled = false
        background = ColorDrawable(restState)
        binding.buttonText.setTextColor(ContextCompat.getColor(context, restTextColor))
    }

    /** Shows the progress indicator with [text] and blocks clicks until it is hidden. */
    fun showProgress(text: String = buttonWidgetText) {
        isLoading = true
        isButtonEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        setButtonWidgetText(text)
    }

    /** Hides the progress indicator, shows [text] and makes the button clickable again. */
    fun hideProgress(text: String) {
        isLoading = false
        binding.progressBar.visibility = View.GONE
        setButtonWidgetText(text)
        enableButton()
    }

    fun stopLoading(text: String) = hideProgress(text)

    fun restoreButtonText(text: String) = hideProgress(text)

    fun hideProgressIndicator(text: String) = hideProgress(text)

    /** Stops any progress and shows [message] on the button, leaving it clickable for a retry. */
    fun showErrorMessage(message: String) = hideProgress(message)

    /** Label shown while the indicator is visible; the button's own label comes back when it hides. */
    var loadingText: String = ""

    private var labelBeforeLoading: String = ""

    /** Whether the embedded progress indicator shows; while it does the button takes no clicks. */
    var loadingIndicatorVisible: Boolean
        get() = isLoading
        @JvmName("updateLoadingIndicatorVisible")
        set(value) = setLoadingIndicatorVisible(value)

    fun setLoadingIndicatorVisible(visible: Boolean) {
        if (visible == isLoading) return
        if (visible) {
            labelBeforeLoading = binding.buttonText.text.toString()
            showProgress(loadingText.ifEmpty { labelBeforeLoading })
        } else {
            hideProgress(labelBeforeLoading)
        }
    }
}
