/*
 * Provides a labelled text input view whose inflated children (label, input, underline, error
 * text) are set up once from XML attributes in init and restyled at runtime by showError and
 * clearError. Text and focus events from the inner input are relayed through two nullable
 * callbacks, so listeners registered through the setters after construction still receive events.
 * inputText and maxLength read and write the inner input directly rather than keeping their own
 * copy.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.FormInputWidgetBinding

class FormInputWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var _binding: FormInputWidgetBinding
    private var onTextChange: (() -> Unit)? = null
    internal var onFocusChange: ((hasFocus: Boolean) -> Unit)? = null

    /**
     * Reads are trimmed but writes are not, so setting "  ab " reads back as "ab".
     */
    var inputText: String
        get() = _binding.input.text.toString().trim()
        set(value) {
            _binding.input.setText(value)
        }

    /**
     * The setter replaces every existing filter with one LengthFilter, and the getter reads back
     * the first filter's max, so setting 10 and then reading gives 10.
     */
    var maxLength: Int
        get() = (_binding.input.filters[0] as InputFilter.LengthFilter).max
        set(value) {
            _binding.input.filters = arrayOf(
                InputFilter.LengthFilter(value)
            )
        }

    init {
        _binding = FormInputWidgetBinding.inflate(LayoutInflater.from(context), this)
        setBackground(
            ContextCompat.getDrawable(
                context,
                R.color.bg_user_details_basc
            )
        )

        // These listeners are registered once here and call whichever callback is current, doing
        // nothing while it is null.
        _binding.input.addTextChangedListener(afterTextChanged = { onTextChange?.invoke() })
        _binding.input.setOnFocusChangeListener { _, hasFocus -> onFocusChange?.invoke(hasFocus) }

        // Attribute reading is skipped in the layout editor preview, which leaves the inflated
        // defaults in place.
        if (!isInEditMode) {
            val typedArray =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.FormInputWidget,
                    0, 0
                )

            try {
                // Index 4: initial input text
                val text = typedArray.getResourceId(4, 0)
                if (text != 0) _binding.input.setText(text) else _binding.input.setText(
                    typedArray.getString(
                        4
                    )
                )

                // Index 5: label text
                val label =
                    typedArray.getResourceId(5, 0)
                if (label != 0) _binding.label.setText(label) else _binding.label.setText(
                    typedArray.getString(
                        5
                    )
                )

                // Index 2: input type
                val inputType =
                    typedArray.getInt(2, -1)
                // -1 marks an absent attribute, so the input's inflated inputType is kept; the IME
                // options below use the same marker.
                if (inputType != -1) _binding.input.inputType = inputType

                // Index 1: maximum length
                val maxLength = typedArray.getInt(1, 0)
                // Only positive values install a filter; 0 or a missing attribute leaves the
                // inflated filters as they are.
                if (maxLength > 0)
                    _binding.input.filters = arrayOf(InputFilter.LengthFilter(maxLength))

                // Index 0: next focus down view id
                val nextFocusDown =
                    typedArray.getResourceId(0, 0)
                if (nextFocusDown != 0) {
                    _binding.input.nextFocusDownId = nextFocusDown
                }

                // Index 3: IME options
                val ime =
                    typedArray.getInt(3, -1)
                if (ime != -1) {
                    _binding.input.imeOptions = ime
                }
            } finally {
                // Recycling in finally returns the TypedArray even if one of the setters above
                // throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * Reverses showError. It hides the message with INVISIBLE so the message keeps its space and
     * the layout does not shift, restores the normal colours and removes the end error icon.
     */
    fun clearError() {
        _binding.error.visibility = View.INVISIBLE
        _binding.underline.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_form_input_underline
            )
        )
        _binding.input.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.secondary_form_input_hint
                )
            )
        )
        _binding.input.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_form_input_text
            )
        )
        _binding.label.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_form_input_text
            )
        )
        _binding.input.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
    }

    /**
     * Shows msg and paints the underline, input tint, text and label in the error colour, adding
     * the form_error icon on the input's right side; clearError undoes each of these steps.
     */
    fun showError(msg: String) {
        _binding.error.text = msg
        _binding.error.visibility = View.VISIBLE
        _binding.underline.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_form_input_error
            )
        )
        _binding.input.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.secondary_form_input_error
                )
            )
        )
        _binding.input.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_form_input_error
            )
        )
        _binding.label.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.secondary_form_input_error
            )
        )
        _binding.input.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(
                context,
                R.drawable.form_error
            ),
            null
        )
    }

    fun setHintText(hintText: String) {
        _binding.input.hint = hintText
    }

    /**
     * Overloads View.setOnFocusChangeListener with a Kotlin function; it reports focus changes of
     * the inner input, not of this container.
     */
    fun setOnFocusChangeListener(onFocusChangeListener: (hasFocus: Boolean) -> Unit) {
        onFocusChange = onFocusChangeListener
    }

    fun setOnTextChangeListener(onTextChangeListener: () -> Unit) {
        onTextChange = onTextChangeListener
    }
}
