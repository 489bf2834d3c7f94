/*
 * Closed set of profile field problems, each carrying a message, so a when over it can be
 * exhaustive.
 */
package com.landelin.reusuableui.viewmodel

sealed interface ProfileFieldStatus {
    data class FirstNameRequired(val message: String): ProfileFieldStatus
    data class LastNameRequired(val message: String): ProfileFieldStatus
    data class IncompletePhoneNumber(val message: String): ProfileFieldStatus
}
