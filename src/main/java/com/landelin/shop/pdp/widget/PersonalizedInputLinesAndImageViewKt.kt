/*
 * Builds a product personalization form inside Compose by inflating a view-binding layout that
 * holds three text-line inputs, an optional number input, a preview image and preview text lines.
 * The outer composable collects the view model's side effects as state and passes the latest one,
 * plus a remembered pass counter, to the inner composable. The inner composable's update block
 * does one-time setup on its first two passes and re-attaches a text watcher to each field on
 * every pass. It then handles the newest side effect once. The watchers copy uppercased text into
 * the preview, check it against a word list, refresh counters, enable the next line and report
 * state upward as PersonalizedWidgetListener events. The private helpers keep no state of their
 * own: each works on the views of the binding it is given, and those taking a nullable container
 * binding skip the parts that need it when it is null.
 */
package com.landelin.shop.pdp.widget

import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.cart.model.PersonalizedProductLineAidType
import com.landelin.reusuableui.widget.TextInputFilter
import com.landelin.shop.R
import com.landelin.shop.databinding.PersonalizedImageInputsViewContainerBinding
import com.landelin.shop.databinding.PersonalizedInputViewBinding
import com.landelin.shop.pdp.constants.PersonalizedProductConstants
import com.landelin.shop.pdp.viewmodel.PersonalizedProductSideEffect
import com.landelin.shop.pdp.viewmodel.PersonalizedProductViewModel
import com.landelin.shop.pdp.viewmodel.PersonalizedUiState
import com.evdedex.infra.utils.AndroidFrameworkUtils

/**
 * Entry composable. It turns the view model's side-effect flow into state, starting from Initial,
 * and owns the counter that limits setup in the inner composable. Because the counter is
 * remembered, it survives recomposition and only starts again from 0 when this composable leaves
 * and re-enters composition.
 */
@Composable
fun PersonalizedInputLinesAndImageView(
    uiState: PersonalizedUiState,
    viewModel: PersonalizedProductViewModel,
    modifier: Modifier = Modifier,
    onEvent: (PersonalizedWidgetListener) -> Unit = {},
) {
    // Only the most recent emission is seen as state. The inner composable compares it by identity
    // against the last effect it handled, so a repeated emission of an equal but separate object
    // is still handled.
    val effect = viewModel.sideEffect.collectAsStateWithLifecycle(
        initialValue = PersonalizedProductSideEffect.Initial,
    ).value

    // Counts setup passes of the inner composable, which reads it as invocationCount and runs its
    // setup while the value is 0 or 1.
    val hasReachedHalfScreen = remember { mutableStateOf(0) }
    Column(modifier = Modifier.padding(start = 0.dp, end = 0.dp, bottom = 0.dp)) {
        PersonalizedImageInputsView(
            uiState = uiState,
            effect = effect,
            invocationCount = hasReachedHalfScreen,
            onEvent = onEvent,
        )
    }
}

/**
 * The factory inflates the container once. The update lambda runs after inflation and again on
 * later recompositions, so everything outside the guarded setup block must be safe to repeat.
 */
