/*
 * A form field built from an inflated layout: a label, an editable input, a read-only value text,
 * a divider, and an error text with an icon. The constructor reads the styled attributes once to
 * set texts, colours, input limits, keyboard action, focus order and optional watchers, then
 * recycles them. The colours read there are kept in fields, so showError can recolour the field
 * with the error colour and clearError can restore the normal ones. Callers add behaviour by
 * attaching text watchers to the input. Each added watcher runs on every edit alongside the ones
 * already attached. Accessibility descriptions are set only when ADAUtils reports accessibility
 * enabled.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.graphics.Typeface
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.landelin.core.extensions.isValidName
import com.landelin.core.extensions.toPx
import com.landelin.core.logger.Logger
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.EditTextWidgetBinding
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.CreditCardTextWatcher
import com.landelin.reusuableui.utils.clearText
import com.landelin.reusuableui.utils.safePostDelayed

class EditTextWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    lateinit var editTextWidgetBinding: EditTextWidgetBinding
        private set
    private var keyPadDismissListener: (() -> Unit)? = null
    /**
     * The setter shows or hides the divider and records the choice in dividerHidden. clearError
     * reads that field to hide the divider again after showError has forced it visible. The
     * initializer true is stored without running the setter.
     */
    var showDivider: Boolean = true
        set(value) {
            editTextWidgetBinding.nameDivider.visibility = if (value) View.VISIBLE else View.GONE
            dividerHidden = !value
            field = value
        }

    /**
     * -1 (opaque white) marks a colour left unset; the text, hint and error colours default to the
     * app's form colours instead.
     */
    private var errorColor = -1
    private var textColor = -1
    private var backgroundColor = -1
    internal var hintColor = -1
    internal var secondaryColor = -1
    private var dividerHidden = false
    /**
     * Uses the accessibility attribute if present, otherwise the hint. It is applied at
     * construction and whenever setEditTextContentDescription gets an empty description.
     */
    private var defaultContentDescription: String? = null

    init {
        // Must run first, because the showDivider setter, the listeners and every method read
        // views through this binding.
        editTextWidgetBinding = EditTextWidgetBinding.inflate(LayoutInflater.from(context), this)
        // Invokes whatever callback setOnKeyPadDismissListener stored; before one is set, the safe
        // call does nothing.
        editTextWidgetBinding.inputInformation.setOnKeyboardDismissListener { keyPadDismissListener?.invoke() }

        // While the input has focus, the divider takes secondaryColor, and otherwise
        // backgroundColor; both stay -1 unless the attributes set them. setFocusChangeListener
        // replaces this listener, and after that, focus no longer recolours the divider.
        editTextWidgetBinding.inputInformation.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Edit Text is focused
                editTextWidgetBinding.nameDivider.setBackgroundColor(secondaryColor)
            } else {
                // Edit Text is not focused
                editTextWidgetBinding.nameDivider.setBackgroundColor(backgroundColor)
            }
        }

        // Attributes are read by their index in the styleable array. Each default (-1, true,
        // false, 16 or a resource colour) is what the field gets when the attribute is absent, and
        // -1 also serves as the not-set marker checked below.
        val attrIds = context.obtainStyledAttributes(attrs, R.styleable.CheckoutEditTextWidget)
        val label: String? = attrIds.getString(18)
        val value: String? = attrIds.getString(20)
        val hintName: String? = attrIds.getString(14)
        val digits: String? = attrIds.getString(2)
        val inputType: Int = attrIds.getInt(3, -1)
        val maxInputCharacters: Int = attrIds.getInt(1, -1)
        errorColor = attrIds.getColor(9, ContextCompat.getColor(context, R.color.secondary_form_input_error))
        textColor = attrIds.getColor(19, ContextCompat.getColor(context, R.color.secondary_form_input_text))
        backgroundColor = attrIds.getColor(6, -1)
        val viewType: String? = attrIds.getString(16)
        val isEnabled: Boolean = attrIds.getBoolean(15, true)
        hintColor = attrIds.getColor(11, ContextCompat.getColor(context, R.color.black60))
        secondaryColor = attrIds.getColor(12, -1)
        val contentDescription = attrIds.getString(17)
        val adaDescription = attrIds.getString(13)
        defaultContentDescription = adaDescription ?: hintName
        // Assigned through the custom setter, so the divider visibility and dividerHidden follow
        // the attribute here.
        showDivider = attrIds.getBoolean(8, true)
        val marginStart = attrIds.getInteger(7, 16)
        val imeAction = attrIds.getString(4)
        val nextFocusId: Int = attrIds.getInt(0, -1)

        (editTextWidgetBinding.nameDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginStart = marginStart.toPx(context)
            editTextWidgetBinding.nameDivider.layoutParams = params
        }

        if (label.isNullOrEmpty()) {
            editTextWidgetBinding.labelText.visibility = GONE
        } else {
            editTextWidgetBinding.labelText.visibility = VISIBLE
            editTextWidgetBinding.labelText.text = label
        }

        if (!value.isNullOrEmpty()) {
            editTextWidgetBinding.valueText.text = value
        }

        // In view mode the read-only valueText replaces the input and gets its own hint, length
        // limit and text colour. The input below is still configured, just hidden.
        if (context.getString(R.string.view_text) == viewType) {
            editTextWidgetBinding.valueText.visibility = VISIBLE
            editTextWidgetBinding.inputInformation.visibility = GONE
            editTextWidgetBinding.valueText.hint = hintName
            if (maxInputCharacters != -1) {
                editTextWidgetBinding.valueText.filters = arrayOf(InputFilter.LengthFilter(maxInputCharacters))
            }
            editTextWidgetBinding.valueText.setTextColor(textColor)
        }

        // Assigning filters replaces the whole array, so the length limit becomes the input's only
        // filter; with 5, typing or pasting stops at five characters.
        if (maxInputCharacters != -1) {
            editTextWidgetBinding.inputInformation.filters = arrayOf(InputFilter.LengthFilter(maxInputCharacters))
        }

        editTextWidgetBinding.inputInformation.hint = hintName
        editTextWidgetBinding.inputInformation.setHintTextColor(hintColor)
        editTextWidgetBinding.inputInformation.setTextColor(textColor)

        if (inputType != -1) {
            editTextWidgetBinding.inputInformation.inputType = inputType
        }
        if (digits != null) {
            editTextWidgetBinding.inputInformation.keyListener = DigitsKeyListener.getInstance(digits)
        }
        // Only removes focusability; the input stays enabled and keeps full alpha, unlike
        // disable().
        if (!isEnabled) {
            editTextWidgetBinding.inputInformation.isFocusable = false
        }

        if (!contentDescription.isNullOrBlank()) {
            editTextWidgetBinding.labelText.contentDescription = contentDescription
        }

        // Applied only if accessibility is on when the widget is built; later changes go through
        // setEditTextContentDescription.
        if (ADAUtils.isAdaEnabled(context) && defaultContentDescription != null) {
            ADAUtils.setAdaDescription(editTextWidgetBinding.inputInformation, defaultContentDescription ?: "")
        }

        // Only the exact strings actionDone and actionNext change imeOptions; any other value
        // leaves the input's default.
        imeAction?.let { action ->
            when (action) {
                "actionDone" -> editTextWidgetBinding.inputInformation.imeOptions = EditorInfo.IME_ACTION_DONE
                "actionNext" -> editTextWidgetBinding.inputInformation.imeOptions = EditorInfo.IME_ACTION_NEXT
            }
        }

        // Sets the focus-down target to the given view id; -1 keeps the default traversal.
        if (nextFocusId != -1) {
            editTextWidgetBinding.inputInformation.nextFocusDownId = nextFocusId
        }

        val clearErrors = attrIds.getBoolean(5, false)
        // With this flag, any change to the text, whether typed or set in code, hides the error
        // and restores the normal colours.
        if (clearErrors) {
            editTextWidgetBinding.inputInformation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = clearError()
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        // When the integer attribute at index 10 is 0, phone formatting is attached with an empty
        // callback.
        if (attrIds.getInt(10, -1) == 0) {
            addPhoneNumberWatcher {}
        }
        // The TypedArray must be recycled only after every read, so the reads at indices 5 and 10
        // above must stay before this line.
        attrIds.recycle()
    }

    fun clearText() {
        editTextWidgetBinding.inputInformation.clearText()
    }

    /**
     * Strips slashes and regroups the digits in pairs. For example, 1225 becomes 12/25 and 12/2
     * stays as is. When a digit is deleted from 12/5, the remaining 12/ becomes 12, so a trailing
     * slash never remains.
     */
    fun addExpiryDateTextWatcher(textChangedListener: (String) -> Unit) {
        editTextWidgetBinding.inputInformation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                val filteredText = text.replace("/", "")
                    .chunked(2).joinToString(separator = "/")

                // Replacing the Editable re-runs the attached watchers, including this one. The
                // nested pass sees text that is already formatted and takes the else branch, which
                // ends the loop.
                if (filteredText != text) {
                    val result = s?.replace(0, s.length, filteredText)?.toString().orEmpty()
                    textChangedListener(result)
                } else {
                    textChangedListener(text)
                }
            }
        })
    }

    /**
     * Replaces the constructor's divider-colouring focus listener rather than adding to it.
     */
    fun setFocusChangeListener(focusChangeListener: View.OnFocusChangeListener) {
        editTextWidgetBinding.inputInformation.onFocusChangeListener = focusChangeListener
    }

    fun setAutofillHint(hint: String) {
        editTextWidgetBinding.inputInformation.setAutofillHints(hint)
    }

    fun setKeyListener(keyListener: View.OnKeyListener) {
        editTextWidgetBinding.inputInformation.setOnKeyListener(keyListener)
    }

    /**
     * Trims leading and trailing whitespace, so "  Ann " returns "Ann"; the input's own text is
     * left unchanged.
     */
    fun getString(): String {
        return editTextWidgetBinding.inputInformation.text.toString().trim()
    }

    /**
     * Returns the read-only value view, not the editable input.
     */
    fun getTextView(): TextView = editTextWidgetBinding.valueText

    /**
     * Formats the input as a US phone number while typing. getPhone runs after the formatter has
     * rewritten the text, so it sees the formatted content.
     */
    fun addPhoneNumberWatcher(getPhone: () -> Unit) {
        editTextWidgetBinding.inputInformation.addTextChangedListener(
            object : PhoneNumberFormattingTextWatcher("US") {
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    getPhone()
                }
            }
        )
    }

    /**
     * The watcher formats the card number and reports the detected card type on every edit.
     */
    fun addCardTypeChangedListener(cardTypeWatcher: CreditCardTextWatcher) {
        editTextWidgetBinding.inputInformation.addTextChangedListener(cardTypeWatcher)
    }

    fun addTextChangedListener(textChangedListener: (String) -> Unit) {
        editTextWidgetBinding.inputInformation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                textChangedListener("$s")
            }
        })
    }

    /**
     * Rejects any edit whose result fails isValidName by restoring the text as it was before that
     * edit.
     */
    fun addValidNameTextWatcher() {
        editTextWidgetBinding.inputInformation.addTextChangedListener(object : TextWatcher {
            private var previousText: String = ""
            private var selectionStart: Int = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                previousText = "$s"
                // Cursor position before the edit, minus one. At position 0 this gives -1, which
                // setSelection rejects with an exception that is caught and logged below.
                selectionStart = editTextWidgetBinding.inputInformation.selectionStart - 1
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (!"$s".isValidName()) {
                    // setText re-runs this watcher with previousText as the new content. As long
                    // as that text is valid, the nested pass leaves it alone.
                    editTextWidgetBinding.inputInformation.setText(previousText)
                    try {
                        editTextWidgetBinding.inputInformation.setSelection(selectionStart)
                    } catch (e: Exception) {
                        Logger.error(TAG, "addValidNameTextWatcher set selection error: ${e.message}")
                    }
                }
            }
        })
    }

    /**
     * Undoes showError. It hides the error text and icon, restores the normal label, text, hint
     * and divider colours, and clears the accessibility description. It also hides the divider
     * again if the attribute or showDivider had hidden it.
     */
    fun clearError() {
        editTextWidgetBinding.errorText.visibility = View.GONE
        editTextWidgetBinding.errorIcon.visibility = View.GONE
        editTextWidgetBinding.labelText.setTextColor(textColor)
        editTextWidgetBinding.inputInformation.setHintTextColor(hintColor)
        editTextWidgetBinding.inputInformation.setTextColor(textColor)
        editTextWidgetBinding.valueText.setTextColor(textColor)
        editTextWidgetBinding.valueText.setHintTextColor(hintColor)
        // The divider returns to backgroundColor even if the input still has focus.
        editTextWidgetBinding.nameDivider.setBackgroundColor(backgroundColor)
        if (ADAUtils.isAdaEnabled(context)) {
            editTextWidgetBinding.root.contentDescription = ""
        }
        if (dividerHidden) {
            showDivider = false
        }
    }

    fun disableLongClick() {
        editTextWidgetBinding.inputInformation.isLongClickable = false
    }

    fun disable() {
        editTextWidgetBinding.inputInformation.alpha = 0.4f
        editTextWidgetBinding.inputInformation.isEnabled = false
    }

    /**
     * Also colours the label teal_700, which disable() does not undo; a later clearError or
     * showError overwrites the label colour.
     */
    fun enable() {
        editTextWidgetBinding.labelText.setTextColor(ContextCompat.getColor(context, R.color.teal_700))
        editTextWidgetBinding.inputInformation.alpha = 1.0f
        editTextWidgetBinding.inputInformation.isEnabled = true
    }

    fun focusInput() {
        editTextWidgetBinding.inputInformation.requestFocus()
    }

    /**
     * Applies the error colour to the label, the input and the value view. The divider is forced
     * visible, and clearError relies on dividerHidden to hide it again.
     */
    fun showError(errorMessage: String, contentDescription: String = "") {
        editTextWidgetBinding.errorText.visibility = View.VISIBLE
        editTextWidgetBinding.errorIcon.visibility = View.VISIBLE
        editTextWidgetBinding.errorText.text = errorMessage
        // Keeps the current typeface family and adds italic.
        editTextWidgetBinding.errorText.setTypeface(editTextWidgetBinding.errorText.typeface, Typeface.ITALIC)
        editTextWidgetBinding.labelText.setTextColor(errorColor)
        editTextWidgetBinding.inputInformation.setHintTextColor(errorColor)
        editTextWidgetBinding.inputInformation.setTextColor(errorColor)
        editTextWidgetBinding.valueText.setHintTextColor(errorColor)
        editTextWidgetBinding.valueText.setTextColor(errorColor)
        editTextWidgetBinding.nameDivider.visibility = View.VISIBLE
        if (ADAUtils.isAdaEnabled(context)) {
            // After a 500 ms delay, a non-empty contentDescription is used in place of
            // errorMessage. The focus event and the accessibility-focus action then move the
            // screen reader to the field.
            editTextWidgetBinding.root.safePostDelayed(500L) {
                if (contentDescription.isNotEmpty()) {
                    this.contentDescription = contentDescription
                    editTextWidgetBinding.errorText.contentDescription = contentDescription
                } else {
                    this.contentDescription = errorMessage
                    editTextWidgetBinding.errorText.contentDescription = errorMessage
                }

                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            }
        }
    }

    /**
     * An empty description falls back to defaultContentDescription, or to an empty string when
     * that is null. Nothing happens when accessibility is off.
     */
    fun setEditTextContentDescription(description: String = "") {
        if (ADAUtils.isAdaEnabled(context)) {
            if (description.isNotEmpty()) {
                ADAUtils.setAdaDescription(editTextWidgetBinding.inputInformation, description)
            } else {
                ADAUtils.setAdaDescription(editTextWidgetBinding.inputInformation, defaultContentDescription ?: "")
            }
        }
    }

    /**
     * Setting text fires every attached watcher, so a validation or formatting watcher may rewrite
     * the value straight away.
     */
    fun setEditTextValue(value: String?) {
        editTextWidgetBinding.inputInformation.setText(value)
    }

    fun setHint(hint: String) {
        editTextWidgetBinding.inputInformation.hint = hint
    }

    /**
     * Same effect as setHint; both write the input's hint.
     */
    fun setHintName(hintName: String) {
        editTextWidgetBinding.inputInformation.hint = hintName
    }

    /** Shows [errorMessage] as the field's error, announced as the message itself. */
    fun showErrorMessage(errorMessage: String?) {
        // A null message is shown as empty text, with the error icon and error colours still
        // applied.
        showError(errorMessage.orEmpty())
    }

    fun showErrorMessage(@androidx.annotation.StringRes errorResId: Int) {
        // Resolves the string resource, then follows the same path as the text overload.
        showError(context.getString(errorResId))
    }

    /** Calls [onTextChanged] with the new text after every edit. */
    fun setOnTextChangedListener(onTextChanged: (String?) -> Unit) {
        editTextWidgetBinding.inputInformation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // A null Editable is passed on as null.
            override fun afterTextChanged(s: Editable?) = onTextChanged(s?.toString())
        })
    }

    /**
     * Alias of setKeyListener.
     */
    fun setKeyEventListener(keyListener: View.OnKeyListener) = setKeyListener(keyListener)

    /**
     * Only one callback is kept; a later call replaces the earlier one.
     */
    fun setOnKeyPadDismissListener(onKeyPadDismissListener: () -> Unit) {
        keyPadDismissListener = onKeyPadDismissListener
    }

    private class GiftCardTextWatcher(
        val widget: EditTextWidget,
        val callback: (String) -> Unit
    ) : TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            val text = editable?.toString().orEmpty()
            val txt = text
                .replace("-", "")
                .replace(",", "")
                .replace(".", "")
                .trim()
                .chunked(4)
                .joinToString(separator = "-")
            if (txt != text) {
                val result = editable?.replace(0, editable.length, txt)?.toString().orEmpty()
                callback(result)
            } else {
                callback(text)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // no-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // no-op
        }
    }

    companion object {
        private const val TAG = "EditTextWidget"

        /**
         * Static entry points for Java callers; each forwards to the matching instance method.
         */
        @JvmStatic
        fun showErrorMessage(widget: EditTextWidget, errorMessage: String?) = widget.showErrorMessage(errorMessage)

        /** Resets the input's accessibility description to the default from the attributes. */
        @JvmStatic
        fun clearEditTextContentDescription(widget: EditTextWidget) = widget.setEditTextContentDescription("")
    }
}
