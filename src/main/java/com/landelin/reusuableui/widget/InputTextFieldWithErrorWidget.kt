/*
 * Builds a labelled text field with an optional length counter and an error state, configured from
 * XML attributes at inflation and later through setters. Every edit to the inner field goes
 * through one TextWatcher, which refreshes the counter and then calls the count and text-change
 * listeners, in that order. The maxLength field is shared by setMaxLength, the counter text and
 * the CharacterCountListener adapter, with 0 meaning no limit.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.InputTextFieldWithErrorWidgetBinding

class InputTextFieldWithErrorWidget(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private lateinit var _binding: InputTextFieldWithErrorWidgetBinding

    /**
     * Current limit; 0 means no limit, and only setMaxLength(Int) changes it.
     */
    private var maxLength = 0

    /**
     * Single slot that receives the inner field's focus state; setting it again replaces the
     * previous lambda.
     */
    internal var focusChangeListener: ((hasFocus: Boolean) -> Unit)? = null
    /**
     * Both setOnCharacterCountUpdateListener overloads write this one slot, so the last call wins.
     */
    private var characterCountUpdateListener: (() -> Unit)? = null
    private var textChangeListener: (() -> Unit)? = null

    init {
        _binding =
            InputTextFieldWithErrorWidgetBinding.inflate(LayoutInflater.from(context), this)

        // Set on text change listener
        _binding.fieldInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0. Typing the third character of "abc" passes 3
                // to the counter before either listener runs, so a listener that reads the counter
                // sees the new value.
                val textLength = (s?.toString() ?: "").length
                setInputCharacterCount(textLength)
                characterCountUpdateListener?.invoke()
                textChangeListener?.invoke()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

        })

        // Set on focus change listener
        _binding.fieldInput.setOnFocusChangeListener { _, hasFocus ->
            focusChangeListener?.invoke(hasFocus)
        }

        // get values from attrs
        if (!isInEditMode) {
            // Attributes are read only outside the layout editor preview, so the preview shows the
            // layout's own defaults.
            val attributes =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.InputTextFieldWithErrorWidget,
                    0,
                    0
                )
            try {
                // getResourceId returns 0 when the attribute is a literal string or absent, which
                // sends it to the getString branch; an absent attribute there gives a null hint.
                val hintTextResId = attributes.getResourceId(
                    R.styleable.InputTextFieldWithErrorWidget_hint_text,
                    0
                )
                if (hintTextResId != 0) {
                    _binding.fieldInput.setHint(hintTextResId)
                } else {
                    val hintTextValue =
                        attributes.getString(R.styleable.InputTextFieldWithErrorWidget_hint_text)
                    _binding.fieldInput.hint = hintTextValue
                }

                val fieldNameResId = attributes.getResourceId(
                    R.styleable.InputTextFieldWithErrorWidget_field_name,
                    0
                )
                if (fieldNameResId != 0) {
                    _binding.fieldLabel.setText(fieldNameResId)
                } else {
                    val fieldNameValue =
                        attributes.getString(R.styleable.InputTextFieldWithErrorWidget_field_name)
                    _binding.fieldLabel.setText(fieldNameValue)
                }

                // Set the input type
                val inputType = attributes.getInt(
                    R.styleable.InputTextFieldWithErrorWidget_input_type,
                    -1
                )
                // -1 is the default for an absent attribute, so the layout's input type is kept
                // unless one was given.
                if (inputType != -1) {
                    _binding.fieldInput.inputType = inputType
                }

                // Set the max length
                val maxLength = attributes.getInt(
                    R.styleable.InputTextFieldWithErrorWidget_max_length,
                    0
                )
                // Zero or negative leaves the field without a filter and leaves the counter alone;
                // max_length=20 installs a 20-character filter.
                if (maxLength > 0) {
                    setMaxLength(maxLength)
                }

                // Set the next focus down id
                val nextFocusDownId = attributes.getResourceId(
                    R.styleable.InputTextFieldWithErrorWidget_next_focus_down_id,
                    0
                )
                if (nextFocusDownId != 0) {
                    _binding.fieldInput.nextFocusDownId = nextFocusDownId
                }

                // Set the IME option
                val imeOption = attributes.getInt(
                    R.styleable.InputTextFieldWithErrorWidget_ime_option,
                    -1
                )
                if (imeOption != -1) {
                    _binding.fieldInput.imeOptions = imeOption
                }

                // Set the view enabled or disabled
                val isEnabled = attributes.getBoolean(
                    R.styleable.InputTextFieldWithErrorWidget_is_enabled,
                    true
                )
                // Only the inner field is disabled, not the widget, and a true value changes
                // nothing.
                if (!isEnabled) {
                    _binding.fieldInput.isEnabled = false
                }
            } finally {
                attributes.recycle()
            }
        }


    }

    fun getFieldLabel(): String {
        return _binding.fieldLabel.text.toString()
    }

    /**
     * Surrounding whitespace is dropped, so "  ab " returns "ab" and a field of only spaces
     * returns an empty string.
     */
    fun getInputText(): String {
        return _binding.fieldInput.text.toString().trim()
    }

    /**
     * Restores the normal colours and hides the icon (GONE) and the message (INVISIBLE, so its
     * space stays reserved); the message text itself is kept.
     */
    fun clearError() {
        _binding.fieldBorder.setBackgroundColor(
            ContextCompat.getColor(
                context,
                com.landelin.reusuableui.R.color.color_active_elements
            )
        )
        _binding.errorIcon.isVisible = false
        _binding.errorText.isInvisible = true
        _binding.fieldInput.setTextColor(
            ContextCompat.getColor(
                context,
                com.landelin.reusuableui.R.color.color_title_body_text
            )
        )
    }

    fun setFieldLabel(value: String) {
        _binding.fieldLabel.text = value
    }

    fun setHintText(hintText: String) {
        _binding.fieldInput.hint = hintText
    }

    fun setInputText(value: String) {
        _binding.fieldInput.setText(value)
    }

    fun setOnCharacterCountUpdateListener(onCharacterCountUpdateListener: () -> Unit) {
        this.characterCountUpdateListener = onCharacterCountUpdateListener
    }


    /** Tells the listener the typed length and the limit (null when no limit is set). */
    fun interface CharacterCountListener {
        fun onLengthChanged(length: Int, maxLength: Int?)
    }

    /**
     * Adapts the interface to the shared lambda slot. The length counts the untrimmed text, unlike
     * getInputText, and the limit is null while maxLength is 0: with "ab " typed it reports (3,
     * null), or (3, 20) under a limit of 20.
     */
    fun setOnCharacterCountUpdateListener(listener: CharacterCountListener) {
        this.characterCountUpdateListener = {
            listener.onLengthChanged(_binding.fieldInput.text?.length ?: 0, maxLength.takeIf { it > 0 })
        }
    }

    /** Runs after every change of the text, next to the character count listener. */
    fun setOnTextChangeListener(onTextChangeListener: () -> Unit) {
        this.textChangeListener = onTextChangeListener
    }

    /** The trimmed text, as getInputText(). */
    @get:JvmName("inputTextValue")
    val inputText: String
        get() = getInputText()

    /**
     * A property named hintText would compile to getHintText and setHintText, and
     * setHintText(String) already exists, so the JvmName keeps the JVM signatures apart. The
     * getter turns a null hint into an empty string.
     */
    @get:JvmName("hintTextValue")
    @set:JvmName("hintTextValue")
    var hintText: String
        get() = _binding.fieldInput.hint?.toString() ?: ""
        set(value) = setHintText(value)

    /** A form limit that may be absent: only a positive one is applied. */
    fun setMaxLength(maxLength: Int?) {
        // Null, 0 and negative limits are ignored; a positive one goes to the Int overload, which
        // installs the filter.
        if (maxLength != null && maxLength > 0) setMaxLength(maxLength as Int)
    }

    fun updateLinesMaximum() = updateLiness()

    /**
     * Takes a lambda, not a View.OnFocusChangeListener, so it fills this widget's slot for the
     * inner field's focus rather than the layout's own focus listener.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: (hasFocus: Boolean) -> Unit) {
        this.focusChangeListener = onFocusChangeListener
    }

    // An empty field may span up to three lines, a filled one stays on a single line
    fun updateLiness() {
        // Uses the trimmed text, so a field of only spaces counts as empty and gets 3 lines.
        // Nothing in this class calls it on edits.
        _binding.fieldInput.maxLines = if(getInputText().isEmpty()) 3  else 1
    }

    /**
     * Opposite of clearError: the message becomes visible, the border and the typed text take the
     * error colour, and the icon is shown.
     */
    fun showError(msg: String) {
        _binding.errorText.text = msg
        _binding.errorText.isInvisible = false
        _binding.fieldBorder.setBackgroundColor(
            ContextCompat.getColor(
                context,
                com.landelin.reusuableui.R.color.color_error_border
            )
        )
        _binding.fieldInput.setTextColor(
            ContextCompat.getColor(
                context,
                com.landelin.reusuableui.R.color.color_error_border
            )
        )
        _binding.errorIcon.isVisible = true
    }

    private fun setInputCharacterCount(length: Int) {
        // The visible text and the spoken description use the same length and limit, so screen
        // readers hear the same count.
        _binding.characterCount.text =
            context.getString(R.string.input_char_count, length, maxLength)
        _binding.characterCount.contentDescription =
            context.getString(R.string.input_char_count_accessibility, length, maxLength)
    }

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        // Replaces the whole filter array, so any filter set on the field earlier is dropped; the
        // counter is then shown and restarts at 0.
        _binding.fieldInput.filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength))
        _binding.characterCount.visibility = View.VISIBLE
        _binding.characterCount.text = context.getString(R.string.input_char_count, 0, maxLength)
        _binding.characterCount.contentDescription =
            context.getString(R.string.input_char_count_accessibility, 0, maxLength)
    }

}