@Composable
fun PersonalizedImageInputsView(
    uiState: PersonalizedUiState,
    effect: PersonalizedProductSideEffect,
    invocationCount: MutableState<Int>,
    modifier: Modifier = Modifier,
    onEvent: (PersonalizedWidgetListener) -> Unit
) {
    AndroidViewBinding(
        factory = PersonalizedImageInputsViewContainerBinding::inflate,
        modifier = modifier
    ) {
        // Named alias so nested anonymous watchers and with-blocks can still reach the container
        // binding.
        val binding = this

        // The counter goes 0 to 1 on the first pass and 1 to 2 on the second, so setup runs on
        // exactly two update passes and is skipped from the third pass on.
        if (invocationCount.value <= 1) {
            // The increment comes before the setup work, so a later pass reads the new value even
            // if a step below fails.
            invocationCount.value = invocationCount.value.plus(1)

            // Counters start from the current field lengths, shown against uiState's text limit.
            // All three text lines share one filter array capped at that limit.
            updateAllCharacterCounters(uiState, binding)
            applyLengthFilters(uiState.personalizedTextCharLimit, binding)

            // Built on every setup pass but only used when the product takes a number.
            val numberLimitFilter = InputFilter.LengthFilter(uiState.personalizedNumberLimit)

            // For number products, the number field is shown with a digits keyboard and a Done
            // action. The third text line then gets Next so the keyboard moves on to the number
            // field; otherwise the third line is the last field and gets Done.
            if (uiState.isPersonalizedNumberProduct) {
                with(binding.personalizedInputContainerNumber) {
                    // On the second setup pass, the watchers from the first pass are already
                    // attached, so these clears also run them. On the first pass no watcher exists
                    // yet.
                    clearAllInputs(uiState, binding)
                    personalizedInput.text?.clear()
                    rootView.isVisible = true
                    personalizedInput.imeOptions = EditorInfo.IME_ACTION_DONE
                    personalizedInput.inputType = InputType.TYPE_CLASS_NUMBER
                    // Replaces all filters, so only the length cap applies here. With a limit of
                    // 2, typing "123" leaves "12".
                    personalizedInput.filters = arrayOf<InputFilter>(numberLimitFilter)
                    updateNumberCharacterCounter(uiState, binding)
                    // The number field's divider starts hidden; the error paths turn it on later.
                    nameDivider.isVisible = false
                }
                binding.personalizedInputContainer3.personalizedInput.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                binding.personalizedInputContainer3.personalizedInput.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            // Load image into the image view
            val placeholderImageLink = binding.root.context?.getString(
                R.string.preview_personalized_line_place_placeholder_image
            ) + "golf-ball-personalized.png"

            // The image path is a string resource with a fixed file name appended. It is handed to
            // the project's loadImage extension.
            binding.personalizedImage.loadImage(placeholderImageLink)

            val context = binding.personalizedInputContainer1.rootView.context
            // Hints come from one format resource filled with the line number 1, 2 or 3. The
            // trailing "*" appears only on the first line.
            binding.personalizedInputContainer1.personalizedInput.hint =
                context.getString(R.string.text_char_limit_text, 1) + "*"
            binding.personalizedInputContainer2.personalizedInput.hint =
                context.getString(R.string.text_char_limit_text, 2)

            // The second line is only editable once the first line has text
            if (binding.personalizedInputContainer1.personalizedInput.text?.isNotEmpty() == true) {
                // The two branches are not exhaustive. If the first line is empty but the second
                // already holds "AB", neither branch runs and the second line keeps its current
                // enabled state.
                binding.personalizedInputContainer2.personalizedInput.isEnabled = true
            } else if (binding.personalizedInputContainer2.personalizedInput.text?.isEmpty() == true) {
                binding.personalizedInputContainer2.personalizedInput.isEnabled = false
            }

            binding.personalizedInputContainer3.personalizedInput.hint =
                context.getString(R.string.text_char_limit_text, 3)

            // The third line is only editable once the second line has text
            if (binding.personalizedInputContainer2.personalizedInput.text?.isNotEmpty() == true) {
                // Same rule one step down: the third line opens when the second has text, and
                // closes only if the third is itself empty.
                binding.personalizedInputContainer3.personalizedInput.isEnabled = true
            } else if (binding.personalizedInputContainer3.personalizedInput.text?.isEmpty() == true) {
                binding.personalizedInputContainer3.personalizedInput.isEnabled = false
            }

            // The number hint is set even when the number field stays hidden.
            binding.personalizedInputContainerNumber.personalizedInput.hint =
                context.getString(R.string.personalized_product_number_hint_text)

            // Toggle divider visibility based on number layout visibility
            binding.personalizedInputContainer3.nameDivider.isVisible =
                binding.personalizedInputContainerNumber.rootView.isVisible

            // setPadding takes pixels and overwrites all four sides, so any left, top or right
            // padding from the layout is reset to 0 here.
            binding.personalizedInputContainer3.rootView.setPadding(0, 0, 0, 16)

            // Indexes 0 to 3 follow field order: first, second and third line, then number. These
            // are set only during setup, so they keep the onEvent passed on those passes.
            binding.personalizedInputContainer1.personalizedInput.setOnFocusChangeListener(PersonalizedFocusChangeListener(0, onEvent))
            binding.personalizedInputContainer2.personalizedInput.setOnFocusChangeListener(PersonalizedFocusChangeListener(1, onEvent))
            binding.personalizedInputContainer3.personalizedInput.setOnFocusChangeListener(PersonalizedFocusChangeListener(2, onEvent))
            binding.personalizedInputContainerNumber.personalizedInput.setOnFocusChangeListener(PersonalizedFocusChangeListener(3, onEvent))
        }
        // Each pass builds a new watcher holding this pass's uiState and onEvent.
        // replaceTextWatcher removes the previous one so that only one watcher per field runs.
        binding.personalizedInputContainer1.personalizedInput.replaceTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated as empty text.
                val currentPreviewLineTextValue = s?.toString() ?: ""
                // Only the preview copy is uppercased; the field keeps the case that was typed.
                val enteredText = currentPreviewLineTextValue.uppercase()

                // Sends three events in order: product info, vertical offsets, then input state.
                binding.previewLineOne.applyTextAndNotifyOffset(enteredText, uiState, binding, onEvent)

                // Emptying the first line resets the whole form. The second and third lines are
                // cleared, which runs their own watchers, and both are disabled.
                if (enteredText.isEmpty()) {
                    clearAllInputs(uiState, binding)
                }
                binding.personalizedInputContainer1.apply {
                    // The counter is refreshed after validation, so it shows the filtered length
                    // of the field, not the uppercased copy.
                    validateEnteredText(enteredText, this, onEvent, binding)
                    // Update counter
                    updateCharacterCounter(uiState, this)
                }

                // Uses isNotBlank, so a first line of only spaces disables the second line even
                // though it is not empty and does not trigger the reset above.
                binding.personalizedInputContainer2.personalizedInput.isEnabled = enteredText.isNotBlank()

                if (enteredText.isNotEmpty()) {
                    // This event follows the one validateEnteredText sent and depends only on
                    // whether the first line is empty.
                    onEvent(
                        PersonalizedWidgetListener.OnPersonalizedErrorListener(
                            isValid = true
                        )
                    )
                } else {
                    onEvent(
                        PersonalizedWidgetListener.OnPersonalizedErrorListener(
                            isValid = false
                        )
                    )
                }
            }
        })

        // The second line's watcher mirrors the first's, but it gates the third line and sends no
        // extra error event of its own.
        binding.personalizedInputContainer2.personalizedInput.replaceTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val currentPreviewLineTextValue = s?.toString() ?: ""
                val enteredText = currentPreviewLineTextValue.uppercase()

                binding.previewLineTwo.applyTextAndNotifyOffset(enteredText, uiState, binding, onEvent)
                binding.personalizedInputContainer2.apply {
                    validateEnteredText(enteredText, this, onEvent, binding)
                    updateCharacterCounter(uiState, this)
                }

                // A blank second line locks the third line and empties it. Clearing the third line
                // runs its watcher, which updates the third preview and checks the text again.
                binding.personalizedInputContainer3.personalizedInput.isEnabled = enteredText.isNotBlank()

                if (enteredText.isBlank()) {
                    // If the second line holds only spaces, the third line is cleared here too,
                    // because the check is isBlank, not isEmpty.
                    binding.personalizedInputContainer3.personalizedInput.text?.clear()

                    binding.personalizedInputContainer3.apply {
                        updateCharacterCounter(uiState, this)
                    }
                }
            }

        })

        // The third line is the last text line, so its watcher enables nothing and clears nothing
        // after it.
        binding.personalizedInputContainer3.personalizedInput.replaceTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val currentPreviewLineTextValue = s?.toString() ?: ""
                val enteredText = currentPreviewLineTextValue.uppercase()

                binding.previewLineThree.applyTextAndNotifyOffset(enteredText, uiState, binding, onEvent)
                binding.personalizedInputContainer3.apply {
                    validateEnteredText(enteredText, this, onEvent, binding)
                    updateCharacterCounter(uiState, this)
                }
            }


        })

        // The number field gets no uppercasing or word check. Its text is reported as it was
        // typed.
        binding.personalizedInputContainerNumber.personalizedInput.replaceTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Product info is sent first, so the number text it includes is the new one.
                notifyProductInfoChanged(uiState, binding, onEvent)
                // The raw number text is sent as the error argument; a null Editable becomes an
                // empty string.
                onEvent(
                    PersonalizedWidgetListener.OnPersonalizedNumberErrorMessage(error = s?.toString() ?: "")
                )

                // The number counter uses uiState.personalizedNumberLimit, not the text limit.
                updateNumberCharacterCounter(uiState, binding)
            }
        })

        // Initial is the placeholder given before the first emission and carries no action. The
        // root's tag holds the effect handled last, so a pass run for another reason while it is
        // still the latest effect doesn't run it again.
        if (effect != PersonalizedProductSideEffect.Initial && binding.root.tag !== effect) {
            // The tag is written before handling, so a recomposition started by an event sent
            // below does not handle the same effect again.
            binding.root.tag = effect
            when (effect) {
                is PersonalizedProductSideEffect.OnPersonalizedProductLineAidType -> {
                    when (effect.event) {
                        PersonalizedCustomAttributesEvent.None -> {
                            // The None event shows the preview group. The parameter defaults hide
                            // both line-aid layouts.
                            setLineAidVisibility(
                                previewVisibility = View.VISIBLE,
                                binding = binding
                            )
                            // Reports NONE upward before the limits are restored from uiState.
                            onEvent(
                                PersonalizedWidgetListener.OnSetPersonalizedProductLineAidType(
                                    lineAidType = PersonalizedProductLineAidType.NONE
                                )
                            )
                            updateAllCharacterCounters(uiState, binding)
                            // Puts back uiState's text limit, replacing the resource limit that
                            // applyLineAidType installed.
                            applyLengthFilters(uiState.personalizedTextCharLimit, binding)
                            binding.personalizedInputContainer1.apply {
                                nameDivider.isVisible = true
                                updateCharacterCounter(uiState, this)
                                // The preview copy here is trimmed but not uppercased, unlike the
                                // text the watchers produce.
                                val enteredText = personalizedInput.text?.toString().orEmpty().trim()
                                binding.previewLineOne.applyTextAndNotifyOffset(
                                    enteredText,
                                    uiState,
                                    binding,
                                    onEvent
                                )
                            }
                            // Takes away the vertical padding that the straight and target modes
                            // add to the first line's layout.
                            setPreviewPadding(binding, hasPadding = false)
                        }

                        // The counter is refreshed before applyLineAidType, which then rewrites
                        // the first line and runs its watcher.
                        PersonalizedCustomAttributesEvent.StraightLine -> {
                            binding.personalizedInputContainer1.apply {
                                updateCharacterCounter(uiState, this)
                            }
                            applyLineAidType(
                                uiState = uiState,
                                PersonalizedProductLineAidType.STRAIGHT, binding, onEvent
                            )
                            setPreviewPadding(binding, hasPadding = true)
                        }

                        // Target mode follows the same path as straight mode but shows the target
                        // layout. It does not refresh the counter first.
                        PersonalizedCustomAttributesEvent.TargetLine -> {
                            applyLineAidType(
                                uiState = uiState,
                                PersonalizedProductLineAidType.TARGET, binding, onEvent
                            )
                            setPreviewPadding(binding, hasPadding = true)
                        }

                        else -> {}
                    }
                }

                PersonalizedProductSideEffect.ClearPersonalizedText -> {
                    // Only focus is cleared in this branch; no field text is changed.
                    binding.personalizedInputContainer1.personalizedInput.clearFocus()
                    binding.personalizedInputContainer2.personalizedInput.clearFocus()
                    binding.personalizedInputContainer3.personalizedInput.clearFocus()
                    binding.personalizedInputContainerNumber.personalizedInput.clearFocus()
                }

                is PersonalizedProductSideEffect.OnTextColorChange -> {
                    // The color goes to all three preview lines and to both line-aid texts, so the
                    // visible mode always matches it.
                    binding.previewLineOne.setTextColor(effect.color)
                    binding.previewLineTwo.setTextColor(effect.color)
                    binding.previewLineThree.setTextColor(effect.color)
                    binding.personalizedLineAid.lineAidText.setTextColor(effect.color)
                    binding.personalizedTargetLine.targetLineText.setTextColor(effect.color)
                }

                is PersonalizedProductSideEffect.ValidateInputFields -> {
                    val inputField1 = binding.personalizedInputContainer1
                    val context = inputField1.rootView.context
                    // A first line that is empty gets the blank-text message. One made only of
                    // spaces gets the general error message. For example, "" shows the blank
                    // message and "   " shows the general one.
                    val inputField1Text = inputField1.personalizedInput.text?.toString().orEmpty()
                    if (inputField1Text.isBlank()) {
                        val errorMessage = if (inputField1Text.isEmpty()) {
                            context.getString(R.string.personalized_product_error_text_is_blank)
                        } else {
                            context.getString(R.string.personalized_product_error_text)
                        }
                        showInputError(
                            binding, View.VISIBLE, View.GONE, inputField1, errorMessage
                        )
                    }

                    // The number field is required only for number products.
                    if (uiState.isPersonalizedNumberProduct) {
                        val inputNumber = binding.personalizedInputContainerNumber
                        val isNumberEmpty = inputNumber.personalizedInput.text?.toString().orEmpty().isBlank()
                        if (isNumberEmpty) {
                            val numberErrorMessage =
                                context.getString(R.string.personalized_product_error_text_is_blank)
                            showInputError(
                                binding, View.VISIBLE, View.GONE, inputNumber, numberErrorMessage
                            )
                            // Highlighted here directly, because showInputError highlights only
                            // when the first line is blank. With text on the first line, the
                            // number divider would otherwise stay unhighlighted.
                            inputNumber.nameDivider.setBackgroundColor(
                                ContextCompat.getColor(
                                    context, R.color.personalized_input_line_highlighted
                                )
                            )
                        }
                    }
                }

                is PersonalizedProductSideEffect.OnPersonalizedNumberErrorMessage -> {
                    val inputNumber = binding.personalizedInputContainerNumber
                    val context = inputNumber.rootView.context
                    // A non-null message shows the error, highlights and shows the divider, and
                    // fixes the padding. A null message clears the error state instead.
                    effect.errorMessage?.let { error ->
                        showInputError(
                            binding, View.VISIBLE, View.GONE, inputNumber, error
                        )

                        val bgColor = ContextCompat.getColor(
                            context, R.color.personalized_input_line_highlighted
                        )
                        inputNumber.nameDivider.apply {
                            setBackgroundColor(bgColor)
                            isVisible = true
                        }

                        updateContainerPadding(binding)

                    } ?: run {
                        clearErrorState(binding, inputNumber, onEvent)
                    }

                    // Runs in both cases, reporting the four current field texts.
                    notifyInputInvalid(binding, onEvent)
                }

                else -> Unit
            }
        }
    }
}

