/*
 * A deprecated form view that collects first name, last name, email, phone number and score-card
 * text, and hands the host a ContactInformationModel snapshot built from whatever the fields hold.
 * Every text change rebuilds that snapshot and passes it to the validation callback. The host then
 * reports problems back through showContactInfoStatus or the set…ErrorMessage methods. Focusing
 * any field sizes a hidden overlay to half the screen, and dismissing the keypad or losing focus
 * removes it. XML attributes decide whether the phone field, score card and save button show.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelin.repositories.payment.checkout.model.contactinformation.ContactInformationModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.ContactInformationWidgetBinding
import com.landelin.reusuableui.utils.ADAUtils
import com.landelin.reusuableui.utils.ContactInfoStatus

@Deprecated("We need to use ContactInfoWidget")
class ContactInformationWidget : ConstraintLayout {
    /**
     * Assigned once in the constructor and never cleared in this class, so the non-null getter
     * below holds for the view's whole life.
     */
    private var _binding: ContactInformationWidgetBinding? = null
    /**
     * Called with a fresh getContactInformation() snapshot after each field edit. While it is
     * null, typing triggers no validation at all.
     */
    private var userInputValidation: ((ContactInformationModel) -> Unit)? = null
    /**
     * The button and close icon only forward their clicks to these listeners, so a click made
     * before a listener is set does nothing.
     */
    internal var continueClickListener: View.OnClickListener? = null
    internal var closeIconClickListener: View.OnClickListener? = null
    /**
     * When false, each validation pass and each showContactInfoStatus call first wipes the
     * existing field errors, so only the newest error stays visible.
     */
    private var showMultipleErrors: Boolean = false
    private var showPhoneNumber: Boolean = false
    private var showScoreCard: Boolean = false
    private var showSaveButton: Boolean = false

    private val binding get() = _binding!!

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        _binding = ContactInformationWidgetBinding.inflate(LayoutInflater.from(context), this)
        binding.button.setButtonWidgetText(context.getString(R.string.button_save))

        binding.firstNameContainer.setAutofillHint("personGivenName")
        binding.lastNameContainer.setAutofillHint("personFamilyName")
        binding.emailContainer.setAutofillHint(View.AUTOFILL_HINT_EMAIL_ADDRESS)
        binding.phoneNumberContainer.setAutofillHint("phoneNumber")

        binding.firstNameContainer.addTextChangedListener { validateFieldInput() }
        binding.lastNameContainer.addTextChangedListener { validateFieldInput() }
        binding.emailContainer.addTextChangedListener { validateFieldInput() }
        binding.scoreCard.addTextChangedListener { handleFieldInput(it) }
        // Unlike the other fields, a phone edit clears errors even when showMultipleErrors is
        // true.
        binding.phoneNumberContainer.addPhoneNumberWatcher {
            clearFieldErrors()
            userInputValidation?.invoke(getContactInformation())
        }
        binding.button.setOnClickListener {
            continueClickListener?.onClick(it)
        }

        binding.close.setOnClickListener {
            closeIconClickListener?.onClick(it)
        }

        // The divisor 2 makes the overlay half the display height, for example 2400 px tall gives
        // 1200 px.
        binding.firstNameContainer.setFocusChangeListener { _, hasFocus ->
            onEditTextFocusChange(2, hasFocus)
        }
        binding.lastNameContainer.setFocusChangeListener { _, hasFocus ->
            onEditTextFocusChange(2, hasFocus)
        }
        binding.emailContainer.setFocusChangeListener { _, hasFocus ->
            onEditTextFocusChange(2, hasFocus)
        }
        binding.phoneNumberContainer.setFocusChangeListener { _, hasFocus ->
            onEditTextFocusChange(2, hasFocus)
        }
        binding.scoreCard.setFocusChangeListener { _, hasFocus ->
            onEditTextFocusChange(2, hasFocus)
        }

        binding.firstNameContainer.setOnKeyPadDismissListener { hideOverlay() }
        binding.lastNameContainer.setOnKeyPadDismissListener { hideOverlay() }
        binding.emailContainer.setOnKeyPadDismissListener { hideOverlay() }
        binding.phoneNumberContainer.setOnKeyPadDismissListener { hideOverlay() }
        binding.scoreCard.setOnKeyPadDismissListener { hideOverlay() }
        // Only score card, phone and email get key handling here. First and last name rely on the
        // keypad-dismiss listener alone.
        binding.scoreCard.setKeyListener { _, keyCode, event -> onKeyPadDismiss(keyCode, event) }
        binding.phoneNumberContainer.setKeyListener { _, keyCode, event -> onKeyPadDismiss(keyCode, event) }
        binding.emailContainer.setKeyListener { _, keyCode, event -> onKeyPadDismiss(keyCode, event) }

        // The attributes are read by position in the R.styleable.ContactInformationWidget array,
        // so adding or reordering attributes in that declaration changes what each index means.
        context.obtainStyledAttributes(
            attrs, R.styleable.ContactInformationWidget
        ).apply {
            val titleText = getString(6)
            val descriptionText = getString(4)
            val scoreCardText = getString(5)
            showMultipleErrors = getBoolean(3, false)
            showPhoneNumber = getBoolean(1, false)
            showScoreCard = getBoolean(2, false)
            // The save button defaults to visible, while every other flag defaults to off.
            showSaveButton = getBoolean(0, true)
            binding.scoreCardTitleText.text = titleText
            if (showPhoneNumber) binding.phoneNumberContainer.visibility = View.VISIBLE else binding.phoneNumberContainer.visibility = View.GONE
            if (showScoreCard) binding.scoreCard.visibility = View.VISIBLE else binding.scoreCard.visibility = View.GONE
            if (showSaveButton) binding.button.visibility = View.VISIBLE else binding.button.visibility = View.GONE
            // A missing or empty description hides its TextView instead of leaving a blank line.
            if (descriptionText.isNullOrEmpty()) {
                binding.scoreCardDescriptionText.visibility = View.GONE
            } else {
                binding.scoreCardDescriptionText.text = descriptionText
                binding.scoreCardDescriptionText.visibility = View.VISIBLE
            }
            if (scoreCardText.isNullOrEmpty()) {
                binding.rewardPointsText.visibility = View.GONE
            } else {
                binding.rewardPointsText.text = scoreCardText
                binding.rewardPointsText.visibility = View.VISIBLE
            }

            // The TypedArray must not be read after recycle, so every value is pulled out before
            // this call.
            recycle()
        }
    }

    /**
     * Only the down event of Back or Enter hides the overlay. Returning false lets the edit text
     * still handle the key itself.
     */
    fun onKeyPadDismiss(keyCode: Int, event: KeyEvent): Boolean {
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ENTER)) {
            binding.overlayView.setVisibility(View.GONE)
        }

        return false  // Will handle the editText key press
    }

    /**
     * Restores the save label, which showContactInfoStatus may have replaced, and enables the
     * button only when infoProvided is true.
     */
    fun setButtonStyling(infoProvided: Boolean) {
        binding.button.setButtonWidgetText(context.getString(R.string.button_save))
        binding.button.isEnabled = infoProvided
    }

    fun setOnCloseClickListener(closeIconClickListener: View.OnClickListener) {
        this.closeIconClickListener = closeIconClickListener
    }

    fun setOnContinueClickListener(onContinueClickListener: View.OnClickListener) {
        this.continueClickListener = onContinueClickListener
    }

    fun clearFieldErrors() {
        binding.firstNameContainer.clearError()
        binding.lastNameContainer.clearError()
        binding.emailContainer.clearError()
        // The score card has no error state cleared here.
        binding.phoneNumberContainer.clearError()
    }

    fun setFirstNameErrorMessage(message: String) {
        binding.firstNameContainer.showError(message, "")
    }

    fun setLastNameErrorMessage(message: String) {
        binding.lastNameContainer.showError(message, "")
    }

    fun setEmailErrorMessage(message: String) {
        binding.emailContainer.showError(message, "")
    }

    fun setIsShowMultipleError(isShowMultipleError: Boolean) {
        showMultipleErrors = isShowMultipleError
    }

    /**
     * Each of the four field statuses lands on its own container. Any other status shows the
     * saving string on the button.
     */
    fun showContactInfoStatus(contactInfoStatus: ContactInfoStatus) {
        if (!showMultipleErrors) clearFieldErrors()

        when (contactInfoStatus) {
            is ContactInfoStatus.FirstNameError -> binding.firstNameContainer.showErrorMessage(contactInfoStatus.errorMsg)
            is ContactInfoStatus.LastNameError -> binding.lastNameContainer.showErrorMessage(contactInfoStatus.errorMsg)
            is ContactInfoStatus.EmailError -> binding.emailContainer.showErrorMessage(contactInfoStatus.errorMsg)
            is ContactInfoStatus.PhoneNumberError -> binding.phoneNumberContainer.showErrorMessage(contactInfoStatus.errorMsg)
            else -> binding.button.showErrorMessage(context.getString(R.string.button_saving))
        }
    }

    fun setOnUserInputValidation(continueClickListener: (ContactInformationModel) -> Unit) {
        this.userInputValidation = continueClickListener
    }

    /**
     * A null model or a null property writes an empty string, so this also empties the fields.
     */
    fun populateFields(model: ContactInformationModel?) {
        binding.firstNameContainer.setEditTextValue(model?.firstName ?: "")
        binding.lastNameContainer.setEditTextValue(model?.lastName ?: "")
        binding.emailContainer.setEditTextValue(model?.email ?: "")
        binding.phoneNumberContainer.setEditTextValue(model?.phoneNumber ?: "")
        binding.scoreCard.setEditTextValue(model?.scoreCard ?: "")
    }

    /**
     * Reads each field's current text at call time. The model is a snapshot and does not track
     * later edits.
     */
    fun getContactInformation() = ContactInformationModel(
        firstName = binding.firstNameContainer.getString(),
        lastName = binding.lastNameContainer.getString(),
        email = binding.emailContainer.getString(),
        phoneNumber = binding.phoneNumberContainer.getString(),
        scoreCard = binding.scoreCard.getString()
    )

    fun hideOverlay() {
        binding.overlayView.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the overlay taking up layout space at the computed height without drawing
     * it. If layoutParams is null, only the visibility changes.
     */
    fun onEditTextFocusChange(screenHeightDivisor: Int, hasFocus: Boolean) {
        if (hasFocus) {
            val overlayHeight: Int = Resources.getSystem().displayMetrics.heightPixels / screenHeightDivisor
            binding.overlayView.layoutParams?.height = overlayHeight
            binding.overlayView.visibility = View.INVISIBLE
        } else {
            hideOverlay()
        }
    }

    /**
     * Shared by the name and email watchers, and the same as the phone path except that it honours
     * showMultipleErrors.
     */
    private fun validateFieldInput() {
        if (!showMultipleErrors) clearFieldErrors()
        userInputValidation?.invoke(this.getContactInformation())
    }

    /**
     * With accessibility on, when the incoming text equals the field's current text, only the
     * content description is refreshed and validation is skipped. Any other change validates like
     * the other fields.
     */
    private fun handleFieldInput(text: String) {
        // With accessibility on, scorecard text only updates its content description
        if (ADAUtils.isAccessibilityEnabled(context) && text == binding.scoreCard.getString()) {
            binding.scoreCard.setEditTextContentDescription(text)
        } else {
            if (!showMultipleErrors) clearFieldErrors()
            userInputValidation?.invoke(this.getContactInformation())
        }
    }
}
