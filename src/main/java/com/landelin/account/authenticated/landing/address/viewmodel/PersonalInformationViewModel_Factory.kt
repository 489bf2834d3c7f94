/*
 * Dagger factory for PersonalInformationViewModel. Every get() call asks each of the five
 * providers for a value and constructs a new view model from them, with nothing kept between
 * calls.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

import com.landelin.account.R
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfo
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneInfoResult
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.UpdateEmailResult
import com.landelin.repositories.atheletemanagment.model.UpdateNameResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The provider named emailValidatorProvider supplies the EmailUtils instance. The other four
 * supply the dispatcher, repository, resource provider and phone utilities.
 */
class PersonalInformationViewModel_Factory(
    private val ioDispatcherProvider: Provider<out CoroutineDispatcher>,
    private val athleteManagementRepositoryProvider: Provider<out AthleteManagementRepository>,
    private val resourceProviderProvider: Provider<out ResourceProvider>,
    private val phoneUtilsProvider: Provider<out PhoneUtils>,
    private val emailValidatorProvider: Provider<out EmailUtils>
) : Factory<PersonalInformationViewModel> {
    /**
     * Arguments are passed by position in this order: dispatcher, repository, resources, phone
     * utilities, then email utilities.
     */
    override fun get(): PersonalInformationViewModel = PersonalInformationViewModel(ioDispatcherProvider.get(), athleteManagementRepositoryProvider.get(), resourceProviderProvider.get(), phoneUtilsProvider.get(), emailValidatorProvider.get())
}