/**
 * Writes text to the receiver preview line, or to the line-aid texts when a custom attribute is
 * selected. In that case the receiver line is blanked so the text is not shown twice. It then
 * sends three events in order: product info, field texts with the fields' top offsets, and input
 * state.
 */
private fun AppCompatTextView.applyTextAndNotifyOffset(
    text: String,
    uiState: PersonalizedUiState,
    inputViewBinding: PersonalizedImageInputsViewContainerBinding?,
    onEvent: (PersonalizedWidgetListener) -> Unit,
) {
    if (uiState.isCustomAttributeSelected) {
        inputViewBinding?.personalizedLineAid?.lineAidText?.text = text
        inputViewBinding?.personalizedTargetLine?.targetLineText?.text = text
        this@applyTextAndNotifyOffset.text = ""
    } else {
        this@applyTextAndNotifyOffset.text = text
    }
    notifyProductInfoChanged(uiState, inputViewBinding, onEvent)
    // top is each field's position in pixels within its parent as last laid out. Before the first
    // layout it is 0.
    inputViewBinding?.let { binding ->
        onEvent(
            PersonalizedWidgetListener.OnSetFirstInvalidInputWidgetVerticalOffset(
                inputLines = InputLinesValues(
                    firstText = binding.personalizedInputContainer1.personalizedInput.text?.toString().orEmpty(),
                    secondText = binding.personalizedInputContainer2.personalizedInput.text?.toString().orEmpty(),
                    thirdText = binding.personalizedInputContainer3.personalizedInput.text?.toString().orEmpty(),
                    numberText = binding.personalizedInputContainerNumber.personalizedInput.text?.toString().orEmpty(),
                ),
                containerOffset = ContainerTopValues(
                    firstTopOffset = binding.personalizedInputContainer1.rootView.top,
                    secondTopOffset = binding.personalizedInputContainer2.rootView.top,
                    thirdTopOffset = binding.personalizedInputContainer3.rootView.top,
                    numberOffset = binding.personalizedInputContainerNumber.rootView.top,
                ),
            )
        )
    }
    notifyInputInvalid(inputViewBinding, onEvent)
}

