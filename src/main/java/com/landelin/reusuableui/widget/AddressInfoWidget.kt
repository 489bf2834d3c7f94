/*
 * An Android address form view with street, apartment, zip code and an optional name field. It
 * validates the typed values and posts an AddressInfoResult event into the view model's
 * mutableResult. The observer registered in onLifecycleCreate turns each event into a boolean for
 * the host's onAddressInputValidation callback and, for the error variants, a message under the
 * matching field. validateAddress runs on every text change and only reports valid or not valid,
 * while showValidationErrors also picks a field error and records errorMessage. The nameRequired
 * flag, set through setNameInfoVisible, decides whether both paths check the name.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.landelin.account.debug.view.DispatchingKeyListener
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.observeEvent
import com.landelin.core.extensions.spaceSeparatedChars
import com.landelin.core.extensions.viewModelFactory
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.AddressUtil
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.AddressInfoWidgetBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.model.AddressInfoModel
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.viewmodel.AddressInfoResult
import com.landelin.reusuableui.viewmodel.AddressInfoWidgetViewModel
import com.landelin.reusuableui.viewmodel.SuggestedAddressUsageScope
import javax.inject.Inject

/**
 * Only a context-plus-attrs constructor exists, so the view is built from XML. The application
 * context must implement ReusableUIComponentProvider, or the cast in init throws.
 */
