/*
 * Renders a product-page form for personalizing an item with up to three text lines, an optional
 * number field and an optional line-aid choice (none, straight or target), and collects the result
 * as a PersonalizedProductInfo. The view binds its child views by hand in onFinishInflate, then
 * bindProductData stores the product in a shared PersonalizedProductViewModel, sets limits and
 * labels, and attaches text watchers, click listeners and focus listeners. Each keystroke flows
 * from a watcher through validation into the error styling, the character counters and the preview
 * labels, and the result goes to the error listener. The view model's lineAidType decides which
 * preview area shows the first line and which length limit the inputs use. Callers query
 * hasInvalidInput, validateInputs and getFirstInvalidInputWidgetVerticalOffset before reading
 * getPersonalizedProductInfo.
 */
package com.landelin.shop.pdp.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.cart.model.PersonalizedProductInfo
import com.landelin.repositories.cart.model.PersonalizedProductLineAidType
import com.landelin.repositories.pdp.model.ProductDataModel
import com.landelin.reusuableui.widget.BaseObservableConstraintView
import com.landelin.reusuableui.widget.TextInputFilter
import com.landelin.shop.R
import com.landelin.shop.databinding.PersonalizedCustomAttributeBinding
import com.landelin.shop.databinding.PersonalizedInputViewBinding
import com.landelin.shop.databinding.PersonalizedLineaidViewBinding
import com.landelin.shop.databinding.PersonalizedTargetlineViewBinding
import com.landelin.shop.databinding.ProductPersonalizedWidgetBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.pdp.viewmodel.PersonalizedProductViewModel
import java.util.Locale
import javax.inject.Inject

/**
 * Most methods guard on the nullable binding, so a call made before onFinishInflate has run does
 * nothing or returns null.
 */