/**
 * Marks text as a violation if it is non-empty but made only of whitespace, or if any piece split
 * on single spaces equals an entry of inappropriateWords, ignoring case. Empty text is not a
 * violation. Words with punctuation attached, such as "WORD!", are compared whole, including the
 * punctuation.
 */
private fun validateEnteredText(
    text: String,
    binding: PersonalizedInputViewBinding,
    onEvent: (PersonalizedWidgetListener) -> Unit,
    inputViewBinding: PersonalizedImageInputsViewContainerBinding?,
) {
    // Text made only of spaces, or containing an inappropriate word, is rejected
    val isViolation = (text.isNotEmpty() && text.isBlank()) || text.split(" ").any { word ->
        PersonalizedProductConstants.inappropriateWords.any { inappropriateWord ->
            inappropriateWord.equals(
                word,
                ignoreCase = true
            )
        }
    }

    if (isViolation) {
        // Handle invalid input
        val context = binding.rootView.context
        val errorMessage = context.getString(R.string.personalized_product_error_text)
        // Shows the error text and icon and hides the character counter.
        showInputError(inputViewBinding, View.VISIBLE, View.GONE, binding, errorMessage)

        val bgColor = ContextCompat.getColor(context, R.color.personalized_input_line_highlighted)
        // On a violation the divider is highlighted regardless of the first line's text, unlike
        // the conditional highlight in showInputError.
        binding.nameDivider.setBackgroundColor(bgColor)

        onEvent(
            PersonalizedWidgetListener.OnPersonalizedErrorListener(
                isValid = false
            )
        )

        // Padding depends on which sections are visible, so it is set after the error text
        // appears.
        updateContainerPadding(inputViewBinding)

        inputViewBinding?.let {
            // The first and third dividers show only while their fields hold text; the second
            // line's divider is not touched here.
            it.personalizedInputContainer1.nameDivider.isVisible =
                !it.personalizedInputContainer1.personalizedInput.text.isNullOrEmpty()

            it.personalizedInputContainer3.nameDivider.isVisible =
                !it.personalizedInputContainer3.personalizedInput.text.isNullOrEmpty()
        }

    } else {
        // Handle valid input
        clearErrorState(inputViewBinding, binding, onEvent)
    }
}

