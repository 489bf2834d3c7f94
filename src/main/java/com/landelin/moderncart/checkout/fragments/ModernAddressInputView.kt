package com.landelin.moderncart.checkout.fragments

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.landelin.cart.R
import com.landelin.repositories.payment.checkout.model.deliveryaddress.DeliveryAddressModel
import com.landelin.reusuableui.model.AddressInfoModel
import com.landelin.reusuableui.viewmodel.SuggestedAddressUsageScope

/**
 * The address form of the modern delivery and billing address sheets: first and last name, phone,
 * street, apartment and ZIP code. It reports its validity after every edit, reads back what was
 * typed as an AddressInfoModel, and asks its sheet for room above the keyboard while a field has
 * focus.
 */
class ModernAddressInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val firstNameField = field(R.string.field_first_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    private val lastNameField = field(R.string.field_last_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    private val phoneField = field(R.string.field_phone_number, InputType.TYPE_CLASS_PHONE)
    private val streetField = field(R.string.field_street, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    private val aptField = field(R.string.field_apt_suite, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
    private val zipField = field(R.string.field_zip, InputType.TYPE_CLASS_NUMBER)
    private val fields = listOf(firstNameField, lastNameField, phoneField, streetField, aptField, zipField)

    private var onAddressInputValidation: ((Boolean) -> Unit)? = null
    private var updateBottomSpacerView: ((Boolean, Int, Int) -> Unit)? = null
    private var removeKeyboardSpace: (() -> Unit)? = null
    private var onKeyListener: (() -> Unit)? = null

    /** Where the entered address is used; address suggestions are scoped to it. */
    var suggestedAddressUsageScope: SuggestedAddressUsageScope? = null
        private set

    init {
        orientation = VERTICAL
        fields.forEachIndexed { index, editText ->
            addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    editText.error = null
                    reportValidation()
                }
            })
            // While a field has focus the sheet keeps room below it for the keyboard: half the
            // screen plus one row for every field still below the focused one.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    updateBottomSpacerView?.invoke(true, 2, fields.size - 1 - index)
                } else if (fields.none { it.hasFocus() }) {
                    removeKeyboardSpace?.invoke()
                }
            }
            editText.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
                ) {
                    onKeyListener?.invoke()
                }
                false
            }
        }
        zipField.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    private fun field(hint: Int, type: Int) = EditText(context).apply {
        this.hint = context.getString(hint)
        inputType = if (type == InputType.TYPE_CLASS_PHONE || type == InputType.TYPE_CLASS_NUMBER) {
            type
        } else {
            InputType.TYPE_CLASS_TEXT or type
        }
        isSaveEnabled = false
    }

    private fun EditText.value() = text?.toString().orEmpty().trim()

    /** The ZIP code field; setting it replaces what is typed there. */
    var zipCodeInfo: String
        get() = zipField.value()
        set(value) {
            zipField.setText(value)
        }

    /** What is typed, with the full name built from first and last name. */
    val addressInfo: AddressInfoModel
        get() = AddressInfoModel(
            street = streetField.value(),
            apt = aptField.value().ifEmpty { null },
            zipCode = zipField.value(),
            name = "${firstNameField.value()} ${lastNameField.value()}".trim(),
            firstName = firstNameField.value(),
            lastName = lastNameField.value(),
            phoneNumber = phoneField.value().ifEmpty { null }
        )

    /** The message of the first field that does not pass, or "" when the form is valid. */
    val errorMessage: String
        get() = errors().firstOrNull()?.second.orEmpty()

    private fun errors(): List<Pair<EditText, String>> {
        val result = mutableListOf<Pair<EditText, String>>()
        if (firstNameField.value().isEmpty()) result += firstNameField to context.getString(R.string.invalid_first_name)
        if (lastNameField.value().isEmpty()) result += lastNameField to context.getString(R.string.invalid_last_name)
        val phoneDigits = phoneField.value().filter { it.isDigit() }
        if (phoneField.value().isNotEmpty() && phoneDigits.length != 10) {
            result += phoneField to context.getString(R.string.invalid_phone)
        }
        if (streetField.value().isEmpty()) result += streetField to context.getString(R.string.address_street_error)
        if (!ZIP_CODE.matches(zipField.value())) result += zipField to context.getString(R.string.address_zip_code_error)
        return result
    }

    private fun reportValidation() {
        onAddressInputValidation?.invoke(errors().isEmpty())
    }

    /** Fills the form from a saved address; the first address line is the street, the second the apartment. */
    fun setAddressInfo(addressInfo: DeliveryAddressModel?) {
        firstNameField.setText(addressInfo?.firstName.orEmpty())
        lastNameField.setText(addressInfo?.lastName.orEmpty())
        phoneField.setText(addressInfo?.phoneNumber.orEmpty())
        streetField.setText(addressInfo?.address?.getOrNull(0).orEmpty())
        aptField.setText(addressInfo?.address?.getOrNull(1).orEmpty())
        zipField.setText(addressInfo?.zipCode.orEmpty())
        reportValidation()
    }

    /** False keeps the ZIP code as set (locked to the cart's ZIP code); true lets the user change it. */
    fun setZipLocked(editable: Boolean) = setZipCodeEditable(editable)

    fun setZipCodeEditable(editable: Boolean) {
        zipField.isEnabled = editable
        zipField.isFocusable = editable
        zipField.isFocusableInTouchMode = editable
    }

    fun setSuggestedAddressUsageScope(scope: SuggestedAddressUsageScope) {
        suggestedAddressUsageScope = scope
    }

    /** Marks every field that does not pass with its message. */
    fun showValidationErrors() {
        errors().forEach { (editText, message) -> editText.error = message }
    }

    fun validateInputs() = showValidationErrors()

    fun setOnAddressInputValidation(isValidated: (Boolean) -> Unit) {
        onAddressInputValidation = isValidated
    }

    fun setUpdateBottomSpacerView(bottomSpacer: (Boolean, Int, Int) -> Unit) {
        updateBottomSpacerView = bottomSpacer
    }

    fun setRemoveKeyboardSpace(keyBoardSpace: () -> Unit) {
        removeKeyboardSpace = keyBoardSpace
    }

    fun setOnKeyListener(action: () -> Unit) {
        onKeyListener = action
    }

    /** Reports the starting validity once the sheet has attached its listeners. */
    fun initialize() = reportValidation()

    /** Drops the sheet's callbacks when the owning view lifecycle ends, then reports the starting validity. */
    fun registerLifecycleOwner() {
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onAddressInputValidation = null
                updateBottomSpacerView = null
                removeKeyboardSpace = null
                onKeyListener = null
            }
        })
        reportValidation()
    }

    private companion object {
        val ZIP_CODE = Regex("^\\d{5}(-\\d{4})?$")
    }
}
