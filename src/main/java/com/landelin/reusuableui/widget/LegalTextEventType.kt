/*
 * A closed set of three legal-document events that a when can handle exhaustively.
 */
package com.landelin.reusuableui.widget

sealed interface LegalTextEventType {
    data object ProgramTerms: LegalTextEventType
    data object PrivacyPolicy: LegalTextEventType
    data object TermsOfUse: LegalTextEventType
}
