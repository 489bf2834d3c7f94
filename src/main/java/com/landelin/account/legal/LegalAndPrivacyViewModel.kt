/*
 * Exposes the repository's legal subject list to the UI as LiveData.
 */
package com.landelin.account.legal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.core.base.BaseViewModel
import javax.inject.Inject

class LegalAndPrivacyViewModel @Inject constructor(
    private val legalAndPrivacyRepository: LegalAndPrivacyRepository
) : BaseViewModel() {
    /**
     * lazy defers the repository call until first access; asLiveData then collects the flow only
     * while the LiveData has an active observer.
     */
    val _legalAndPrivacySubjects by lazy {
        legalAndPrivacyRepository.getLegalAndPrivacySubjects()
            .asLiveData()
    }

    val subjectsLiveData = MutableLiveData<List<LegalAndPrivacySubject>>()
}
