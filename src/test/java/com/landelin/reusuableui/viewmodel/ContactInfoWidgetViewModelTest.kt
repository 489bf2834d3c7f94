/*
 * Exercises the contact form's view model on its own: each validate call returns whether the input
 * passed and posts a ContactInfoResult to result, which the test reads right after. A fresh view
 * model per test means result starts null and then holds only the latest post. Expected messages
 * come from the test application's resources, the same ones the view model's resource provider
 * reads.
 */
package com.landelin.reusuableui.viewmodel

import androidx.test.core.app.ApplicationProvider
import com.landelin.core.di.CoreModule
import com.landelin.core.utils.EmailUtils
import com.landelin.core.utils.PhoneUtilsImp
import com.landelin.reusuableui.R
import com.landelin.testing.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ContactInfoWidgetViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<TestApplication>()

    // Built as ContactInfoWidget builds it.
    private val viewModel = ContactInfoWidgetViewModel(PhoneUtilsImp(), CoreModule().getResourceProvider(app), EmailUtils())

    /**
     * Fully valid input passes and posts ContactInfoValidated; the phone is given with its
     * punctuation.
     */
    @Test
    fun fullCheckAcceptsCompleteContact() {
        assertTrue(viewModel.validateContactFields("Jane", "Doe", "(555) 123-4567", "jane@example.com", true))
        assertEquals(ContactInfoResult.ContactInfoValidated, viewModel.result.value)
    }

    @Test
    fun eachFieldRefusesWithItsMessage() {
        assertFalse(viewModel.validateFirstName(""))
        assertEquals(ContactInfoResult.FirstNameInvalid(app.getString(R.string.first_name_error_msg)), viewModel.result.value)

        assertFalse(viewModel.validateLastName(""))
        assertEquals(ContactInfoResult.LastNameInvalid(app.getString(R.string.last_name_error_msg)), viewModel.result.value)

        // An empty phone or email always shows its message; a bad format follows the caller's flag.
        assertFalse(viewModel.validatePhoneNumber("", false))
        assertEquals(ContactInfoResult.PhoneNumberInvalid(app.getString(R.string.account_info_phone_number_error), true), viewModel.result.value)
        // Nine digits, one short of a full number, so it fails as a bad format and the caller's
        // false flag is carried into the result.
        assertFalse(viewModel.validatePhoneNumber("(555) 123-456", false))
        assertEquals(ContactInfoResult.PhoneNumberInvalid(app.getString(R.string.phone_number_check_fail), false), viewModel.result.value)

        assertFalse(viewModel.validateEmail("", false))
        assertEquals(ContactInfoResult.EmailInvalid(app.getString(R.string.account_info_email_error), true), viewModel.result.value)
        // Nothing follows the at sign, so this is a format failure, and its message also lands in
        // errorMessage.
        assertFalse(viewModel.validateEmail("jane@", false))
        assertEquals(ContactInfoResult.EmailInvalid(app.getString(R.string.profile_email_check_fail), false), viewModel.result.value)
        assertEquals(app.getString(R.string.profile_email_check_fail), viewModel.errorMessage)
    }

    @Test
    fun quietAndFullChecksHonourTheEmailSwitch() {
        // Quiet check: a refusal posts nothing; a bad email only counts while the email field is enabled.
        assertFalse(viewModel.validateContactInformation("Jane", "Doe", "(555) 123-4567", "jane@", true))
        // The email caused the refusal here, and result stays null because the quiet check posts
        // nothing on failure.
        assertNull(viewModel.result.value)
        assertTrue(viewModel.validateContactInformation("Jane", "Doe", "(555) 123-4567", "jane@", false))
        assertEquals(ContactInfoResult.ContactInfoValidated, viewModel.result.value)

        // Full check: every field is checked with its message shown, so the last failing one is posted.
        assertFalse(viewModel.validateContactFields("", "Doe", "(555) 123-4567", "jane@", true))
        // Both the first name and the email fail, but the email is checked later, so its refusal
        // is what result holds.
        assertEquals(ContactInfoResult.EmailInvalid(app.getString(R.string.profile_email_check_fail), true), viewModel.result.value)
        assertFalse(viewModel.validateContactFields("", "Doe", "(555) 123-4567", "jane@", false))
        // With the email switch off the email is skipped; errorMessage still holds the first-name
        // message although the phone check posted PhoneNumberValid after it.
        assertEquals(app.getString(R.string.first_name_error_msg), viewModel.errorMessage)
        assertEquals(ContactInfoResult.PhoneNumberValid, viewModel.result.value)
    }
}