/**
 * Hides the error views, shows the counter, resets this field's divider to the dark color and
 * reports valid=true. With a container binding, it also settles the first, third and number
 * dividers.
 */
private fun clearErrorState(
    binding: PersonalizedImageInputsViewContainerBinding?,
    inputViewBinding: PersonalizedInputViewBinding,
    onEvent: (PersonalizedWidgetListener) -> Unit,
) {
    val context = inputViewBinding.rootView.context

    // Clear the error state
    showInputError(binding, View.GONE, View.VISIBLE, inputViewBinding, "")
    // Dark is set before the third divider's check below. So when the field being cleared is the
    // third line and the number field is hidden, that divider compares as not highlighted and is
    // hidden.
    inputViewBinding.nameDivider.setBackgroundColor(
        ContextCompat.getColor(context, R.color.personalized_input_line_dark)
    )
    inputViewBinding.characterCounter.isVisible = true

    onEvent(
        PersonalizedWidgetListener.OnPersonalizedErrorListener(
            isValid = true
        )
    )

    if (binding != null) {
        val numberInput = binding.personalizedInputContainerNumber
        binding.personalizedInputContainer3.nameDivider.apply {
            // When the number field is shown, the third divider always stays visible. When it is
            // hidden, the divider stays visible only while its color is the highlight color.
            isVisible = if (!numberInput.rootView.isVisible) {
                // The cast requires the divider's background to be a ColorDrawable; any other
                // background throws a ClassCastException here.
                val backgroundNumber = background as ColorDrawable
                backgroundNumber.color == ContextCompat.getColor(
                    context,
                    R.color.personalized_input_line_highlighted
                )
            } else {
                true
            }
        }

        // The first divider follows the visibility of the preview group.
        binding.personalizedInputContainer1.nameDivider.isVisible = binding.personalizedInputGroup.isVisible

        // Clearing always hides the number divider, including when the field cleared is a text
        // line.
        numberInput.nameDivider.isVisible = false
    }
}

