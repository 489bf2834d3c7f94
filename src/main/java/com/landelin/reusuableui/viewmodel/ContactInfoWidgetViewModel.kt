/*
 * Checks contact form fields and reports each outcome through one LiveData stream of
 * ContactInfoResult. Each single-field check reads its failure message from the resource provider,
 * stores it in errorMessage, posts a result and returns whether the field passed.
 * validateContactFields runs every single-field check in turn, so observers get one result per
 * field, then ContactInfoValidated last when all pass. An observer that is inactive during these
 * calls sees only the last value. Calls must come from the main thread, because each post sets the
 * value directly.
 */
package com.landelin.reusuableui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtils
import com.landelin.reusuableui.R

class ContactInfoWidgetViewModel(val phoneUtils: PhoneUtils, private val resourceProvider: ResourceProvider, private val emailUtils: EmailUtils) : ViewModel() {
    private val mutableResult = MutableLiveData<ContactInfoResult>()
    val result: LiveData<ContactInfoResult> = mutableResult

    /**
     * Keeps the last failure text until another failure replaces it. Checks that pass leave it
     * unchanged.
     */
    var errorMessage = ""

    /**
     * An empty email always posts its error with showErrorMsg true, whatever the caller passed. An
     * address that emailUtils rejects posts EmailInvalid with the caller's flag. For example,
     * passing false for a rejected address posts EmailInvalid(msg, false) and returns false.
     */
    fun validateEmail(email: String, showErrorMsg: Boolean): Boolean {
        var isValid = false
        if (email.isEmpty()) {
            val msg = resourceProvider.getString(R.string.account_info_email_error)
            errorMessage = msg
            mutableResult.value = ContactInfoResult.EmailInvalid(msg, true)
        }
        else if (!emailUtils.isValid(email)) {
            val msg = resourceProvider.getString(R.string.profile_email_check_fail)
            errorMessage = msg
            mutableResult.value = ContactInfoResult.EmailInvalid(msg, showErrorMsg)
        }
        else {
            isValid = true
            mutableResult.value = ContactInfoResult.EmailValid
        }
        return  isValid
    }

    /**
     * Only an empty string fails. Any other text, spaces included, posts FirstNameValid. A result
     * is posted in both cases.
     */
    fun validateFirstName(firstName: String): Boolean {
        var isValid = false
        var result: ContactInfoResult  = ContactInfoResult.FirstNameValid
        if (firstName.isNotEmpty()) {
            isValid = true
        }
        else {
            val msg = resourceProvider.getString(R.string.first_name_error_msg)
            errorMessage = msg
            result = ContactInfoResult.FirstNameInvalid(msg)
        }
        mutableResult.value = result
        return isValid
    }

    /**
     * Follows the same rule as validateFirstName, with the last-name message and result cases.
     */
    fun validateLastName(lastName: String): Boolean {
        var isValid = false
        var result: ContactInfoResult  = ContactInfoResult.LastNameValid
        if (lastName.isNotEmpty()) {
            isValid = true
        }
        else {
            val msg = resourceProvider.getString(R.string.last_name_error_msg)
            errorMessage = msg
            result = ContactInfoResult.LastNameInvalid(msg)
        }
        mutableResult.value = result
        return isValid
    }

    /**
     * Works like validateEmail: empty input forces showErrorMsg to true, while a number that
     * phoneUtils marks invalid passes the caller's flag through.
     */
    fun validatePhoneNumber(phoneNumber: String, showErrorMsg: Boolean): Boolean {
        var isValid = false
        var msgId: Int
        var result: ContactInfoResult? = null
        if (phoneNumber.isEmpty()) {
            msgId = R.string.account_info_phone_number_error
            errorMessage = (resourceProvider.getString(msgId))
            result = ContactInfoResult.PhoneNumberInvalid(errorMessage,true)
        }
        else if (phoneUtils.isInvalid(phoneNumber)) {
            msgId = R.string.phone_number_check_fail
            errorMessage = (resourceProvider.getString(msgId))
            result = ContactInfoResult.PhoneNumberInvalid(errorMessage, showErrorMsg)
        }
        else {
            isValid = true
            result = ContactInfoResult.PhoneNumberValid
        }

        mutableResult.value = result
        return isValid
    }

    /**
     * Silent check run on every keystroke: posts ContactInfoValidated only when first and last
     * name are filled, the phone number is valid and, when the email field is enabled, the email
     * is valid. Nothing is posted otherwise, so no error text appears while typing.
     */
    fun validateContactInformation(firstName: String, lastName: String, phone: String, email: String, emailEnabled: Boolean): Boolean {
        // Evaluation short-circuits left to right. phoneUtils is called only for a non-empty
        // phone, and emailUtils only when email is enabled and non-empty. For example,
        // emailEnabled false with an empty email still passes.
        val isValid = firstName.isNotEmpty() && lastName.isNotEmpty() &&
            phone.isNotEmpty() && !phoneUtils.isInvalid(phone) &&
            (!emailEnabled || (email.isNotEmpty() && emailUtils.isValid(email)))
        if (isValid) mutableResult.value = ContactInfoResult.ContactInfoValidated
        return isValid
    }

    /**
     * Full check (e.g. on continue): every field is validated with its message shown, the email
     * only when enabled; ContactInfoValidated follows when all pass.
     */
    fun validateContactFields(firstName: String, lastName: String, phone: String, email: String, emailEnabled: Boolean): Boolean {
        // Each check runs even if an earlier one failed, because the results are stored before
        // they are combined, so every field posts its own result.
        val firstNameValid = validateFirstName(firstName)
        val lastNameValid = validateLastName(lastName)
        val phoneValid = validatePhoneNumber(phone, true)
        // When email is disabled, validateEmail is skipped and posts nothing for the email field.
        val emailValid = !emailEnabled || validateEmail(email, true)
        val isValid = firstNameValid && lastNameValid && phoneValid && emailValid
        if (isValid) mutableResult.value = ContactInfoResult.ContactInfoValidated
        return isValid
    }
}
