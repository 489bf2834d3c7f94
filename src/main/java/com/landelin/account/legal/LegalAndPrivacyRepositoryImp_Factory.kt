/*
 * Creates LegalAndPrivacyRepositoryImp instances, asking its provider for the resource provider on
 * each get call. Every call therefore yields a new repository.
 */
package com.landelin.account.legal

import com.landelin.account.R
import com.landelin.account.legal.LegalSubjectName.*
import com.landelin.core.providers.ResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import dagger.internal.Factory
import javax.inject.Provider

class LegalAndPrivacyRepositoryImp_Factory(
    private val resourceProviderProvider: Provider<out ResourceProvider>
) : Factory<LegalAndPrivacyRepositoryImp> {
    override fun get(): LegalAndPrivacyRepositoryImp = LegalAndPrivacyRepositoryImp(resourceProviderProvider.get())
}