/**
 * errorVisibility goes to the error icon and text, and successVisibility to the counter. Callers
 * pass VISIBLE/GONE to show an error and GONE/VISIBLE to clear it.
 */
private fun showInputError(
    binding: PersonalizedImageInputsViewContainerBinding?,
    errorVisibility: Int,
    successVisibility: Int,
    inputViewBinding: PersonalizedInputViewBinding,
    error: String,
) {
    inputViewBinding.errorIcon.visibility = errorVisibility
    inputViewBinding.errorText.apply {
        visibility = errorVisibility
        text = error
    }
    inputViewBinding.characterCounter.visibility = successVisibility
    val context = inputViewBinding.rootView.context

    // A null container yields "", which counts as blank, so the blank-text message then always
    // highlights the divider.
    val firstLineText = binding?.personalizedInputContainer1?.personalizedInput?.text?.toString().orEmpty()
    // Highlight the divider when the first line is empty and the blank-text error is shown
    if (firstLineText.isBlank() &&
        error == context.getString(R.string.personalized_product_error_text_is_blank)
    ) {
        val colorError = ContextCompat.getColor(context, R.color.personalized_input_line_highlighted)
        inputViewBinding.nameDivider.setBackgroundColor(colorError)
    }
}

/**
 * Sends the four field texts with no check of its own; missing text becomes "".
 */
private fun notifyInputInvalid(
    binding: PersonalizedImageInputsViewContainerBinding?,
    onEvent: (PersonalizedWidgetListener) -> Unit
) {
    if (binding == null) return

    val lineOne = binding.personalizedInputContainer1.personalizedInput.text?.toString().orEmpty()
    val lineTwo = binding.personalizedInputContainer2.personalizedInput.text?.toString().orEmpty()
    val lineThree = binding.personalizedInputContainer3.personalizedInput.text?.toString().orEmpty()
    val lineNumber = binding.personalizedInputContainerNumber.personalizedInput.text?.toString().orEmpty()

    onEvent(
        PersonalizedWidgetListener.OnSetPersonalizedInputInvalid(
            inputState = InputLinesValues(
                firstText = lineOne,
                secondText = lineTwo,
                thirdText = lineThree,
                numberText = lineNumber
            )
        )
    )
}

/**
 * Each parameter defaults to GONE, so a caller names only the part it wants shown. Passing only
 * lineAidVisibility also hides the preview group.
 */
