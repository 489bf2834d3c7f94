/*
 * Results of contact field checks. Each field has a Valid object and an Invalid case that carries
 * its message. ContactInfoValidated marks a full pass.
 */
package com.landelin.reusuableui.viewmodel

sealed interface ContactInfoResult {
    object FirstNameValid : ContactInfoResult
    data class FirstNameInvalid(val errorMsg: String) : ContactInfoResult
    object LastNameValid : ContactInfoResult
    data class LastNameInvalid(val errorMsg: String) : ContactInfoResult
    object EmailValid : ContactInfoResult
    /**
     * showErrorMsg is forced true for an empty email and passed through from the caller for a
     * badly formed one.
     */
    data class EmailInvalid(val errorMsg: String, val showErrorMsg: Boolean) : ContactInfoResult
    object PhoneNumberValid : ContactInfoResult
    data class PhoneNumberInvalid(val errorMsg: String, val showErrorMsg: Boolean) : ContactInfoResult
    object ContactInfoValidated : ContactInfoResult
}
