/*
 * Drives the personal-information, address-list and address-details view models against the
 * BackendRule backend, signed in through AccountSession. All three share one athlete-management
 * repository per test, so what one view model saves is what the others and identity() read back.
 * identity() fetches the stored customer identity straight from the repository, which lets a test
 * check what a save really sent. Each test signs in before touching a form, then uses awaitValue
 * to wait for the states the view models post from the IO dispatcher. The session is closed after
 * every test.
 */
package com.landelin.account

import com.landelin.account.authenticated.landing.address.viewmodel.AddressContentState
import com.landelin.account.authenticated.landing.address.viewmodel.AddressDetailsViewModel
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInfoEventState
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInfoUiState
import com.landelin.account.authenticated.landing.address.viewmodel.PersonalInformationViewModel
import com.landelin.account.authenticated.landing.settings.viewModel.AccountAddressState
import com.landelin.account.authenticated.landing.settings.viewModel.AddressListViewModel
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.repositories.BackendRule
import com.landelin.repositories.account.AccountSession
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class PersonalInformationAndAddressTest {
    /**
     * A fresh backend per test; the lazy members below are built only on first use inside a test.
     */
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    /**
     * The repository combines the athlete service, the session's account service, the resources
     * and a local data source on the session's database.
     */
    private val athletes by lazy {
        session.module.providesAthleteManagementRepository(
            session.module.providesAthleteManagementService(session.authentication, backend.resources, backend.networkClient),
            session.accountService, backend.resources, session.module.provideAthleteManagementLocalDataSource(session.database)
        )
    }
    // built as DaggerAccountComponent builds them
    private val personal by lazy { PersonalInformationViewModel(Dispatchers.IO, athletes, backend.resources, PhoneUtilsImp(), EmailUtils()) }
    /**
     * The fetch starts as soon as the list is created, which happens on first use, after sign-in.
     */
    private val list by lazy { AddressListViewModel(Dispatchers.IO, athletes).also { it.fetchAccountAddressInfo() } }
    /**
     * A new view model for every form opening, so no state from an earlier setUp carries over.
     */
    private fun details() = AddressDetailsViewModel(Dispatchers.IO, athletes, backend.resources, session.analytics, PhoneUtilsImp())
    private fun text(id: Int) = backend.resources.getString(id)

    @After fun close() = session.close()

    /**
     * Blocks on IO so a test can check the stored identity directly.
     */
    private fun identity() = runBlocking(Dispatchers.IO) { athletes.fetchIdentity() }

    /**
     * Waits until the form shows, so the contact form holds the loaded values before a test edits
     * it.
     */
    private fun openForm() {
        personal.fetchPersonalInfo()
        awaitValue { personal.uiStateAlias.value as? PersonalInfoUiState.OnShowPersonalInfoForm }
    }

    /**
     * The one list view model publishes again after each change, so the predicate skips older
     * OnDataReady states and waits for the one that reflects the latest save or delete.
     */
    private fun addresses(match: (AccountAddressState.OnDataReady) -> Boolean) =
        awaitValue { (list.state.value as? AccountAddressState.OnDataReady)?.takeIf(match) }

    /**
     * Fills the form, submits it, and waits for the first state other than Initializing; anything
     * but OnUpdateSuccess, an AVS dialog for example, fails the test.
     */
    private fun save(vm: AddressDetailsViewModel, fill: AddressDetailsViewModel.() -> Unit) {
        vm.fill()
        vm.onDone()
        awaitValue { vm.contentState.value.takeIf { it != AddressContentState.Initializing } }.let { assertEquals(AddressContentState.OnUpdateSuccess, it) }
    }

    @Test
    fun changedNameAndPhoneAreSavedAndAnUntouchedFormSendsNothing() {
        session.signIn()
        openForm()
        // The form was not changed after loading, so a save reports OnNoUpdatesToSave and sends
        // nothing.
        personal.updatePersonalInformationIfChanged()
        assertEquals(PersonalInfoEventState.OnNoUpdatesToSave, awaitValue { personal.eventsAlias.value })

        // "  Ada   Byron " should be stored as "Ada Byron", and "(412) 555-0199" as "4125550199".
        personal.contactForm.lastName.value = "  Ada   Byron "
        personal.contactForm.phoneNumber.value = "(412) 555-0199"
        personal.updatePersonalInformationIfChanged()
        awaitValue { personal.eventsAlias.value.takeIf { it == PersonalInfoEventState.OnUpdateSuccess } }
        assertFalse(personal.contactForm.showLoading.value)
        // Save again: what was saved is not sent twice
        personal.updatePersonalInformationIfChanged()
        awaitValue { personal.eventsAlias.value.takeIf { it == PersonalInfoEventState.OnNoUpdatesToSave } }
        // the name goes out trimmed with its inner spaces collapsed, the phone as digits
        with((identity() as CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress).customerIdentity) {
            // The first name and email keep the values the account was seeded with; only the
            // edited fields changed.
            assertEquals(listOf("Ada", "Ada Byron", "4125550199", "ada@example.com"), listOf(firstName, lastName, phoneNumber, emailAddress))
        }

        // a domain that only starts like a European one (.dev) is taken, and shows when the form opens again
        personal.contactForm.email.value = "ada@example.dev"
        personal.updatePersonalInformationIfChanged()
        awaitValue { personal.eventsAlias.value.takeIf { it == PersonalInfoEventState.OnUpdateSuccess } }
        assertEquals("ada@example.dev", reopened().email.value)
    }

    /**
     * A separate view model loads the form from the repository, so the value shown proves it was
     * saved, not just left in the first form.
     */
    private fun reopened() = PersonalInformationViewModel(Dispatchers.IO, athletes, backend.resources, PhoneUtilsImp(), EmailUtils()).run {
        fetchPersonalInfo()
        awaitValue { uiStateAlias.value as? PersonalInfoUiState.OnShowPersonalInfoForm }
        contactForm
    }

    @Test
    fun invalidFieldsAreMarkedAndNothingIsSent() {
        session.signIn()
        openForm()
        with(personal.contactForm) {
            // A blank first name, a three-digit phone and a .de email each get their own error;
            // loading never starts.
            firstName.value = " "
            phoneNumber.value = "555"
            email.value = "ada@example.de"
        }
        personal.updatePersonalInformationIfChanged()
        with(personal.contactForm) {
            assertEquals(text(R.string.invalid_first_name), firstNameError.value)
            assertEquals(text(R.string.invalid_phone), phoneNumberError.value)
            // a European country domain is refused even though the address is well formed
            assertEquals(text(R.string.email_domain_not_supported), emailError.value)
            assertFalse(showLoading.value)
        }
        // a blank last name alone also blocks the save
        with(personal.contactForm) { firstName.value = "Ann"; phoneNumber.value = "(412) 555-0100"; email.value = "ada@example.com"; lastName.value = "" }
        personal.updatePersonalInformationIfChanged()
        assertEquals(text(R.string.invalid_last_name), personal.contactForm.lastNameError.value)
        // The stored identity still has the seeded names and email, so neither failed save reached
        // the backend.
        with((identity() as CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress).customerIdentity) {
            assertEquals(listOf("Ada", "Lane", "ada@example.com"), listOf(firstName, lastName, emailAddress))
        }
    }

    @Test
    fun addEditMakePrimaryAndDeleteAddresses() {
        session.signIn()
        // A newly signed-in account has no addresses, so the list reports OnNoDataFound.
        awaitValue { list.state.value.takeIf { it == AccountAddressState.OnNoDataFound } }

        // the first address of the book is the primary one
        val first = details().apply { setUp(null, "ADD_FIRST_ADDRESS") }
        assertTrue(first.addressFormData.isPrimaryAddress.value)
        save(first) { with(addressFormData) { firstName.value = "Ada"; lastName.value = "Lane"; street.value = "1 main st"; zipCode.value = "15222" } }
        save(details().apply { setUp(null, "ADD_OTHER_ADDRESS") }) {
            with(addressFormData) { firstName.value = "Ada"; lastName.value = "Lane"; street.value = "12 fairway ln"; zipCode.value = "15205"; phoneNumber.value = "4125550100" }
        }
        // Waits until the second address appears beside the primary one.
        val two = addresses { it.otherAddresses.size == 1 }
        assertEquals("15222", two.primaryAddress!!.zipCode)
        val other: AddressInfo = two.otherAddresses.single()
        assertEquals(listOf("15205", "4125550100"), listOf(other.zipCode, other.phoneNumber))

        // the other address, edited and made primary, takes the first one's place
        save(details().apply { setUp(other, "EDIT_OTHER_ADDRESS") }) { addressFormData.lastName.value = "Byron"; togglePrimary() }
        val swapped = addresses { it.primaryAddress?.zipCode == "15205" }
        assertEquals("Byron", swapped.primaryAddress!!.lastName)
        val old = swapped.otherAddresses.single()
        assertEquals("15222", old.zipCode)

        // The confirm dialog is set before onDeleteRequested returns; only deleteAddress runs in
        // the background and needs awaitValue.
        val delete = details().apply { setUp(old, "EDIT_OTHER_ADDRESS") }
        delete.onDeleteRequested()
        assertEquals(AddressContentState.ShowDialogToDeleteAddress(text(R.string.delete_address_confirm)), delete.contentState.value)
        delete.deleteAddress()
        assertEquals(AddressContentState.OnDeleteSuccess, awaitValue { delete.contentState.value.takeIf { it == AddressContentState.OnDeleteSuccess } })
        // After the delete, only the new primary (zip 15205) is left.
        assertEquals("15205", addresses { it.otherAddresses.isEmpty() }.primaryAddress!!.zipCode)
    }

    @Test
    fun addressFormSavesOnlyChangedValidAddresses() {
        session.signIn()
        val form = details().apply { setUp(null, "ADD_OTHER_ADDRESS") }
        // A form with no edits reports OnDoneNoUpdatesToSave, and Back returns false, so it leaves
        // without asking.
        form.onDone()
        assertEquals(AddressContentState.OnDoneNoUpdatesToSave, form.contentState.value)
        assertFalse(form.onBackRequested())

        // an edit enables Save and makes Back ask before the changes are dropped
        form.addressFormData.firstName.value = "Ada"
        form.onFormChanged()
        assertTrue(form.toolbarState.value.isActionButtonEnabled)
        assertTrue(form.onBackRequested())
        assertEquals(AddressContentState.ShowForChangesAlertDialog(text(R.string.unsaved_changes_message)), form.contentState.value)

        // each invalid field gets its error and nothing is sent
        with(form.addressFormData) { zipCode.value = "1522"; phoneNumber.value = "555" }
        form.onDone()
        with(form.addressFormData) {
            assertEquals(listOf("", text(R.string.field_required_error), text(R.string.field_required_error), text(R.string.field_zip_code_error), text(R.string.field_phone_error)),
                listOf(firstNameError.value, lastNameError.value, streetError.value, zipCodeError.value, phoneNumberError.value))
        }
        assertTrue(form.contentState.value is AddressContentState.ShowForChangesAlertDialog)
        // a one-digit phone, which the number parser can't read, gets the same error
        form.addressFormData.phoneNumber.value = "1"
        form.onDone()
        assertEquals(text(R.string.field_phone_error), form.addressFormData.phoneNumberError.value)

        // an address the verifier can't place is not saved: the member is asked to check it
        with(form.addressFormData) { lastName.value = "Lane"; street.value = "1 main st"; zipCode.value = "99999"; phoneNumber.value = "" }
        form.onDone()
        awaitValue { form.contentState.value as? AddressContentState.ShowAvsDialog }
        assertTrue(identity() is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress)
    }
}