private fun setLineAidVisibility(
    previewVisibility: Int = View.GONE,
    lineAidVisibility: Int = View.GONE,
    targetLineVisibility: Int = View.GONE,
    binding: PersonalizedImageInputsViewContainerBinding?,
) {
    binding?.let {
        it.personalizedInputGroup.visibility = previewVisibility
    }

    binding?.let {
        it.personalizedLineAid.lineAidLayout.visibility = lineAidVisibility
        it.personalizedTargetLine.targetLineLayout.visibility = targetLineVisibility
    }
}

/**
 * The error text that ends the visible block gets 16 px of bottom padding. That is the first
 * line's when the preview group is hidden, and the number field's when the number field is
 * visible, otherwise the third line's.
 */
private fun updateContainerPadding(binding: PersonalizedImageInputsViewContainerBinding?) {
    binding?.let {
        val isPreviewVisible = it.personalizedInputGroup.isVisible
        if (isPreviewVisible) {
            it.personalizedInputContainer1.errorText.setPadding(0, 4, 0, 0)
        } else {
            it.personalizedInputContainer1.errorText.setPadding(0, 4, 0, 16)
        }

        val isNumberVisible = it.personalizedInputContainerNumber.rootView.isVisible
        if (isNumberVisible) {
            it.personalizedInputContainerNumber.errorText.setPadding(0, 4, 0, 16)
            it.personalizedInputContainer3.errorText.setPadding(0, 4, 0, 0)
        } else {
            it.personalizedInputContainerNumber.errorText.setPadding(0, 4, 0, 0)
            it.personalizedInputContainer3.errorText.setPadding(0, 4, 0, 16)
        }
    }
}

/**
 * Reports the chosen aid type and shows its layout while the preview group is hidden. The trimmed
 * first-line text is copied into that layout. Then the text filters are switched to the resource
 * limit, all lines are cleared, and the first line is restored, cut to that limit.
 */
private fun applyLineAidType(
    uiState: PersonalizedUiState,
    lineAidType: PersonalizedProductLineAidType,
    binding: PersonalizedImageInputsViewContainerBinding?,
    onEvent: (PersonalizedWidgetListener) -> Unit,
) {
    if (binding != null) {
        val firstLine = binding.personalizedInputContainer1
        // The first divider is hidden while a line aid is shown.
        firstLine.nameDivider.isVisible = false

        onEvent(
            PersonalizedWidgetListener.OnSetPersonalizedProductLineAidType(
                lineAidType = lineAidType
            )
        )
        val input = firstLine.personalizedInput
        if (lineAidType == PersonalizedProductLineAidType.STRAIGHT) {
            setLineAidVisibility(lineAidVisibility = View.VISIBLE, binding = binding)
            binding.personalizedLineAid.lineAidText.text = input.text?.toString().orEmpty().trim()
        } else {
            setLineAidVisibility(targetLineVisibility = View.VISIBLE, binding = binding)
            binding.personalizedTargetLine.targetLineText.text = input.text?.toString().orEmpty().trim()
        }

        // Read before clearAllInputs, which empties the first line.
        val text = input.text?.toString().orEmpty()
        val number = binding.root.resources.getInteger(R.integer.personalized_text_limit)
        // For example, with a limit of 10, " ABCDEFGHIJKL " trims to "ABCDEFGHIJKL" and is cut to
        // "ABCDEFGHIJ". This matters because the previous filter used uiState's limit, which may
        // be longer.
        val enteredText = text.trim().take(number)
        applyLengthFilters(
            charLimit = binding.root.resources.getInteger(R.integer.personalized_text_limit),
            binding = binding
        )

        // Clearing runs the watchers of all three lines and leaves the second and third lines
        // disabled.
        clearAllInputs(uiState, binding)

        // setText passes through the new filters and runs the first line's watcher, which redraws
        // the preview and enables the second line again.
        input.setText(enteredText)
    }
}


/**
 * Preview texts are blanked before the fields are cleared, so the field watchers run against an
 * already empty preview. The second and third lines are disabled whether or not they held text.
 */
private fun clearAllInputs(
    uiState: PersonalizedUiState,
    binding: PersonalizedImageInputsViewContainerBinding?,
) {
    binding?.let {
        it.previewLineOne.text = ""
        it.previewLineTwo.text = ""
        it.previewLineThree.text = ""
    }

    binding?.let {
        it.personalizedInputContainer1.personalizedInput.text?.clear()
        it.personalizedInputContainer2.personalizedInput.text?.clear()
        it.personalizedInputContainer3.personalizedInput.text?.clear()
        updateAllCharacterCounters(uiState, it)
        it.personalizedInputContainer2.personalizedInput.isEnabled = false
        it.personalizedInputContainer3.personalizedInput.isEnabled = false
    }
}

