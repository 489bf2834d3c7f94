/*
 * Holds one legal entry: its subject, detail text or link, and web-page flag.
 */
package com.landelin.account.legal

data class LegalAndPrivacySubject (
    val name: LegalSubjectName,
    val detail: String,
    val isStaticWebPage: Boolean = false
)
