/*
 * Builds a contact form view with first name, last name, phone, an optional email field and an
 * optional score card field, and reports the form's validity to a host through
 * ContactInfoWidgetState events. The init block injects dependencies, inflates and binds the
 * layout, and reads XML attributes that show or hide the email and score card fields. The
 * onLifecycleCreate override observes ContactInfoWidgetViewModel results and wires text, focus,
 * keypad-dismiss and key listeners. Each edit validates that field and then the whole form, and
 * the results come back through the observer as error messages and handler events. The binding is
 * valid only from init until onLifecycleDestroy clears it.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.landelin.core.extensions.spaceSeparatedChars
import com.landelin.core.extensions.viewModelByViewTreeOwnerScope
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.ContactInfoWidgetBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.viewmodel.ContactInfoResult
import com.landelin.reusuableui.viewmodel.ContactInfoWidgetViewModel
import javax.inject.Inject

class ContactInfoWidget(context: Context, attrs: AttributeSet) :
    BaseObservableConstraintView(context, attrs) {

    @Inject
    lateinit var emailUtils: EmailUtils

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Stays null until setWidgetStateHandler is called. Every call site uses a safe call, so any
     * events raised before then are dropped.
     */
    internal var widgetStateHandler: ((ContactInfoWidgetState) -> Unit)? = null

    /**
     * Read from the emailEnabled XML attribute and passed into both view model validation calls.
     * It also decides whether the email field is visible.
     */
    private var emailEnabled: Boolean = false
    /**
     * Read from the showScoreCard XML attribute. It controls the score card field's visibility and
     * the phone field's divider.
     */
    private var showScoreCard: Boolean = false
    private var _binding: ContactInfoWidgetBinding? = null

    /**
     * Throws NullPointerException once onLifecycleDestroy has set _binding to null, so no
     * binding-based method may run after destroy.
     */
    private val binding: ContactInfoWidgetBinding get() = _binding!!

    /**
     * The factory reads the lateinit injected fields. If the view model were built before the
     * inject call in init, it would throw UninitializedPropertyAccessException.
     */
    private val viewModel: ContactInfoWidgetViewModel by viewModelByViewTreeOwnerScope {
        ContactInfoWidgetViewModel(
            PhoneUtilsImp(),
            resourceProvider,
            emailUtils
        )
    }

    init {
        (context.applicationContext as ReusableUIComponentProvider).provideReusableUIComponent()
            .inject(this)
        // Inflating with this view as the parent attaches the layout's children, so bind(this) on
        // the next line can find them.
        LayoutInflater.from(context).inflate(R.layout.contact_info_widget, this)
        _binding = ContactInfoWidgetBinding.bind(this)
        binding.phoneNumberContainer.addPhoneNumberWatcher { }
        // The TypedArray is read inside apply and then recycled. Both attributes default to false,
        // so without them the email and score card fields start hidden.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ContactInfoWidget
        ).apply {
            emailEnabled = getBoolean(R.styleable.ContactInfoWidget_emailEnabled, false)
            showScoreCard = getBoolean(R.styleable.ContactInfoWidget_showScoreCard, false)
            binding.emailContainer.visibility = if (emailEnabled) View.VISIBLE else View.GONE
            binding.phoneNumberContainer.showDivider = showScoreCard
            binding.scoreCardContainer.visibility = if (showScoreCard) View.VISIBLE else View.GONE
        }.recycle()
    }

    override fun onLifecycleCreate() {
        // Each result either shows or clears one field's error, or clears all errors. Invalid and
        // whole-form results also tell the handler whether the input is valid.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ContactInfoResult.ContactInfoValidated -> {
                    // The handler hears about the valid state first, and then every field's error
                    // is cleared, the score card's included.
                    widgetStateHandler?.invoke(ContactInfoWidgetState.OnContactInputValid)
                    clearErrors()
                }

                is ContactInfoResult.FirstNameInvalid -> {
                    binding.firstNameContainer.showErrorMessage(result.errorMsg)
                    widgetStateHandler?.invoke(ContactInfoWidgetState.OnContactInputInvalid)
                }

                is ContactInfoResult.LastNameInvalid -> {
                    binding.lastNameContainer.showErrorMessage(result.errorMsg)
                    widgetStateHandler?.invoke(ContactInfoWidgetState.OnContactInputInvalid)
                }

                is ContactInfoResult.PhoneNumberInvalid -> {
                    // The error text appears only when the result asks for it, but the handler is
                    // told the input is invalid either way.
                    if (result.showErrorMsg) {
                        binding.phoneNumberContainer.showErrorMessage(result.errorMsg)
                    }
                    widgetStateHandler?.invoke(ContactInfoWidgetState.OnContactInputInvalid)
                }

                is ContactInfoResult.EmailInvalid -> {
                    if (result.showErrorMsg) {
                        binding.emailContainer.showErrorMessage(result.errorMsg)
                    }
                    widgetStateHandler?.invoke(ContactInfoWidgetState.OnContactInputInvalid)
                }

                // Results for a single valid field only clear that field's error and send no
                // handler event.
                ContactInfoResult.FirstNameValid -> {
                    binding.firstNameContainer.clearError()
                }

                ContactInfoResult.LastNameValid -> {
                    binding.lastNameContainer.clearError()
                }

                ContactInfoResult.PhoneNumberValid -> {
                    binding.phoneNumberContainer.clearError()
                }

                ContactInfoResult.EmailValid -> {
                    binding.emailContainer.clearError()
                }
            }
        }

        with(binding.firstNameContainer) {
            // On every text change, the accessibility description is updated first, then this
            // field is validated, then the whole form is validated. As a result, one keystroke can
            // produce several results for the observer.
            addTextChangedListener {
                updateContentDescription(it)
                viewModel.validateFirstName(it)
                validateContactInfo()
            }
        }

        with(binding.lastNameContainer) {
            addTextChangedListener {
                updateContentDescription(it)
                viewModel.validateLastName(it)
                validateContactInfo()
            }
        }
        with(binding.phoneNumberContainer) {
            addTextChangedListener {
                updateContentDescription(it)
                viewModel.validatePhoneNumber(it, false)
                validateContactInfo()
            }
        }
        with(binding.emailContainer) {
            addTextChangedListener {
                updateContentDescription(it)
                viewModel.validateEmail(it, false)
                validateContactInfo()
            }
        }

        // The score card has no per-field check in the view model, and it is not passed to
        // validateContactInfo. Its edits only re-run the form check on the other fields.
        with(binding.scoreCardContainer) {
            addTextChangedListener {
                updateContentDescription(it)
                validateContactInfo()
            }
        }


        with(binding.phoneNumberContainer) {
            // Sets the phone field to the phone input type so it opens a dialpad-style keyboard.
            editTextWidgetBinding.inputInformation.inputType = android.text.InputType.TYPE_CLASS_PHONE
        }

        // Each field passes its focus gain or loss to the handler as ShowKeyPadSpace(hasFocus).
        binding.firstNameContainer.setFocusChangeListener { _, hasFocus ->
            widgetStateHandler?.invoke(ContactInfoWidgetState.ShowKeyPadSpace(hasFocus))
        }

        binding.lastNameContainer.setFocusChangeListener { _, hasFocus ->
            widgetStateHandler?.invoke(ContactInfoWidgetState.ShowKeyPadSpace(hasFocus))
        }

        binding.phoneNumberContainer.setFocusChangeListener { _, hasFocus ->
            widgetStateHandler?.invoke(ContactInfoWidgetState.ShowKeyPadSpace(hasFocus))
        }

        binding.emailContainer.setFocusChangeListener { _, hasFocus ->
            widgetStateHandler?.invoke(ContactInfoWidgetState.ShowKeyPadSpace(hasFocus))
        }

        binding.scoreCardContainer.setFocusChangeListener { _, hasFocus ->
            widgetStateHandler?.invoke(ContactInfoWidgetState.ShowKeyPadSpace(hasFocus))
        }

        // Each field's keypad-dismiss event becomes RemoveKeypadSpace for the handler.
        binding.firstNameContainer.setOnKeyPadDismissListener {
            widgetStateHandler?.invoke(ContactInfoWidgetState.RemoveKeypadSpace)
        }

        binding.lastNameContainer.setOnKeyPadDismissListener {
            widgetStateHandler?.invoke(ContactInfoWidgetState.RemoveKeypadSpace)
        }

        binding.phoneNumberContainer.setOnKeyPadDismissListener {
            widgetStateHandler?.invoke(ContactInfoWidgetState.RemoveKeypadSpace)
        }

        binding.emailContainer.setOnKeyPadDismissListener {
            widgetStateHandler?.invoke(ContactInfoWidgetState.RemoveKeypadSpace)
        }

        binding.scoreCardContainer.setOnKeyPadDismissListener {
            widgetStateHandler?.invoke(ContactInfoWidgetState.RemoveKeypadSpace)
        }

        // Only the email, phone and score card fields route keys to handleKeyEvent. The name
        // fields have no key listener.
        binding.emailContainer.setKeyListener { _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        }

        binding.phoneNumberContainer.setKeyListener { _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        }


        binding.scoreCardContainer.setKeyListener { _, keyCode, event ->
            handleKeyEvent(keyCode, event)
        }

        // Both name fields get the name text watcher and have long click disabled.
        binding.firstNameContainer.addValidNameTextWatcher()
        binding.firstNameContainer.disableLongClick()

        binding.lastNameContainer.addValidNameTextWatcher()
        binding.lastNameContainer.disableLongClick()
    }


    override fun onLifecycleDestroy() {
        // Resets the attribute flags and drops the binding. Calling validateContactInfo,
        // clearErrors or contactInformation after this throws.
        emailEnabled = false
        showScoreCard = false
        _binding = null
    }

    // Spoken description for accessibility services; applied to the field being edited.
    private fun EditTextWidget.updateContentDescription(text: String?) {
        // Only takes effect while accessibility is enabled. A null text is treated as an empty
        // string before spaceSeparatedChars is applied.
        if (ADAUtils.isAccessibilityEnabled(context)) {
            setEditTextContentDescription((text ?: "").spaceSeparatedChars())
        }
    }

    fun setWidgetStateHandler(handler: (ContactInfoWidgetState) -> Unit) {
        widgetStateHandler = handler
    }

    /**
     * Delegates to the view model's errorMessage.
     */
    val errorMessage: String get() = viewModel.errorMessage

    /**
     * A null model, or any null property, fills the matching field with an empty string. Errors
     * are then cleared before the whole form is re-validated.
     */
    fun setContactInformation(contactInfo: ContactInformationModel?) {
        with(binding) {
            firstNameContainer.setEditTextValue(contactInfo?.firstName ?: "")
            lastNameContainer.setEditTextValue(contactInfo?.lastName ?: "")
            emailContainer.setEditTextValue(contactInfo?.email ?: "")
            phoneNumberContainer.setEditTextValue(contactInfo?.phoneNumber ?: "")
            scoreCardContainer.setEditTextValue(contactInfo?.scoreCard ?: "")
        }
        clearErrors()
        validateContactInfo()
    }

    fun getViewData(): ContactInformationModel = contactInformation

    /**
     * Reads the fields' current text each time it is accessed. The constructor takes email before
     * phone, which differs from the read order, so the positional arguments must keep this order.
     */
    val contactInformation: ContactInformationModel
        get() {
            val firstName = binding.firstNameContainer.getString()
            val lastName = binding.lastNameContainer.getString()
            val phone = binding.phoneNumberContainer.getString()
            val email = binding.emailContainer.getString()
            val scoreCard = binding.scoreCardContainer.getString()
            return ContactInformationModel(firstName, lastName, email, phone, scoreCard)
        }

    /**
     * Runs the same form check as the text listeners and passes emailEnabled. The score card value
     * is not included.
     */
    fun validateContactInfo() {
        viewModel.validateContactInformation(
            firstName = binding.firstNameContainer.getString(),
            lastName = binding.lastNameContainer.getString(),
            phone = binding.phoneNumberContainer.getString(),
            email = binding.emailContainer.getString(),
            emailEnabled
        )
    }

    fun clearErrors() {
        binding.firstNameContainer.clearError()
        binding.lastNameContainer.clearError()
        binding.phoneNumberContainer.clearError()
        binding.emailContainer.clearError()
        binding.scoreCardContainer.clearError()
    }

    /**
     * For example, an ENTER press sends OnSetKeyListener on the down action, while the up action
     * sends nothing. Both return false, and the method returns false in every case.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_BACK,
                -> {
                    widgetStateHandler?.invoke(ContactInfoWidgetState.OnSetKeyListener)
                }
            }
            false
        } else {
            false
        }
    }

    /**
     * Calls validateContactFields, which is a different view model method from the
     * validateContactInformation call made on each keystroke. As in that path, the score card is
     * left out.
     */
    fun validateAllFields() {
        val firstName = binding.firstNameContainer.getString()
        val lastName = binding.lastNameContainer.getString()
        val phoneNo = binding.phoneNumberContainer.getString()
        val email = binding.emailContainer.getString()
        viewModel.validateContactFields(firstName, lastName, phoneNo, email, emailEnabled)
    }

}