private fun applyLengthFilters(
    charLimit: Int, binding: PersonalizedImageInputsViewContainerBinding?
) {
    // One array instance is shared by the three text lines, and its filters run in array order,
    // with the length cap last.
    val filters = arrayOf<InputFilter>(
        TextInputFilter(2),
        TextInputFilter(3),
        InputFilter.LengthFilter(charLimit)
    )

    binding?.let {
        it.personalizedInputContainer1.personalizedInput.filters = filters
        it.personalizedInputContainer2.personalizedInput.filters = filters
        it.personalizedInputContainer3.personalizedInput.filters = filters
    }
}

/**
 * The counter is filled from a format resource with the current length and the number limit, and a
 * null Editable counts as length 0.
 */
private fun updateNumberCharacterCounter(
    uiState: PersonalizedUiState,
    binding: PersonalizedImageInputsViewContainerBinding?,
) {
    binding?.personalizedInputContainerNumber?.let { inputViewBinding ->
        val context = inputViewBinding.rootView.context
        val length = inputViewBinding.personalizedInput.text?.length ?: 0
        val charLimit = uiState.personalizedNumberLimit
        inputViewBinding.characterCounter.apply {
            text = context.getString(R.string.personalized_product_text_char_limit, length, charLimit)
            contentDescription = context.getString(
                R.string.description_character_counter, length, charLimit
            )
        }
    }
}

private fun updateAllCharacterCounters(
    uiState: PersonalizedUiState,
    binding: PersonalizedImageInputsViewContainerBinding?,
) {
    binding?.let {
        updateCharacterCounter(uiState, it.personalizedInputContainer1)
        updateCharacterCounter(uiState, it.personalizedInputContainer2)
        updateCharacterCounter(uiState, it.personalizedInputContainer3)
    }
}

/**
 * The counter reads uiState's text limit, for example "3" of 20 for three characters. Its content
 * description uses a second resource with the same two values.
 */
private fun updateCharacterCounter(
    uiState: PersonalizedUiState,
    binding: PersonalizedInputViewBinding
) {
    val context = binding.rootView.context
    val length = binding.personalizedInput.text?.length ?: 0
    val charLimit = uiState.personalizedTextCharLimit
    binding.characterCounter.apply {
        text = context.getString(R.string.personalized_product_text_char_limit, length, charLimit)
        contentDescription = context.getString(
            R.string.description_character_counter, length, charLimit
        )
    }
}

/**
 * The first line is read from the input when a line-aid type is set, because the preview line is
 * blanked in that mode. Otherwise it is read from the preview. Blank lines are dropped, so the
 * list holds 0 to 3 entries: previews "AB", "" and "CD" give ["AB", "CD"].
 */
private fun notifyProductInfoChanged(
    uiState: PersonalizedUiState,
    binding: PersonalizedImageInputsViewContainerBinding?,
    onEvent: (PersonalizedWidgetListener) -> Unit,
) {
    if (binding == null) return

    val lineType =
        if (uiState.personalizedProductLineAidType != null) binding.personalizedInputContainer1.personalizedInput.text?.toString().orEmpty()
            .trim() else binding.previewLineOne.text?.toString().orEmpty().trim()

    val lines = listOfNotNull(
        lineType.uppercase().takeIf { it.isNotBlank() },
        binding.previewLineTwo.text?.toString().orEmpty().trim().takeIf { it.isNotBlank() },
        binding.previewLineThree.text?.toString().orEmpty().trim().takeIf { it.isNotBlank() })

    // The number text is trimmed and sent even when empty or when the number field is hidden.
    val numberText = binding.personalizedInputContainerNumber.personalizedInput.text?.toString().orEmpty().trim()
    onEvent(
        PersonalizedWidgetListener.OnSetPersonalizedProductInfo(
            productInfoList = lines, numberText = numberText
        )
    )
}

/**
 * The left padding is kept. With padding, top and bottom become 16 px; without, 0. Right padding
 * is always reset to 0.
 */
private fun setPreviewPadding(
    binding: PersonalizedImageInputsViewContainerBinding?, hasPadding: Boolean
) {
    binding?.let {
        val layout = it.personalizedInputContainer1.inputLayout
        val leftPadding = layout.paddingLeft

        if (hasPadding) {
            layout.setPadding(leftPadding, 16, 0, 16)
        } else {
            layout.setPadding(leftPadding, 0, 0, 0)
        }
    }
}

/**
 * Every update pass adds the field's watcher again, so the one from the pass before (kept in the
 * field's tag) is removed first: one watcher per field runs, with the latest state.
 */
private fun AppCompatEditText.replaceTextWatcher(watcher: TextWatcher) {
    (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
    // This takes over the field's tag; anything else stored there is replaced by the watcher.
    tag = watcher
    addTextChangedListener(watcher)
}
