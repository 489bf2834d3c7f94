/*
 * A module-internal closed set naming the same three legal-document links as LegalTextEventType.
 */
package com.landelin.reusuableui.widget

internal sealed interface LegalTextLinks {
    data object TermsOfUse: LegalTextLinks
    data object PrivacyPolicy: LegalTextLinks
    data object ProgramTerms: LegalTextLinks
}
