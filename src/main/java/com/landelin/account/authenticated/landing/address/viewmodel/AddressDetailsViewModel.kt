/*
 * Holds the address form for one screen session. setUp fills the form from the given address and
 * records a snapshot. Each edit calls onFormChanged, which compares the live form with that
 * snapshot to enable the toolbar action. onDone validates the form and sends an add or an update
 * through the repository. Outcomes and dialogs reach the screen as AddressContentState values on
 * contentState, and network work runs on the injected IO dispatcher.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

import androidx.compose.runtime.mutableStateOf
import com.landelin.account.R
import com.landelin.analytics.AnalyticsManager
import com.landelin.core.base.BaseViewModel
import com.landelin.core.di.IoDispatcher
import com.landelin.core.providers.ResourceProvider
import com.landelin.core.utils.PhoneUtils
import com.landelin.repositories.atheletemanagment.model.AddressDeleteResult
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Add, edit, make primary and delete one address of the address book. The form starts from the
 * address being edited (or empty); Save sends it only when something changed and it validates.
 */
class AddressDetailsViewModel @Inject constructor(
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
    private val athleteManagementRepository: AthleteManagementRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsManager: AnalyticsManager,
    private val phoneUtils: PhoneUtils
) : BaseViewModel() {
    /**
     * Launched work (save and delete) runs on the injected IO dispatcher, with the base context
     * from BaseViewModel added to it.
     */
    private val scope = CoroutineScope(ioDispatcher + baseCoroutineContext())

    val addressFormData = AddressFormData()
    val toolbarState = mutableStateOf(ToolbarState())
    /**
     * Holds the form values as setUp left them; a non-null value also marks setUp as done. Until
     * setUp runs, hasChanges returns true, because a fresh snapshot is never equal to null.
     */
    private var original: OriginalAddressFormData? = null
    /**
     * Supplies city, state and country to the save request, since the form has no fields for them;
     * it is null when adding.
     */
    private var editedAddress: AddressInfo? = null

    /**
     * A StateFlow drops a value equal to the current one, so dismissDialog resets this to
     * Initializing to let an equal dialog state be shown again later.
     */
    private val mutableContentState = MutableStateFlow<AddressContentState>(AddressContentState.Initializing)
    val contentState: StateFlow<AddressContentState> = mutableContentState.asStateFlow()

    /**
     * Runs once: later calls return at once and keep the user's edits. addressCTAState must be the
     * exact name of an AddressCTAState constant, or valueOf throws IllegalArgumentException.
     */
    fun setUp(addressInfo: AddressInfo?, addressCTAState: String) {
        if (original != null) return
        val ctaState = AddressCTAState.valueOf(addressCTAState)
        editedAddress = addressInfo
        with(addressFormData) {
            firstName.value = addressInfo?.firstName.orEmpty()
            lastName.value = addressInfo?.lastName.orEmpty()
            phoneNumber.value = addressInfo?.phoneNumber.orEmpty()
            street.value = addressInfo?.addressLine1.orEmpty()
            aptSuite.value = addressInfo?.addressLine2.orEmpty()
            zipCode.value = addressInfo?.zipCode.orEmpty()
            addressId.value = addressInfo?.addressID.orEmpty()
            this.addressCTAState.value = ctaState
            // With no address given, the new one is primary only when it is the first. A null
            // address with ADD_FIRST_ADDRESS gives true; with ADD_OTHER_ADDRESS it gives false.
            isPrimaryAddress.value = addressInfo?.isPrimary ?: (ctaState == AddressCTAState.ADD_FIRST_ADDRESS)
        }
        // Taken after the form is filled, so an untouched form equals it and the action button
        // stays off.
        original = snapshot()
        // Both add modes share the add title; any other mode shows the edit title.
        val title = when (ctaState) {
            AddressCTAState.ADD_FIRST_ADDRESS, AddressCTAState.ADD_OTHER_ADDRESS -> R.string.add_another_address
            else -> R.string.edit_address
        }
        toolbarState.value = ToolbarState(resourceProvider.getString(title), false)
    }

    private fun snapshot() = with(addressFormData) {
        OriginalAddressFormData(
            firstName.value, lastName.value, phoneNumber.value, street.value, aptSuite.value,
            zipCode.value, addressId.value, isPrimaryAddress.value, addressCTAState.value
        )
    }

    /**
     * Typing a change and then undoing it makes this false again, because only the current values
     * are compared.
     */
    fun hasChanges(): Boolean = original != snapshot()

    /**
     * The screen calls this after an edit, and the toolbar action is enabled only while the form
     * differs from the snapshot.
     */
    fun onFormChanged() {
        toolbarState.value = toolbarState.value.copy(isActionButtonEnabled = hasChanges())
    }

    fun togglePrimary() {
        addressFormData.isPrimaryAddress.value = !addressFormData.isPrimaryAddress.value
        onFormChanged()
    }

    /** Checks each field; an error text is set on each invalid one. True when all are valid. */
    fun validate(): Boolean = with(addressFormData) {
        val required = resourceProvider.getString(R.string.field_required_error)
        firstNameError.value = if (firstName.value.isBlank()) required else ""
        lastNameError.value = if (lastName.value.isBlank()) required else ""
        streetError.value = if (street.value.isBlank()) required else ""
        // The value is trimmed before matching. "12345" and "12345-6789" pass, while "1234" and an
        // empty field fail, so a ZIP code is required.
        zipCodeError.value = if (!ZIP.matches(zipCode.value.trim())) resourceProvider.getString(R.string.field_zip_code_error) else ""
        // The phone is optional: a blank one is never checked, and a filled one is formatted
        // before the validity check.
        phoneNumberError.value = if (phoneNumber.value.isNotBlank() && phoneUtils.isInvalidPhoneNumber(phoneUtils.formatPhoneNumber(phoneNumber.value)))
            resourceProvider.getString(R.string.field_phone_error) else ""
        // Every error text is set before this check, so all invalid fields show their messages at
        // once.
        listOf(firstNameError, lastNameError, streetError, zipCodeError, phoneNumberError).all { it.value.isEmpty() }
    }

    fun onDone(ignoreAddressError: Boolean = false) {
        // The order matters. An unchanged form reports OnDoneNoUpdatesToSave without being
        // validated; a form that fails validation returns with its field errors shown and no
        // change of state.
        if (!hasChanges()) {
            mutableContentState.value = AddressContentState.OnDoneNoUpdatesToSave
            return
        }
        if (!validate()) return
        scope.launch {
            // Values are trimmed. An empty apartment or phone is sent as null, and a missing or
            // empty country becomes "US".
            val request = with(addressFormData) {
                AddressRequestDTO(
                    firstName = firstName.value.trim(),
                    lastName = lastName.value.trim(),
                    addressLine1 = street.value.trim(),
                    addressLine2 = aptSuite.value.trim().ifEmpty { null },
                    city = editedAddress?.city.orEmpty(),
                    state = editedAddress?.state.orEmpty(),
                    zip = zipCode.value.trim(),
                    country = editedAddress?.country?.ifEmpty { null } ?: "US",
                    phone = phoneNumber.value.trim().ifEmpty { null },
                    primary = isPrimaryAddress.value
                )
            }
            val id = addressFormData.addressId.value
            // An empty id means a new address, which is added; any other id is updated.
            // ignoreAddressError is passed through in both cases, and the analytics event is
            // tracked before the call, whatever its result.
            val result = if (id.isEmpty()) {
                analyticsManager.trackEvent("MyAccount_AddAddress")
                athleteManagementRepository.addAddressInfo(request, ignoreAddressError)
            } else {
                analyticsManager.trackEvent("MyAccount_EditAddress")
                athleteManagementRepository.updateAddressInfo(id, request, ignoreAddressError)
            }
            mutableContentState.value = when (result) {
                is AddressInfoResult.AddressSubmissionSuccess -> AddressContentState.OnUpdateSuccess
                is AddressInfoResult.AddressVerificationFailed -> AddressContentState.ShowAvsDialog(result.message)
                AddressInfoResult.AddressSubmissionFailed ->
                    AddressContentState.ShowErrorDialog(resourceProvider.getString(R.string.general_error_message))
            }
        }
    }

    /**
     * Only asks for confirmation; deleteAddress does the removal.
     */
    fun onDeleteRequested() {
        mutableContentState.value =
            AddressContentState.ShowDialogToDeleteAddress(resourceProvider.getString(R.string.delete_address_confirm))
    }

    /**
     * True means the back press was consumed by showing the unsaved-changes alert; false lets the
     * caller go back.
     */
    fun onBackRequested(): Boolean {
        if (!hasChanges()) return false
        mutableContentState.value =
            AddressContentState.ShowForChangesAlertDialog(resourceProvider.getString(R.string.unsaved_changes_message))
        return true
    }

    fun deleteAddress() {
        val id = addressFormData.addressId.value
        // A new address has no id yet, so there is nothing to delete.
        if (id.isEmpty()) return
        scope.launch {
            mutableContentState.value = when (athleteManagementRepository.deleteAddressInfo(id)) {
                AddressDeleteResult.AddressDeleteSuccess -> AddressContentState.OnDeleteSuccess
                AddressDeleteResult.AddressDeleteFailure ->
                    AddressContentState.ShowErrorDialog(resourceProvider.getString(R.string.general_error_message))
            }
        }
    }

    fun dismissDialog() {
        mutableContentState.value = AddressContentState.Initializing
    }

    companion object {
        /**
         * Five digits, optionally followed by a hyphen and four more digits.
         */
        private val ZIP = Regex("^\\d{5}(-\\d{4})?$")
    }
}