class ProductPersonalizationWidget(context: Context, attributeSet: AttributeSet) :
    BaseObservableConstraintView(context, attributeSet) {

    /**
     * Static helpers that take the widget explicitly. They reach its private view model and
     * private setError, which Kotlin allows from inside the class's companion.
     */
    companion object {
        private const val HIDE_LABEL_GROUP = 1
        private const val HIDE_STRAIGHT_LINE = 2
        private const val HIDE_TARGET_LINE = 4

        /**
         * Treats flags as a bit set in which each HIDE_ bit hides one section and a clear bit
         * shows it. For example, flags 6 (HIDE_STRAIGHT_LINE or HIDE_TARGET_LINE) leaves the label
         * group visible and hides both line-aid layouts.
         */
        fun setSectionVisibility(widget: ProductPersonalizationWidget, flags: Int) {
            // The infix `and` binds tighter than `!=` in Kotlin, so each test reads as (flags and
            // BIT) != 0.
            val labelGroupVisibility = if (flags and HIDE_LABEL_GROUP != 0) View.GONE else View.VISIBLE
            val straightLineVisibility = if (flags and HIDE_STRAIGHT_LINE != 0) View.GONE else View.VISIBLE
            val targetLineVisibility = if (flags and HIDE_TARGET_LINE != 0) View.GONE else View.VISIBLE

            // When the widget is not yet inflated, the visibilities are computed but never
            // applied.
            widget.binding?.apply {
                personalizedLabelGroup.visibility = labelGroupVisibility
                personalizedStraightLine.lineAidLayout.visibility = straightLineVisibility
                personalizedTargetLine.targetLineLayout.visibility = targetLineVisibility
            }
        }

        /**
         * Handler for the "none" line-aid option. It returns the form to plain three-line preview
         * mode and restores the product's own character limit in place of the line-aid limit.
         */
        fun onNoneLineAidSelected(
            widget: ProductPersonalizationWidget,
            binding: ProductPersonalizedWidgetBinding
        ) {
            // Result: the label group stays visible and both line-aid preview layouts are hidden.
            setSectionVisibility(widget, HIDE_STRAIGHT_LINE or HIDE_TARGET_LINE)
            // This must be set before updateLabelText below, which picks the fallback label only
            // when the type is not STRAIGHT or TARGET.
            widget.personalizedProductViewModel.lineAidType = PersonalizedProductLineAidType.NONE
            
            binding.apply {
                // The first argument is painted as the active indicator and the other two as
                // inactive, so "none" becomes the highlighted tab.
                widget.updateBottomIndicators(
                    personalizedCustomAttribute.bottomIndicatorNone,
                    personalizedCustomAttribute.bottomIndicatorStraightLine,
                    personalizedCustomAttribute.bottomIndicatorTargetLine
                )
                // The counters are refreshed before the filters change. Both read getCharLimit, so
                // the displayed maximum already matches the limit the new LengthFilter applies.
                widget.refreshAllInputCounts()
                // Replaces the shorter lineAidInputLength filter set by setLineAidType. Text
                // already in the fields is not trimmed by a new filter; only later edits are
                // limited.
                widget.setInputFilters(widget.personalizedProductViewModel.getCharLimit())
                widget.setPersonalizedInputCountText(personalizedInputContainer1)
                // Copies line one back into the plain preview label, trimmed. The text watchers
                // also uppercase it; this path does not.
                widget.updateLabelText(
                    personalizedInputContainer1.personalizedInput.text?.toString().orEmpty().trim(),
                    binding.personalizedLabelOneText
                )
            }
        }

        fun refreshInputCount(widget: ProductPersonalizationWidget, binding: PersonalizedInputViewBinding) {
            widget.setPersonalizedInputCountText(binding)
        }

        /**
         * Styles one text line from the view model's restricted-word check. Either branch also
         * fires the error listener: false for a restricted word, true otherwise.
         */
        fun validateInput(widget: ProductPersonalizationWidget, text: String, binding: PersonalizedInputViewBinding) {
            val viewModel = widget.personalizedProductViewModel
            if (viewModel.containsRestrictedWord(text)) {
                widget.setError(binding)
            } else {
                widget.markInputValid(binding)
            }
        }

        /**
         * Validates the number field from the view model's range check and colours it red or
         * resets it. Blank input never produces an error here; validateInputs reports the empty
         * case.
         */
        fun validateNumberInput(widget: ProductPersonalizationWidget, text: Editable?) {
            widget.binding?.apply {
                val viewModel = widget.personalizedProductViewModel
                val value = text?.toString().orEmpty()
                var errorMessage: String? = null
                if (value.isNotBlank() && !viewModel.isEnteredTextValid(value)) {
                    // The range string may be absent, in which case rangeText becomes empty and
                    // the message is formatted with an empty range.
                    val validRange = viewModel.productData?.availabilityInfo?.personalizedNumberRange
                    // Splits on single spaces and rejoins with " or ". For example, "7 23" becomes
                    // "7 or 23".
                    val rangeText = validRange?.split(" ")?.joinToString(" or ").orEmpty()
                    errorMessage = viewModel.resourceProvider.getString(
                        R.string.shop_pdp_error_invalid_number_range,
                        rangeText
                    )
                }
                val numberInput = this.personalizedInputContainerNumber
                // Error branch: shows the message, hides the counter, and reds both the divider
                // and this field's own label. showInputError reds only line one's label, so the
                // label colour is set here.
                if (errorMessage != null) {
                    widget.showInputError(View.VISIBLE, View.GONE, numberInput, errorMessage)
                    numberInput.inputDivider.setBackgroundColor(
                        ContextCompat.getColor(widget.context, R.color.red)
                    )
                    numberInput.inputLabel.setTextColor(
                        ContextCompat.getColor(widget.context, R.color.red)
                    )
                } else {
                    // markInputValid also reports true to the error listener, even though the text
                    // lines may still hold errors.
                    widget.markInputValid(numberInput)
                }
            }
        }
    }

    /**
     * Assigned once in onFinishInflate from views looked up by hand. Outside code can read it but
     * not replace it.
     */
    var binding: ProductPersonalizedWidgetBinding? = null
        private set
    /**
     * Receives false when a restricted word, a blank first line or an empty-field state is
     * detected, and true whenever an input is marked valid. Each call reflects only the most
     * recent field checked, not the whole form.
     */
    private var onPersonalizedErrorListener: ((Boolean) -> Unit)? = null
    /**
     * Receives the index of a field gaining focus. The indices assigned in bindProductData are 0–2
     * for the text lines and 3 for the number field.
     */
    private var onPersonalizedEditTextFocusListener: ((Int) -> Unit)? = null

    /**
     * Filled by the injection in init, which runs at construction before the lazy view model below
     * can read it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onLifecycleCreate() {}

    override fun onLifecycleDestroy() {}

    /**
     * The application context must implement ShopComponentProvider; any other application class
     * makes this cast throw when the widget is constructed.
     */
    init {
        (context.applicationContext as ShopComponentProvider)
            .shopComponent()
            .inject(this)
    }

    /**
     * Resolved on first use rather than at construction, because the ViewTree owner is normally
     * found only once the view is attached to a hierarchy.
     */
    private val personalizedProductViewModelLazy = lazy {
        val viewModelStore = this.findViewTreeViewModelStoreOwner()?.viewModelStore
        // The `!!` throws if no ViewModelStoreOwner is found in the view tree. ViewModelProvider
        // returns the same instance for the same store and class, so other views using that owner
        // share lineAidType and productData.
        ViewModelProvider(viewModelStore!!, viewModelFactory)
            .get(PersonalizedProductViewModel::class.java)
    }
    private val personalizedProductViewModel: PersonalizedProductViewModel
            by personalizedProductViewModelLazy

    /**
     * Every required child is looked up and any missing one throws NullPointerException naming its
     * resource ID. The whole layout must therefore contain all of these IDs, or inflation fails.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binds the included layouts and their required child views
        val customAttributeView = ViewBindings.findChildViewById<View>(this, R.id.personalizedCustomAttribute) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedCustomAttribute)}")
        val attributeNone = ViewBindings.findChildViewById<AppCompatTextView>(customAttributeView, R.id.attributeNone) ?: throw NullPointerException("Missing required view with ID: ${customAttributeView.resources.getResourceName(R.id.attributeNone)}")
        val attributeStraightLine = ViewBindings.findChildViewById<AppCompatTextView>(customAttributeView, R.id.attributeStraightLine) ?: throw NullPointerException("Missing required view with ID: ${customAttributeView.resources.getResourceName(R.id.attributeStraightLine)}")
        val attributeTargetLine = ViewBindings.findChildViewById<AppCompatTextView>(customAttributeView, R.id.attributeTargetLine) ?: throw NullPointerException("Missing required view with ID: ${customAttributeView.resources.getResourceName(R.id.attributeTargetLine)}")
        val customAttributeLayout = customAttributeView as ConstraintLayout
        val bottomIndicatorNone = ViewBindings.findChildViewById<View>(customAttributeView, R.id.bottomIndicatorNone) ?: throw NullPointerException("Missing required view with ID: ${customAttributeView.resources.getResourceName(R.id.bottomIndicatorNone)}")
        val bottomIndicatorStraightLine = ViewBindings.findChildViewById<View>(customAttributeView, R.id.bottomIndicatorStraightLine) ?: throw NullPointerException("Missing required view with ID: ${customAttributeView.resources.getResourceName(R.id.bottomIndicatorStraightLine)}")
        val bottomIndicatorTargetLine = ViewBindings.findChildViewById<View>(customAttributeView, R.id.bottomIndicatorTargetLine) ?: throw NullPointerException("Missing required view with ID: ${customAttributeView.resources.getResourceName(R.id.bottomIndicatorTargetLine)}")
        // The title is only checked for presence; it is not passed into the binding.
        if (ViewBindings.findChildViewById<AppCompatTextView>(customAttributeView, R.id.titleCustomAttribute) == null) {
            throw NullPointerException("Missing required view with ID: ${customAttributeView.resources.getResourceName(R.id.titleCustomAttribute)}")
        }
        val customAttributeBinding = PersonalizedCustomAttributeBinding(
            customAttributeLayout,
            attributeNone,
            attributeStraightLine,
            attributeTargetLine,
            bottomIndicatorNone,
            bottomIndicatorStraightLine,
            bottomIndicatorTargetLine
        )

        // The header, like the title above, is checked but not stored.
        if (ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.personalizedHeader) == null) {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedHeader)}")
        }
        val personalizedImage = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.personalizedImage) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedImage)}")
        
        val inputContainer1 = ViewBindings.findChildViewById<View>(this, R.id.personalizedInputContainer1) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedInputContainer1)}")
        val binding1 = PersonalizedInputViewBinding.bind(inputContainer1)
        
        val inputContainer2 = ViewBindings.findChildViewById<View>(this, R.id.personalizedInputContainer2) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedInputContainer2)}")
        val binding2 = PersonalizedInputViewBinding.bind(inputContainer2)
        
        val inputContainer3 = ViewBindings.findChildViewById<View>(this, R.id.personalizedInputContainer3) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedInputContainer3)}")
        val binding3 = PersonalizedInputViewBinding.bind(inputContainer3)
        
        val inputContainerNumber = ViewBindings.findChildViewById<View>(this, R.id.personalizedInputContainerNumber) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedInputContainerNumber)}")
        val binding4 = PersonalizedInputViewBinding.bind(inputContainerNumber)
        
        val labelGroup = ViewBindings.findChildViewById<Group>(this, R.id.personalizedLabelGroup) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedLabelGroup)}")
        val labelOneText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.personalizedLabelOneText) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedLabelOneText)}")
        val labelThreeText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.personalizedLabelThreeText) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedLabelThreeText)}")
        val labelTwoText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.personalizedLabelTwoText) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedLabelTwoText)}")
        
        val straightLineContainer = ViewBindings.findChildViewById<View>(this, R.id.personalizedStraightLine) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedStraightLine)}")
        // The line-aid image is required but not kept. Only the container and its label reach
        // PersonalizedLineaidViewBinding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(straightLineContainer, R.id.personalizedImageStraightLine) == null) {
            throw NullPointerException("Missing required view with ID: ${straightLineContainer.resources.getResourceName(R.id.personalizedImageStraightLine)}")
        }
        val straightLineLabel = ViewBindings.findChildViewById<AppCompatTextView>(straightLineContainer, R.id.personalizedLabelStraightLine) ?: throw NullPointerException("Missing required view with ID: ${straightLineContainer.resources.getResourceName(R.id.personalizedLabelStraightLine)}")
        val straightLineLayout = straightLineContainer as ConstraintLayout
        // The container layout is passed in two of the three constructor slots.
        val straightLineBinding = PersonalizedLineaidViewBinding(straightLineLayout, straightLineLabel, straightLineLayout)
        
        val targetLineContainer = ViewBindings.findChildViewById<View>(this, R.id.personalizedTargetLine) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.personalizedTargetLine)}")
        if (ViewBindings.findChildViewById<AppCompatImageView>(targetLineContainer, R.id.personalizedImageTargetLine) == null) {
            throw NullPointerException("Missing required view with ID: ${targetLineContainer.resources.getResourceName(R.id.personalizedImageTargetLine)}")
        }
        val targetLineLabel = ViewBindings.findChildViewById<AppCompatTextView>(targetLineContainer, R.id.personalizedLabelTargetLine) ?: throw NullPointerException("Missing required view with ID: ${targetLineContainer.resources.getResourceName(R.id.personalizedLabelTargetLine)}")
        val targetLineLayout = targetLineContainer as ConstraintLayout
        val targetLineBinding = PersonalizedTargetlineViewBinding(targetLineLayout, targetLineLabel, targetLineLayout)
        
        // Assembled last, so binding stays null if any lookup above throws.
        binding = ProductPersonalizedWidgetBinding(
            this,
            customAttributeBinding,
            personalizedImage,
            binding1,
            binding2,
            binding3,
            binding4,
            labelGroup,
            labelOneText,
            labelThreeText,
            labelTwoText,
            straightLineBinding,
            targetLineBinding
        )
    }

    /**
     * Returns null when not inflated. Otherwise returns true if line one is blank, any line
     * contains a restricted word, or the number field is enabled and fails the range check. Lines
     * two and three may be empty.
     */
    fun hasInvalidInput(): Boolean? {
        return binding?.let {
            val lineOneText = it.personalizedInputContainer1.personalizedInput.text?.toString().orEmpty()
            val lineTwoText = it.personalizedInputContainer2.personalizedInput.text?.toString().orEmpty()
            val lineThreeText = it.personalizedInputContainer3.personalizedInput.text?.toString().orEmpty()
            val numberText = it.personalizedInputContainerNumber.personalizedInput.text?.toString().orEmpty()

            val hasInvalidLine = lineOneText.isBlank() ||
                personalizedProductViewModel.containsRestrictedWord(lineOneText) ||
                personalizedProductViewModel.containsRestrictedWord(lineTwoText) ||
                personalizedProductViewModel.containsRestrictedWord(lineThreeText)
            // When the number feature is off, the number field is never consulted, whatever it
            // holds.
            val hasInvalidNumber = personalizedProductViewModel.isPersonalizedNumberEnabled() &&
                !personalizedProductViewModel.isEnteredTextValid(numberText)
            hasInvalidLine || hasInvalidNumber
        }
    }

    /**
     * Redraws the counters of the three text lines only; the number field uses
     * refreshNumberInputCount with a different limit.
     */
    fun refreshAllInputCounts() {
        binding?.apply {
            setPersonalizedInputCountText(this.personalizedInputContainer1)
            setPersonalizedInputCountText(this.personalizedInputContainer2)
            setPersonalizedInputCountText(this.personalizedInputContainer3)
        }
    }

    /**
     * Same label format as the text lines, but the maximum comes from getNumberLimit. For example,
     * "12" against a limit of 3 formats with (2, 3).
     */
    fun refreshNumberInputCount() {
        binding?.apply {
            val number = personalizedInputContainerNumber
            val inputText = number.personalizedInput.text?.toString().orEmpty()
            val characterCount = inputText.length
            val maxCharacters = personalizedProductViewModel.getNumberLimit()
            val characterCountLabel = context.getString(
                R.string.shop_pdp_char_count_label,
                characterCount,
                maxCharacters
            )
            number.inputCount.text = characterCountLabel
            number.inputCount.contentDescription = context.getString(
                R.string.shop_pdp_char_count_content_description,
                characterCount,
                maxCharacters
            )
        }
    }

    /**
     * In STRAIGHT or TARGET mode the text goes to both line-aid labels, whichever is visible, and
     * fallbackLabel is left untouched. In NONE mode, or when no type is set, only fallbackLabel
     * changes.
     */
    fun updateLabelText(labelText: String, fallbackLabel: AppCompatTextView) {
        val aidType = personalizedProductViewModel.lineAidType
        if (aidType == PersonalizedProductLineAidType.STRAIGHT || aidType == PersonalizedProductLineAidType.TARGET) {
            binding?.personalizedStraightLine?.personalizedLabelStraightLine?.text = labelText
            binding?.personalizedTargetLine?.personalizedLabelTargetLine?.text = labelText
        } else {
            fallbackLabel.text = labelText
        }
    }

    /**
     * Losing focus is ignored; only the gaining field's ID is forwarded, and only if a listener
     * has been set.
     */
    fun notifyEditTextFocus(editTextId: Int, hasFocus: Boolean) {
        if (hasFocus) {
            onPersonalizedEditTextFocusListener?.invoke(editTextId)
        }
    }

    /**
     * Applies the character limit to the three text lines only; the number field keeps the length
     * filter set in bindProductData.
     */
    fun setInputFilters(charLimit: Int) {
        // One array instance is shared by all three fields. Assigning filters replaces any earlier
        // set, so these are the only filters on those fields afterwards.
        val combinedFilters = arrayOf<InputFilter>(
            TextInputFilter(2),
            KeywordInputFilter(this, 0),
            InputFilter.LengthFilter(charLimit)
        )
        binding?.apply {
            personalizedInputContainer1.personalizedInput.filters = combinedFilters
            personalizedInputContainer2.personalizedInput.filters = combinedFilters
            personalizedInputContainer3.personalizedInput.filters = combinedFilters
        }
    }

    /**
     * Only the first argument is highlighted; the other two get the same inactive colour, so their
     * order does not matter.
     */
    fun updateBottomIndicators(activeIndicator: View, middleIndicator: View, rightIndicator: View) {
        activeIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.color_black_4))
        middleIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.color_jewel))
        rightIndicator.setBackgroundColor(ContextCompat.getColor(context, R.color.color_jewel))
    }

    /**
     * Empties the three preview labels and the three text fields, then disables lines two and
     * three. The watchers re-enable each line only when the line above it gets non-blank text.
     */
    fun clearInputs() {
        binding?.apply {
            personalizedLabelOneText.text = ""
            personalizedLabelTwoText.text = ""
            personalizedLabelThreeText.text = ""
            // Once bindProductData has attached watchers, each clear fires that field's
            // afterTextChanged as well.
            personalizedInputContainer1.personalizedInput.text?.clear()
            personalizedInputContainer2.personalizedInput.text?.clear()
            personalizedInputContainer3.personalizedInput.text?.clear()
            
            // Reset input counts and enable states
            refreshAllInputCounts()
            personalizedInputContainer2.personalizedInput.isEnabled = false
            personalizedInputContainer3.personalizedInput.isEnabled = false
        }
    }

    /**
     * Shows errors for required inputs without reporting anything to the error listener.
     * Restricted words and out-of-range numbers are handled by the per-keystroke validators, not
     * here.
     */
    fun validateInputs() {
        binding?.apply {
            val firstName = personalizedInputContainer1.personalizedInput.text?.toString().orEmpty()
            if (firstName.isBlank()) {
                // Inside the blank branch, non-empty means whitespace only. For example, "   "
                // gets the restricted-word message, while "" gets the empty-field message.
                val labelId = if (firstName.isNotEmpty()) {
                    R.string.shop_pdp_error_restricted_word
                } else {
                    R.string.shop_pdp_error_field_empty
                }
                val errorMessage = context.getString(labelId)
                showInputError(View.VISIBLE, View.GONE, personalizedInputContainer1, errorMessage)
            }

            // Only an empty number is flagged here; a non-empty out-of-range number keeps whatever
            // styling validateNumberInput already gave it.
            if (personalizedProductViewModel.isPersonalizedNumberEnabled()) {
                val numberText = personalizedInputContainerNumber.personalizedInput.text?.toString().orEmpty()
                if (numberText.isBlank()) {
                    val errorMessage = context.getString(R.string.shop_pdp_error_field_empty)
                    showInputError(View.VISIBLE, View.GONE, personalizedInputContainerNumber, errorMessage)
                    personalizedInputContainerNumber.inputDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
                    personalizedInputContainerNumber.inputLabel.setTextColor(ContextCompat.getColor(context, R.color.red))
                }
            }
        }
    }

    /**
     * Returns the top of the first failing field's container so a caller can scroll to it, or null
     * if all pass or the view is not inflated. The value is relative to that container's parent,
     * not to the screen.
     */
    fun getFirstInvalidInputWidgetVerticalOffset(): Int? {
        return binding?.let {
            val onePlusText = it.personalizedInputContainer1.personalizedInput.text?.toString().orEmpty()
            val twoPlusText = it.personalizedInputContainer2.personalizedInput.text?.toString().orEmpty()
            val threePlusText = it.personalizedInputContainer3.personalizedInput.text?.toString().orEmpty()
            val numberText = it.personalizedInputContainerNumber.personalizedInput.text?.toString().orEmpty()

            // The checks mirror hasInvalidInput in field order, so a non-null result appears
            // exactly when hasInvalidInput returns true.
            when {
                onePlusText.isBlank() || personalizedProductViewModel.containsRestrictedWord(onePlusText) -> it.personalizedInputContainer1.inputContainer.top
                personalizedProductViewModel.containsRestrictedWord(twoPlusText) -> it.personalizedInputContainer2.inputContainer.top
                personalizedProductViewModel.containsRestrictedWord(threePlusText) -> it.personalizedInputContainer3.inputContainer.top
                personalizedProductViewModel.isPersonalizedNumberEnabled() && !personalizedProductViewModel.isEnteredTextValid(numberText) -> it.personalizedInputContainerNumber.inputContainer.top
                else -> null
            }
        }
    }

    fun getPersonalizedProductInfo(): PersonalizedProductInfo? {
        // Line one is read from the raw input whenever a line-aid type is set, and from the
        // preview label otherwise. The label holds the watcher's uppercased copy; the input holds
        // the text as typed.
        return binding?.let { widgetBinding ->
            val firstLine = if (personalizedProductViewModel.lineAidType != null) {
                widgetBinding.personalizedInputContainer1.personalizedInput.text?.toString().orEmpty().trim()
            } else {
                widgetBinding.personalizedLabelOneText.text?.toString().orEmpty().trim()
            }
            // Lines two and three always come from the preview labels. Those labels are updated
            // only in NONE mode, so in line-aid mode they hold whatever clearInputs left, which is
            // empty.
            val secondLine = widgetBinding.personalizedLabelTwoText.text?.toString().orEmpty().trim()
            val thirdLine = widgetBinding.personalizedLabelThreeText.text?.toString().orEmpty().trim()

            // Blank lines are dropped rather than kept as placeholders, so positions can shift.
            // For example, "AB", "", "CD" becomes ["AB", "CD"].
            val lineAidValues = listOfNotNull(
                firstLine.takeIf { it.isNotBlank() },
                secondLine.takeIf { it.isNotBlank() },
                thirdLine.takeIf { it.isNotBlank() }
            )

            // The number is sent trimmed and may be empty when the number feature is off or the
            // field was left blank.
            PersonalizedProductInfo(
                lineAidValues,
                personalizedProductViewModel.lineAidType,
                widgetBinding.personalizedInputContainerNumber.personalizedInput.text?.toString().orEmpty().trim()
            )
        }
    }

    /**
     * The view model must hold the product before any limit or flag is read, so it is stored
     * first. Watchers are added with addTextChangedListener, so each call to this method adds
     * another full set while the click listeners are replaced.
     */
    fun bindProductData(productDetailData: ProductDataModel) {
        personalizedProductViewModel.productData = productDetailData
        refreshAllInputCounts()
        setInputFilters(personalizedProductViewModel.getCharLimit())

        // Line-aid products start in NONE mode with the option row shown. Other products keep
        // whatever lineAidType the shared view model already holds and never show the option row.
        if (personalizedProductViewModel.productData?.availabilityInfo?.isPersonalizedLineAid == true) {
            personalizedProductViewModel.lineAidType = PersonalizedProductLineAidType.NONE
            binding?.personalizedCustomAttribute?.root?.visibility = View.VISIBLE
            
            binding?.let { widgetBinding ->
                val customAttribute = widgetBinding.personalizedCustomAttribute
                customAttribute.attributeStraightLine.setOnClickListener {
                    setLineAidType(PersonalizedProductLineAidType.STRAIGHT)
                }
                customAttribute.attributeTargetLine.setOnClickListener {
                    setLineAidType(PersonalizedProductLineAidType.TARGET)
                }
                // "None" goes through the companion handler, while straight and target use
                // setLineAidType.
                customAttribute.attributeNone.setOnClickListener {
                    onNoneLineAidSelected(this@ProductPersonalizationWidget, widgetBinding)
                }
            }
        }

        if (personalizedProductViewModel.isPersonalizedNumberEnabled()) {
            binding?.personalizedInputContainerNumber?.apply {
                // Resolves to the widget's clearInputs, not to the number binding, so the three
                // text lines and labels are emptied here as well.
                clearInputs()
                personalizedInput.text?.clear()
                inputContainer.visibility = View.VISIBLE
                personalizedInput.imeOptions = EditorInfo.IME_ACTION_DONE
                inputLabel.text = context.getString(R.string.shop_pdp_number_label)
                // Numeric keyboard with its own length filter from getNumberLimit, separate from
                // the text lines' character limit.
                personalizedInput.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                personalizedInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(personalizedProductViewModel.getNumberLimit()))
                refreshNumberInputCount()
            }
            // Line three hands the IME focus on to the number field when it exists; otherwise line
            // three is the last field and finishes input.
            binding?.personalizedInputContainer3?.personalizedInput?.imeOptions = EditorInfo.IME_ACTION_NEXT
        } else {
            binding?.personalizedInputContainer3?.personalizedInput?.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        val imagePath = context.getString(R.string.shop_pdp_balls_card_view_image) + "golf-ball-personalized.png"
        binding?.personalizedImage?.loadImage(imagePath)
        binding?.apply {
            // The asterisk marks line one as the required field, matching the blank checks in the
            // validators.
            personalizedInputContainer1.inputLabel.text = context.getString(R.string.shop_pdp_plus_one_label, 1) + "*"
            personalizedInputContainer1.personalizedInput.hint =
                context.getString(R.string.shop_pdp_plus_one_label, 1) + "*"

            personalizedInputContainer2.inputLabel.text = context.getString(R.string.shop_pdp_plus_one_label, 2)
            personalizedInputContainer2.personalizedInput.hint = context.getString(R.string.shop_pdp_plus_one_label, 2)
            // Lines two and three start disabled and are unlocked in order by the watchers above
            // them.
            personalizedInputContainer2.personalizedInput.isEnabled = false

            personalizedInputContainer3.inputLabel.text = context.getString(R.string.shop_pdp_plus_one_label, 3)
            personalizedInputContainer3.personalizedInput.hint = context.getString(R.string.shop_pdp_plus_one_label, 3)
            personalizedInputContainer3.personalizedInput.isEnabled = false
            personalizedInputContainerNumber.personalizedInput.hint = context.getString(R.string.shop_pdp_number_label)
        }

        binding?.apply {
            personalizedInputContainer1.personalizedInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Text is uppercased with Locale.ROOT for the previews and validation only;
                    // the EditText itself keeps the typed case.
                    val text = s?.toString().orEmpty().uppercase(Locale.ROOT)
                    updateLabelText(text, personalizedLabelOneText)
                    // Clearing line one empties every line and label. Clearing the now-empty field
                    // fires this watcher again with empty text.
                    if (text.isEmpty()) clearInputs()
                    // For blank text validateInput marks the field valid and reports true. The
                    // false reported below runs afterwards, so the listener's last value is false.
                    validateInput(this@ProductPersonalizationWidget, text, personalizedInputContainer1)
                    refreshInputCount(this@ProductPersonalizationWidget, personalizedInputContainer1)
                    // Line two is editable only while line one has non-blank text.
                    personalizedInputContainer2.personalizedInput.isEnabled = text.isNotBlank()
                    if (text.isBlank()) {
                        onPersonalizedErrorListener?.invoke(false)
                    }
                }
            })
            personalizedInputContainer2.personalizedInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty().uppercase(Locale.ROOT)
                    updateLabelText(text, personalizedLabelTwoText)
                    validateInput(this@ProductPersonalizationWidget, text, personalizedInputContainer2)
                    refreshInputCount(this@ProductPersonalizationWidget, personalizedInputContainer2)
                    personalizedInputContainer3.personalizedInput.isEnabled = text.isNotBlank()
                    // Emptying line two also empties line three, so no text can sit below a gap.
                    // Line three is disabled by the line just above.
                    if (text.isBlank()) {
                        personalizedInputContainer3.personalizedInput.text?.clear()
                        refreshInputCount(this@ProductPersonalizationWidget, personalizedInputContainer3)
                    }
                }
            })
            personalizedInputContainer3.personalizedInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty().uppercase(Locale.ROOT)
                    updateLabelText(text, personalizedLabelThreeText)
                    validateInput(this@ProductPersonalizationWidget, text, personalizedInputContainer3)
                    refreshInputCount(this@ProductPersonalizationWidget, personalizedInputContainer3)
                }
            })
            personalizedInputContainerNumber.personalizedInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The number field has no preview label; only its validation and counter change.
                override fun afterTextChanged(s: Editable?) {
                    validateNumberInput(this@ProductPersonalizationWidget, s)
                    refreshNumberInputCount()
                }
            })
        }

        // Each field gets a focus listener built with its fixed index: 0, 1 and 2 for the text
        // lines and 3 for the number field.
        binding?.apply {
            personalizedInputContainer1.personalizedInput.onFocusChangeListener = PersonalizationFocusListener(this@ProductPersonalizationWidget, 0)
            personalizedInputContainer2.personalizedInput.onFocusChangeListener = PersonalizationFocusListener(this@ProductPersonalizationWidget, 1)
            personalizedInputContainer3.personalizedInput.onFocusChangeListener = PersonalizationFocusListener(this@ProductPersonalizationWidget, 2)
            personalizedInputContainerNumber.personalizedInput.onFocusChangeListener = PersonalizationFocusListener(this@ProductPersonalizationWidget, 3)
        }
    }

    fun setOnPersonalizedEditTextFocusListener(onPersonalizedEditTextFocusListener: (Int) -> Unit) {
        this.onPersonalizedEditTextFocusListener = onPersonalizedEditTextFocusListener
    }

    fun setOnPersonalizedErrorListener(onPersonalizedErrorListener: (Boolean) -> Unit) {
        this.onPersonalizedErrorListener = onPersonalizedErrorListener
    }

    /**
     * Hides the error, shows the counter, restores the normal divider and label colours, and
     * reports true to the error listener.
     */
    fun markInputValid(personalizedInputContainer: PersonalizedInputViewBinding) {
        showInputError(View.GONE, View.VISIBLE, personalizedInputContainer, "")
        personalizedInputContainer.inputDivider
            .setBackgroundColor(ContextCompat.getColor(context, R.color.list_divider_color_1))
        personalizedInputContainer.inputLabel
            .setTextColor(ContextCompat.getColor(context, R.color.color_blue_jeans))
        personalizedInputContainer.inputCount.visibility = View.VISIBLE
        onPersonalizedErrorListener?.invoke(true)
    }

    /**
     * Counts the raw field length, untrimmed, against getCharLimit. For example, 5 characters with
     * a limit of 12 formats with (5, 12).
     */
    private fun setPersonalizedInputCountText(personalizedInputView: PersonalizedInputViewBinding) {
        val characterCount = personalizedInputView.personalizedInput.text?.length ?: 0
        val maxCharacters = personalizedProductViewModel.getCharLimit()
        val characterCountLabel = context.getString(
            R.string.shop_pdp_char_count_label,
            characterCount,
            maxCharacters
        )
        personalizedInputView.inputCount.text = characterCountLabel
        personalizedInputView.inputCount.contentDescription = context.getString(
            R.string.shop_pdp_char_count_content_description,
            characterCount,
            maxCharacters
        )
    }

    /**
     * errorVisibility controls the icon and message, and countVisibility the counter; callers pass
     * opposite pairs to swap them.
     */
    fun showInputError(errorVisibility: Int, countVisibility: Int, personalizedInputContainer: PersonalizedInputViewBinding, message: String) {
        personalizedInputContainer.errorIcon.visibility = errorVisibility
        personalizedInputContainer.errorText.apply {
            visibility = errorVisibility
            text = message
        }
        personalizedInputContainer.inputCount.visibility = countVisibility
        // The extra red styling depends on line one's text, whichever container is passed. It reds
        // this container's divider but line one's label.
        val inputText = binding?.personalizedInputContainer1?.personalizedInput?.text?.toString().orEmpty()
        if (inputText.isBlank() && message == context.getString(R.string.shop_pdp_error_field_empty)) {
            personalizedInputContainer.inputDivider.setBackgroundColor(
                ContextCompat.getColor(context, R.color.red)
            )
            binding?.personalizedInputContainer1?.inputLabel?.setTextColor(
                ContextCompat.getColor(context, R.color.red)
            )
        }
    }

    /**
     * Red styling for a restricted word. The listener receives false last, after showInputError
     * has run.
     */
    private fun setError(personalizedInputContainer: PersonalizedInputViewBinding) {
        val errorMessage = context.getString(R.string.shop_pdp_error_restricted_word)
        showInputError(View.VISIBLE, View.GONE, personalizedInputContainer, errorMessage)
        personalizedInputContainer.inputDivider.setBackgroundColor(
            ContextCompat.getColor(context, R.color.red)
        )
        personalizedInputContainer.inputLabel.setTextColor(
            ContextCompat.getColor(context, R.color.red)
        )
        // Reported after the styling, so the listener sees false after each keystroke that
        // contains a restricted word.
        onPersonalizedErrorListener?.invoke(false)
    }

    /**
     * Switches to a line-aid preview. STRAIGHT selects the straight layout, and any other value,
     * NONE included, takes the target branch.
     */
    fun setLineAidType(aidType: PersonalizedProductLineAidType) {
        binding?.apply {
            personalizedProductViewModel.lineAidType = aidType
            if (aidType == PersonalizedProductLineAidType.STRAIGHT) {
                setSectionVisibility(this@ProductPersonalizationWidget, HIDE_LABEL_GROUP or HIDE_TARGET_LINE)
                personalizedStraightLine.personalizedLabelStraightLine.text =
                    personalizedInputContainer1.personalizedInput.text?.toString().orEmpty().trim()
                updateBottomIndicators(
                    personalizedCustomAttribute.bottomIndicatorStraightLine,
                    personalizedCustomAttribute.bottomIndicatorTargetLine,
                    personalizedCustomAttribute.bottomIndicatorNone
                )
            } else {
                setSectionVisibility(this@ProductPersonalizationWidget, HIDE_LABEL_GROUP or HIDE_STRAIGHT_LINE)
                personalizedTargetLine.personalizedLabelTargetLine.text =
                    personalizedInputContainer1.personalizedInput.text?.toString().orEmpty().trim()
                updateBottomIndicators(
                    personalizedCustomAttribute.bottomIndicatorTargetLine,
                    personalizedCustomAttribute.bottomIndicatorStraightLine,
                    personalizedCustomAttribute.bottomIndicatorNone
                )
            }
            // Line one is captured and cut to lineAidInputLength before clearInputs wipes it. For
            // example, with a limit of 10, "ABCDEFGHIJKL" is kept as "ABCDEFGHIJ".
            val text = binding?.personalizedInputContainer1?.personalizedInput?.text?.toString().orEmpty().trim()
                .take(resources.getInteger(R.integer.lineAidInputLength))
            // The new filters are in place before the text is restored, so the restored value is
            // checked against the line-aid limit.
            setInputFilters(resources.getInteger(R.integer.lineAidInputLength))
            // Clears all three lines, so lines two and three are lost whenever a line-aid type is
            // chosen.
            clearInputs()
            // Restoring line one fires its watcher. In line-aid mode that writes the uppercased
            // text to both line-aid labels and re-enables line two.
            personalizedInputContainer1.personalizedInput.setText(text)
        }
    }
}
