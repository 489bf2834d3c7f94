/*
 * Loads the customer's identity into an editable contact form and keeps a snapshot of the loaded
 * values. It then validates the user's edits and sends only the changed fields to the repository.
 * fetchPersonalInfo takes one identity result and passes it through toShowPersonalInfoForm, which
 * fills both the Compose form state and the originalContactForm snapshot.
 * updatePersonalInformationIfChanged compares the form with that snapshot and either posts a
 * no-changes event or validates the form, writing error strings into it. When validation passes,
 * it saves the name, phone and email in that order on one coroutine and stops at the first call
 * that returns false.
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
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PersonalInformationViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    val athleteManagementRepository: AthleteManagementRepository,
    val resourceProvider: ResourceProvider,
    val phoneUtils: PhoneUtils,
    val emailValidator: EmailUtils
) : BaseViewModel() {

    /**
     * A scope of its own, running on the injected IO dispatcher with the base class's exception
     * handler; repository calls and state writes in this class run inside it.
     */
    private val viewModelScope = CoroutineScope(ioDispatcher + getCoroutineExceptionHandler())

    override fun onCleared() {
        // Cancelling here stops any fetch or save still in progress once the ViewModel is cleared.
        viewModelScope.cancel()
        super.onCleared()
    }

    /**
     * Holds the whole form and is replaced as a unit when identity data loads; each field and its
     * error are separate mutable states inside it.
     */
    private val contactFormState = mutableStateOf(ContactFormData())
    /**
     * A getter, so every read returns the form currently held, including one swapped in after a
     * reload.
     */
    val contactForm get() = contactFormState.value

    private val events = MutableLiveData<PersonalInfoEventState>()

    /**
     * Values last loaded or last saved, used to decide which fields changed. They stay empty
     * strings until a fetch completes.
     */
    var originalContactForm = OriginalContactFormData("", "", "", "")

    /**
     * Exposes the same MutableLiveData instance, not a copy.
     */
    val eventsAlias = events

    /**
     * Starts as Loading and changes only when fetchPersonalInfo assigns a result.
     */
    private val uiState = mutableStateOf<PersonalInfoUiState>(PersonalInfoUiState.Loading)
    val uiStateAlias = uiState


    /**
     * Null identity fields become empty strings in both the form and the snapshot, so later
     * comparisons never see null.
     */
    fun toShowPersonalInfoForm(personalInformation: CustomerIdentityInfo): PersonalInfoUiState.OnShowPersonalInfoForm {
        contactFormState.value = ContactFormData(
            firstName = mutableStateOf(personalInformation.firstName ?: ""),
            lastName = mutableStateOf(personalInformation.lastName ?: ""),
            phoneNumber = mutableStateOf(personalInformation.phoneNumber ?: ""),
            email = mutableStateOf(personalInformation.emailAddress ?: ""),
        )
        originalContactForm = OriginalContactFormData(
            firstName = personalInformation.firstName ?: "",
            lastName = personalInformation.lastName ?: "",
            phoneNumber = personalInformation.phoneNumber ?: "",
            email = personalInformation.emailAddress ?: ""
        )
        return PersonalInfoUiState.OnShowPersonalInfoForm(contactForm)
    }




    fun fetchPersonalInfo() {
        viewModelScope.launch {
            // first() suspends until one emission arrives and then stops collecting, so later
            // identity changes do not refill the form.
            val personalInformationResult = athleteManagementRepository.observeIdentity().first()
            // Success, success without address and expired results all show the form; any other
            // result sets Loading.
            uiState.value = when (personalInformationResult) {
                is CustomerIdentityInfoResult.IdentityInfoSuccess -> {
                    toShowPersonalInfoForm(personalInformation = personalInformationResult.customerIdentity)
                }

                is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress -> {
                    toShowPersonalInfoForm(personalInformation = personalInformationResult.customerIdentity)
                }

                is CustomerIdentityInfoResult.IdentityInfoExpired -> {
                    toShowPersonalInfoForm(personalInformation = personalInformationResult.customerIdentity)
                }

                else -> PersonalInfoUiState.Loading
            }
        }
    }

    fun updatePersonalInformationIfChanged() {
        val firstName = contactForm.firstName.value
        val lastName = contactForm.lastName.value
        val phoneNumber = contactForm.phoneNumber.value
        val email = contactForm.email.value

        val isFirstNameUnchanged = originalContactForm.firstName == firstName
        val isLastNameUnchanged = originalContactForm.lastName == lastName
        // Phones are compared by digits only, so "(555) 123-4567" equals "5551234567". Email and
        // names are compared exactly, so an added space counts as a change.
        val isContactUnchanged = (phoneNumber.replace("\\D".toRegex(), "")
                == originalContactForm.phoneNumber.replace("\\D".toRegex(), ""))
                && originalContactForm.email == email

        // Every failing check below sets this to false, and the save runs only while it is still
        // true.
        var newValidatedForm = true

        if (isFirstNameUnchanged && isLastNameUnchanged && isContactUnchanged) {
            events.postValue(PersonalInfoEventState.OnNoUpdatesToSave)
        } else {
            // The normalized form of the typed phone is what gets validated.
            val isInvalidPhone = phoneUtils.isInvalidPhone(
                phoneUtils.normalizePhone(
                    contactForm.phoneNumber.value
                )
            )
            if (isInvalidPhone) {
                contactForm.phoneNumberError.value =
                    resourceProvider.getString(R.string.invalid_phone)
                newValidatedForm = false
            } else {
                newValidatedForm = newValidatedForm or true
            }

            val isValidEmail = emailValidator.isValidEmail(contactForm.email.value)
            if (!isValidEmail) {
                contactForm.emailError.value =
                    resourceProvider.getString(R.string.invalid_email)
                newValidatedForm = false
            }

            // Addresses on European country domains are rejected
            if (contactForm.email.value.isNotBlank() &&
                Pattern.compile("^[A-Za-z0-9\\[!#\$%^&*()\\-_=+{}|?>.<,:;~`\u2019\\]]+@([\\w\\-]+\\.)+(?=(nl|be|de|fr|it|eu|es|li|md|no|gr|bg|pl|fi|dk|hu|lu|mt|pt|se|cz|ie|uk|at|cy|hr|ee|lv|lt|ro|sk|si|ch|is)\$)[A-Za-z]{2,4}\$")
                    .matcher(contactForm.email.value).matches()
            ) {
                // When the format check above also failed, this message replaces the invalid-email
                // one.
                contactForm.emailError.value =
                    resourceProvider.getString(R.string.email_domain_not_supported)
                newValidatedForm = false
            }

            // Trimming first means a name made only of spaces is rejected.
            if (contactForm.firstName.value.trim().isEmpty()) {
                contactForm.firstNameError.value =
                    resourceProvider.getString(R.string.invalid_first_name)
                newValidatedForm = false
            }
            // An empty last name sets its error, and because the save is in the else branch,
            // nothing is sent.
            if (contactForm.lastName.value.trim().isEmpty()) {
                contactForm.lastNameError.value = resourceProvider.getString(R.string.invalid_last_name)
            } else {
                if(newValidatedForm) {
                    // The steps run in sequence, names then phone then email. A failed step
                    // returns early, so later fields are not sent and their snapshot values stay
                    // old.
                    viewModelScope.launch {
                        if(originalContactForm.firstName != contactForm.firstName.value || originalContactForm.lastName != contactForm.lastName.value) {
                            // Inner runs of whitespace collapse to one space, so "  Ann   Marie "
                            // is sent as "Ann Marie".
                            if (!updateName(
                                    contactForm.firstName.value.trim().replace("\\s+".toRegex(), " "),
                                    contactForm.lastName.value.trim().replace("\\s+".toRegex(), " ")
                                )
                            ) return@launch
                            // The snapshot stores the untrimmed form value, so on the next save
                            // the name compares equal and is not resent.
                            originalContactForm = OriginalContactFormData(
                                firstName = contactForm.firstName.value,
                                lastName = contactForm.lastName.value,
                                phoneNumber = originalContactForm.phoneNumber,
                                email = originalContactForm.email
                            )
                        }
                        // Same digits-only test as above, run against the snapshot as it stands
                        // after the name step.
                        if(contactForm.phoneNumber.value.trim().replace("\\D".toRegex(), "") != originalContactForm.phoneNumber.replace("\\D".toRegex(), "")) {
                            // The trimmed text is passed, and updatePhone strips it down to digits
                            // itself.
                            if (!updatePhone(
                                    contactForm.phoneNumber.value.trim()
                                )
                            ) return@launch
                            originalContactForm = OriginalContactFormData(
                                firstName = originalContactForm.firstName,
                                lastName = originalContactForm.lastName,
                                phoneNumber = contactForm.phoneNumber.value,
                                email = originalContactForm.email
                            )
                        }
                        // The trimmed email is compared; when it matches, the save ends here and
                        // clears the loading flag that earlier steps set.
                        if(originalContactForm.email == contactForm.email.value.trim()) {
                            events.postValue(PersonalInfoEventState.OnUpdateSuccess)
                            contactForm.showLoading.value = false
                        } else {
                            // On failure, updateEmail has already set its own messages, so this
                            // just returns.
                            if (!updateEmail(contactForm.email.value.trim())) return@launch
                            originalContactForm = OriginalContactFormData(
                                firstName = originalContactForm.firstName,
                                lastName = originalContactForm.lastName,
                                phoneNumber = originalContactForm.phoneNumber,
                                email = contactForm.email.value
                            )
                            events.postValue(PersonalInfoEventState.OnUpdateSuccess)
                            contactForm.showLoading.value = false
                        }
                    }
                }
            }
        }
    }


    /*
    * Personal Info Update functions
     */
    suspend fun updateEmail(email: String): Boolean {
        // Loading turns on before the request; on success it stays on until the caller clears it
        // after posting success.
        contactForm.showLoading.value = true
        when (athleteManagementRepository.updateEmail(emailRequestDTO = EmailRequestDTO(email))) {
            is UpdateEmailResult.UpdateEmailSuccess -> {
                return true
            }

            is UpdateEmailResult.UpdateEmailAlreadyInUse -> {
                contactForm.showLoading.value = false
                // An email already in use is shown as a general message rather than as a field
                // error.
                contactForm.errorMessage.value = resourceProvider.getString(R.string.email_already_taken)
            }

            is UpdateEmailResult.UpdateEmailFailure -> {
                    contactForm.showLoading.value = false
                    // A failed update marks the email field and also shows the general
                    // unexpected-error message.
                    contactForm.emailError.value =
                        resourceProvider.getString(R.string.invalid_email)
                    contactForm.errorMessage.value =
                        resourceProvider.getString(R.string.unexpected_error)
            }

            else -> {
                // Any result not listed returns false without touching loading or messages.
                return false
            }
        }
        // Reached only after the already-in-use or failure branches.
        return false
    }

    suspend fun updateName(firstName: String, lastName: String): Boolean {
        contactForm.showLoading.value = true
        // Only UpdateNameFailure and InvalidName count as failures; any other result returns true.
        when (athleteManagementRepository.updateName(nameRequestDTO = NameRequestDTO(firstName = firstName, lastName = lastName))) {
            UpdateNameResult.UpdateNameFailure -> {
                contactForm.showLoading.value = false
                contactForm.errorMessage.value =
                    resourceProvider.getString(R.string.unexpected_error)
                return false
            }

            UpdateNameResult.InvalidName -> {
                contactForm.showLoading.value = false
                contactForm.firstNameError.value =
                    resourceProvider.getString(R.string.invalid_first_name)
                // Both name fields get an error message.
                contactForm.lastNameError.value =
                    resourceProvider.getString(R.string.invalid_last_name)
                return false
            }

            else -> {
                return true
            }
        }
    }

    suspend fun updatePhone(phone: String): Boolean {
        // Only digits are sent, so "+1 (555) 123-4567" becomes "15551234567".
        val parsedPhone = phone.replace("\\D".toRegex(), "")
        contactForm.showLoading.value = true
        // Both failure results show the same phone message and return false; any other result
        // counts as success.
        when (athleteManagementRepository.updatePhone(phoneRequestDTO = PhoneRequestDTO(parsedPhone))) {
            is PhoneInfoResult.InvalidPhoneNumber -> {
                    contactForm.showLoading.value = false
                    contactForm.errorMessage.value =
                        resourceProvider.getString(R.string.phone_update_error)
                return false
            }

            PhoneInfoResult.ChangePhoneInfoFailure -> {
                    contactForm.showLoading.value = false
                    contactForm.errorMessage.value =
                        resourceProvider.getString(R.string.phone_update_error)
                return false
            }

            else -> {
                return true
            }
        }
    }
}