class AddressInfoWidget(
    context: Context,
    attrs: AttributeSet
) : BaseObservableConstraintView(context, attrs) {

    // View model scoped to the view tree's ViewModelStoreOwner
    private val viewModel: AddressInfoWidgetViewModel by ViewModelLazy(
        AddressInfoWidgetViewModel::class,
        { findViewTreeViewModelStoreOwner()?.viewModelStore!! },
        { viewModelFactory { AddressInfoWidgetViewModel(resourceProvider) } }
    )
    /**
     * Set in init and nulled in onLifecycleDestroy. The binding getter throws while it is null.
     */
    private var _binding: AddressInfoWidgetBinding? = null
    private val binding: AddressInfoWidgetBinding
        get() = _binding!!

    /**
     * Injected in init, before anything reads the lazy view model, whose factory passes this
     * provider to AddressInfoWidgetViewModel. Creating the view model also needs a ViewTree
     * ViewModelStoreOwner, or the !! throws.
     */
    lateinit var resourceProvider: ResourceProvider
        @Inject set

    /**
     * When true, both validation paths reject a blank name or one failing
     * AddressInfoWidgetViewModel.isValidName before they look at street or zip.
     */
    private var nameRequired = false

    /** Where a suggested (verified) address chosen in this widget is used. */
    var suggestedAddressUsageScope: SuggestedAddressUsageScope? = null
        private set

    /**
     * The property's own setter is private, so hosts set the scope through this method.
     */
    fun setSuggestedAddressUsageScope(scope: SuggestedAddressUsageScope) {
        suggestedAddressUsageScope = scope
    }
    internal var updateBottomSpacerView: ((enableExtraSpace: Boolean, spaceInDp: Int) -> Unit)? = null
    /**
     * Run when any of the four fields reports a keypad dismiss.
     */
    private var removeKeyboardSpace: (() -> Unit)? = null
    internal var onKeyListener: (() -> Unit)? = null
    /**
     * Receives true only for AddressInfoValidated and false for every other result.
     */
    private var onAddressInputValidation: ((Boolean) -> Unit)? = null

    /**
     * Injection comes first so resourceProvider is set before the view model can be created. The
     * layout is inflated into this view and then bound.
     */
    init {
        (context.applicationContext as ReusableUIComponentProvider).reusableUIComponent().inject(this)
        LayoutInflater.from(context).inflate(R.layout.address_info_widget, this)
        _binding = AddressInfoWidgetBinding.bind(this)
        // Hidden by default, which matches nameRequired starting as false.
        binding.nameInfo.visibility = GONE
    }

    val addressInfo: AddressInfoModel
        get() = AddressInfoModel(
            street = binding.streetInfo.getString(),
            apt = binding.aptInfo.getString(),
            zipCode = binding.zipCodeInfo.getString(),
            name = binding.nameInfo.getString()
        )
    /**
     * Only showValidationErrors writes this value, leaving an empty string after a valid result.
     * validateAddress leaves it unchanged.
     */
    val errorMessage: String
        get() = viewModel.errorMessage

    override fun onLifecycleCreate() {
        // Every result except AddressInfoValidated reports false. The three error variants also
        // show their message under the name, street or zip field.
        viewModel.result.observeEvent(viewLifecycleOwner) { billingAddressResult ->
            when (billingAddressResult) {
                is AddressInfoResult.AddressInfoValidated -> onAddressInputValidation?.invoke(true)
                is AddressInfoResult.AddressInfoNotValid -> onAddressInputValidation?.invoke(false)
                is AddressInfoResult.StreetError -> {
                    onAddressInputValidation?.invoke(false)
                    binding.streetInfo.showErrorMessage(billingAddressResult.errorMsg)
                }
                is AddressInfoResult.ZipCodeError -> {
                    onAddressInputValidation?.invoke(false)
                    binding.zipCodeInfo.showErrorMessage(billingAddressResult.errorMsg)
                }
                is AddressInfoResult.NameError -> {
                    onAddressInputValidation?.invoke(false)
                    binding.nameInfo.showErrorMessage(billingAddressResult.errorMsg)
                }
            }
        }


        // Each text change revalidates silently. When TalkBack is on, each field's content
        // description becomes its typed text with space-separated characters.
        binding.nameInfo.setOnTextChangedListener {
            // TalkBack is checked on each change. A null text is treated as empty before its
            // characters are spaced.
            if (
                ADAUtils.isTalkBackEnabled(this@AddressInfoWidget.context))
                binding.nameInfo.setEditTextContentDescription(it.orEmpty().spaceSeparatedChars())

            // validateAddress clears the name, street and zip errors first, so typing in any field
            // removes error messages shown by showValidationErrors.
            validateAddress()
        }

        binding.streetInfo.setOnTextChangedListener {
            if ( ADAUtils.isTalkBackEnabled(this@AddressInfoWidget.context))
                binding.streetInfo.setEditTextContentDescription(it.orEmpty().spaceSeparatedChars())
            validateAddress()
        }

        binding.zipCodeInfo.setOnTextChangedListener {
            if ( ADAUtils.isTalkBackEnabled(this@AddressInfoWidget.context))
                binding.zipCodeInfo.setEditTextContentDescription(it.orEmpty().spaceSeparatedChars())
            validateAddress()
        }

        // Each focus listener receives this widget and a distinct index, in the order name,
        // street, apartment, zip code.
        binding.nameInfo.setFocusChangeListener(AddressInfoFocusListener(this, 0))
        binding.streetInfo.setFocusChangeListener(AddressInfoFocusListener(this, 1))
        binding.aptInfo.setFocusChangeListener(AddressInfoFocusListener(this, 2))
        binding.zipCodeInfo.setFocusChangeListener(AddressInfoFocusListener(this, 3))
        binding.nameInfo.setOnKeyPadDismissListener { removeKeyboardSpace?.invoke() }
        binding.streetInfo.setOnKeyPadDismissListener { removeKeyboardSpace?.invoke() }
        binding.aptInfo.setOnKeyPadDismissListener { removeKeyboardSpace?.invoke() }
        binding.zipCodeInfo.setOnKeyPadDismissListener { removeKeyboardSpace?.invoke() }
        // Only the zip code field gets a key event listener.
        binding.zipCodeInfo.setKeyEventListener(DispatchingKeyListener(this, 1))

    }

    override fun onLifecycleDestroy() {
        // nameRequired follows setNameInfoVisible and is also cleared here, so a reused
        // widget starts without the name check.
        nameRequired = false
        // After this, any call that touches binding throws until the view is created again.
        _binding = null
    }

    fun setAddressInfo(addressInfo: DeliveryAddressModel?) {
        val addressUtil = AddressUtil(addressInfo?.address ?: emptyList())
        binding.streetInfo.setEditTextValue(addressUtil.addressLine1)
        binding.aptInfo.setEditTextValue(addressUtil.addressLine2)
        binding.zipCodeInfo.setEditTextValue(addressInfo?.zipCode)
        binding.nameInfo.setEditTextValue(addressInfo?.name)
        validateAddress()
    }

    fun setOnAddressInputValidation(isValidated: (Boolean) -> Unit) {
        onAddressInputValidation = isValidated
    }

    fun setOnKeyListener(isEnabled: () -> Unit) {
        onKeyListener = isEnabled
    }

    fun setRemoveKeyboardSpace(keyBoardSpace: () -> Unit) {
        removeKeyboardSpace = keyBoardSpace
    }

    fun setUpdateBottomSpacerView(bottomSpacer: (enableExtraSpace: Boolean, spaceInDp: Int) -> Unit) {
        updateBottomSpacerView = bottomSpacer
    }

    /** The four address fields as typed. */
    fun getViewData(): AddressInfoModel = AddressInfoModel(
        binding.streetInfo.getString(),
        binding.aptInfo.getString(),
        binding.zipCodeInfo.getString(),
        binding.nameInfo.getString()
    )

    fun setZipCodeInfo(zip: String) {
        binding.zipCodeInfo.setEditTextValue(zip)
    }

    /**
     * Errors are cleared, then the checks run in order: required name blank, required name
     * invalid, street blank, zip. The apartment is never checked. For example, street "Main" with
     * zip "1234" is not valid, while zip "12345" is valid.
     */
    fun validateAddress() {
        binding.nameInfo.clearError()
        binding.streetInfo.clearError()
        binding.zipCodeInfo.clearError()
        val addressViewModel = viewModel
        val streetName = binding.streetInfo.getString()
        val zipCode = binding.zipCodeInfo.getString()
        val addressName = binding.nameInfo.getString()
        val result = when {
            nameRequired && addressName.isBlank() -> AddressInfoResult.AddressInfoNotValid
            nameRequired && !AddressInfoWidgetViewModel.isValidName(addressName) -> AddressInfoResult.AddressInfoNotValid
            // For the zip, five spaces have length 5 but are blank, so isNotBlank rejects them.
            streetName.isBlank() -> AddressInfoResult.AddressInfoNotValid
            // a zip code needs at least five characters
            zipCode.isNotBlank() && zipCode.length >= 5 -> AddressInfoResult.AddressInfoValidated
            else -> AddressInfoResult.AddressInfoNotValid
        }
        // Posting the event makes the observer call onAddressInputValidation. No field error is
        // shown, because the result is never an error variant.
        addressViewModel.mutableResult.value = EventWrapper(result)
    }



    /**
     * Switches the zip field between enabled and disabled; its visibility is not changed.
     */
    fun setZipCodeHelperVisible(visible: Boolean) {
        if (visible) binding.zipCodeInfo.enable() else binding.zipCodeInfo.disable()
    }

    fun setNameInfoVisible(visible: Boolean) {
        binding.nameInfo.visibility = if (visible) VISIBLE else GONE
        if (visible) {
            // Every call with true appends another TextInputFilter(0) to the existing filters.
            binding.nameInfo.editTextWidgetBinding.inputInformation.filters += listOf(TextInputFilter(0))
            nameRequired = true
        }
        // Overrides the assignment above, so nameRequired always ends equal to visible.
        nameRequired = visible
    }

    /**
     * Uses the same check order as validateAddress, but picks the error variant for the first
     * failing check and stores its text in errorMessage. Existing errors are not cleared here, so
     * an earlier message on another field stays until the next text change.
     */
    fun showValidationErrors() {
        val addressViewModel = viewModel
        val streetName = binding.streetInfo.getString()
        val zipCode = binding.zipCodeInfo.getString()
        val addressName = binding.nameInfo.getString()
        // The view model's resourceProvider, which the factory filled with this widget's injected
        // provider.
        val strings = addressViewModel.resourceProvider
        val result = when {
            nameRequired && addressName.isBlank() -> {
                addressViewModel.errorMessage = strings.getString(R.string.address_name_required_error)
                AddressInfoResult.NameError(strings.getString(R.string.address_name_required_error))
            }
            nameRequired && !AddressInfoWidgetViewModel.isValidName(addressName) -> {
                addressViewModel.errorMessage = strings.getString(R.string.address_name_invalid_error)
                AddressInfoResult.NameError(strings.getString(R.string.address_name_invalid_error))
            }
            streetName.isBlank() -> {
                addressViewModel.errorMessage = strings.getString(R.string.address_street_error)
                AddressInfoResult.StreetError(strings.getString(R.string.address_street_error))
            }
            zipCode.isNotBlank() && zipCode.length >= 5 -> {
                addressViewModel.errorMessage = ""
                AddressInfoResult.AddressInfoValidated
            }
            else -> {
                addressViewModel.errorMessage = strings.getString(R.string.address_zip_code_error)
                AddressInfoResult.ZipCodeError(strings.getString(R.string.address_zip_code_error))
            }
        }
        // The observer shows the message under the one failing field, or reports true when all
        // checks pass.
        addressViewModel.mutableResult.value = EventWrapper(result)
    }
}
