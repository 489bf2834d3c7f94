/*
 * Declares the source of the legal subject list, delivered as a flow.
 */
package com.landelin.account.legal

import kotlinx.coroutines.flow.Flow

interface LegalAndPrivacyRepository {
    fun getLegalAndPrivacySubjects(): Flow<List<LegalAndPrivacySubject>>
}
