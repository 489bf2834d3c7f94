/*
 * Checks the athlete-management repository against the test back end that BackendRule provides.
 * The repository is built from the session's module with the real service, the session's account
 * service, the backend's resources and a local data source over the session database. Each test
 * signs a member in through AccountSession, edits the profile through the repository, then reads
 * it back with fetchIdentity. The tests cover saved edits, refused edits and the address book,
 * including which address is primary. The session is closed after every test, so no state carries
 * between them.
 */
package com.landelin.repositories.account

import com.landelin.repositories.BackendRule
import com.landelin.repositories.atheletemanagment.model.AddressDeleteResult
import com.landelin.repositories.atheletemanagment.model.AddressInfoResult
import com.landelin.repositories.atheletemanagment.model.AddressRequestDTO
import com.landelin.repositories.atheletemanagment.model.CustomerIdentityInfoResult
import com.landelin.repositories.atheletemanagment.model.EmailRequestDTO
import com.landelin.repositories.atheletemanagment.model.NameRequestDTO
import com.landelin.repositories.atheletemanagment.model.PhoneInfoResult
import com.landelin.repositories.atheletemanagment.model.PhoneRequestDTO
import com.landelin.repositories.atheletemanagment.model.UpdateEmailResult
import com.landelin.repositories.atheletemanagment.model.UpdateNameResult
import com.landelin.repositories.atheletemanagment.repository.AthleteManagementRepository
import com.landelin.testing.TestApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AthleteManagementRepositoryTest {
    @get:Rule val backend = BackendRule()
    private val session by lazy { AccountSession(backend) }
    /**
     * Built lazily, so the service, local data source and repository are only created the first
     * time a test touches the repository.
     */
    private val repository: AthleteManagementRepository by lazy {
        val module = session.module
        module.providesAthleteManagementRepository(
            module.providesAthleteManagementService(session.authentication, backend.resources, backend.networkClient),
            session.accountService, backend.resources, module.provideAthleteManagementLocalDataSource(session.database)
        )
    }

    @After fun close() = session.close()

    /**
     * Always sends a fixed name and phone, no second line, empty city and state and country US.
     * Only the street, zip and primary flag vary, and the verifier fills in city and state from
     * the zip.
     */
    private fun address(line1: String, zip: String, primary: Boolean = false) =
        AddressRequestDTO("Ada", "Lane", line1, null, "", "", zip, "US", "4125550100", primary)

    /**
     * Accepts both success shapes, so callers work before and after the member has an address. Any
     * other result fails the test and puts the result in the message.
     */
    private suspend fun identity() = when (val r = repository.fetchIdentity()) {
        is CustomerIdentityInfoResult.IdentityInfoSuccess -> r.customerIdentity
        is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress -> r.customerIdentity
        else -> throw AssertionError("identity not loaded: $r")
    }

    @Test
    fun identityEditsAreSavedAndReadBack() = runBlocking(Dispatchers.IO) {
        session.signIn("ada@example.com")
        // A fresh member has no address yet, so the identity comes back as the no-address success.
        assertTrue(repository.fetchIdentity() is CustomerIdentityInfoResult.IdentityInfoSuccessNoAddress)

        // Each cast throws if the repository returns any other variant, which fails the test at
        // that step.
        val named = repository.updateName(NameRequestDTO("Ada", "Byron")) as UpdateNameResult.UpdateNameSuccess
        assertEquals("Byron", named.customerIdentity.lastName)
        val mailed = repository.updateEmail(EmailRequestDTO("ada.byron@example.com")) as UpdateEmailResult.UpdateEmailSuccess
        assertEquals("ada.byron@example.com", mailed.customerIdentity.emailAddress)
        // The phone is sent with brackets, a space and a dash and comes back as bare digits, so
        // the saved form is normalised.
        val phoned = repository.updatePhone(PhoneRequestDTO("(412) 555-0199")) as PhoneInfoResult.ChangePhoneInfoSuccess
        assertEquals("4125550199", phoned.phoneUpdateInfo.phone)

        repository.addAddress(address("1 main st", "15222"))
        // Once an address exists, fetchIdentity switches to the with-address variant, so this cast
        // also checks that the address was stored.
        val read = repository.fetchIdentity() as CustomerIdentityInfoResult.IdentityInfoSuccess
        with(read.customerIdentity) {
            // All four edits survive a fresh read, not just the values each update call returned.
            assertEquals(listOf("Ada", "Byron", "ada.byron@example.com", "4125550199"), listOf(firstName, lastName, emailAddress, phoneNumber))
        }
    }

    @Test
    fun refusedEditsReportTheirReason() = runBlocking(Dispatchers.IO) {
        // another member holds the address
        session.signIn("grace@example.com")
        // The second sign-in is the member the edits below act for, while the first one holds the
        // email tried next.
        session.signIn("ada@example.com")
        assertEquals(UpdateEmailResult.UpdateEmailAlreadyInUse, repository.updateEmail(EmailRequestDTO("grace@example.com")))
        // A malformed email gets the generic failure, not the already-in-use result.
        assertEquals(UpdateEmailResult.UpdateEmailFailure, repository.updateEmail(EmailRequestDTO("not-an-email")))
        assertEquals(UpdateNameResult.UpdateNameFailure, repository.updateName(NameRequestDTO(" ", "Lane")))
        // Only "not a success" is asserted, so any failure variant passes for a too-short number.
        assertTrue(repository.updatePhone(PhoneRequestDTO("555")) !is PhoneInfoResult.ChangePhoneInfoSuccess)
        // an address the verifier can't find is not saved; one of an unknown id can't be deleted
        assertTrue(repository.addAddress(address("1 main st", "99999")) is AddressInfoResult.AddressVerificationFailed)
        assertEquals(AddressDeleteResult.AddressDeleteFailure, repository.deleteAddressInfo("A-unknown"))
        // The failed add left nothing behind, so the address list is null or empty.
        assertTrue(identity().address.isNullOrEmpty())
    }

    @Test
    fun addressBookAddEditDeleteAndPrimary() = runBlocking(Dispatchers.IO) {
        session.signIn("ada@example.com")
        // verification completes and normalises the address before it is saved
        val home = repository.addAddress(address("1 main st", "15222")) as AddressInfoResult.AddressSubmissionSuccess
        // Verification title-cases the street and fills in the empty city and state before saving.
        assertEquals(listOf("1 Main St", "Pittsburgh", "PA", "15222"), with(home.data) { listOf(addressLine1, city, state, zipCode) })
        // This address asks to be primary, so it should take the primary slot from the first one.
        val work = repository.addAddress(address("200 park ave", "60601", primary = true)) as AddressInfoResult.AddressSubmissionSuccess

        var book = identity().address!!
        // The IDs are compared as sets, so the order the back end lists addresses in does not
        // matter.
        assertEquals(setOf(home.data.addressID, work.data.addressID), book.map { it.addressID }.toSet())
        assertEquals(work.data.addressID, identity().primaryAddress?.addressID)
        assertEquals("Chicago", book.first { it.addressID == work.data.addressID }.city)

        // The edit both changes the street and sets the primary flag, so the first address should
        // win the primary slot back.
        val edited = repository.updateAddress(home.data.addressID, address("5 smithfield st", "15222", primary = true), false, true)
        assertTrue(edited is AddressInfoResult.AddressSubmissionSuccess)
        book = identity().address!!
        assertEquals("5 Smithfield St", book.first { it.addressID == home.data.addressID }.addressLine1)
        assertEquals(home.data.addressID, identity().primaryAddress?.addressID)

        assertEquals(AddressDeleteResult.AddressDeleteSuccess, repository.deleteAddressInfo(home.data.addressID))
        book = identity().address!!
        // After the delete, exactly one address remains, and it is the second one.
        assertEquals(listOf(work.data.addressID), book.map { it.addressID })
        // the one address left becomes the primary one
        assertEquals(work.data.addressID, identity().primaryAddress?.addressID)
        // the cached identity follows the network copy
        val cached = repository.getCustomerIdentityInfoWithPrimaryAddress() as CustomerIdentityInfoResult.IdentityInfoSuccess
        // The cached identity read must show the same primary as the network read above.
        assertEquals(work.data.addressID, cached.customerIdentity.primaryAddress?.addressID)
    }
}
