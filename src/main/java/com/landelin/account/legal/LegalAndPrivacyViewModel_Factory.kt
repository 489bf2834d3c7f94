/*
 * Creates a new LegalAndPrivacyViewModel on each get call. It passes in the repository that its
 * provider returns at that moment.
 */
package com.landelin.account.legal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.landelin.core.base.BaseViewModel
import javax.inject.Inject
import dagger.internal.Factory
import javax.inject.Provider

class LegalAndPrivacyViewModel_Factory(
    private val legalAndPrivacyRepositoryProvider: Provider<out LegalAndPrivacyRepository>
) : Factory<LegalAndPrivacyViewModel> {
    override fun get(): LegalAndPrivacyViewModel = LegalAndPrivacyViewModel(legalAndPrivacyRepositoryProvider.get())
}
