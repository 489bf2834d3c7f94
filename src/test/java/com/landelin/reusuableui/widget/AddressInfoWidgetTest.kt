/*
 * Drives a real AddressInfoWidget inside a Robolectric activity: fill types into its name, street
 * and ZIP fields, then the widget runs either the quiet validateAddress or the full
 * showValidationErrors, and result reads what the activity-scoped view model posted. Each test
 * compares that result, the widget's errorMessage and the error text under a field. JUnit builds a
 * new instance per test, so every test starts with a fresh activity, widget and view model.
 */
package com.landelin.reusuableui.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.landelin.reusuableui.R
import com.landelin.reusuableui.viewmodel.AddressInfoResult
import com.landelin.reusuableui.viewmodel.AddressInfoWidgetViewModel
import com.landelin.testing.TestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AddressInfoWidgetTest {
    /**
     * setup() takes the activity to resumed, so it can host the widget and own a view model store.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * An empty attribute set leaves the widget on its defaults, under which the name field stays
     * hidden until setNameInfoVisible(true).
     */
    private val widget = AddressInfoWidget(activity, Robolectric.buildAttributeSet().build()).also { activity.setContentView(it) }

    private fun field(id: Int): EditTextWidget = widget.findViewById(id)

    /**
     * Sets all three fields on every call, so successive checks in one test never keep an earlier
     * value.
     */
    private fun fill(name: String, street: String, zip: String) {
        field(R.id.nameInfo).setEditTextValue(name)
        field(R.id.streetInfo).setEditTextValue(street)
        field(R.id.zipCodeInfo).setEditTextValue(zip)
    }

    // The view model the widget shares with its view tree's owner (the activity).
    private fun result(): AddressInfoResult =
        ViewModelProvider(activity)[AddressInfoWidgetViewModel::class.java].result.value!!.peekContent()

    @Test
    fun acceptsCompleteAddress() {
        widget.setNameInfoVisible(true)
        fill("Jane Doe", "1 Main St", "15108")
        widget.showValidationErrors()
        assertEquals(AddressInfoResult.AddressInfoValidated, result())
        assertEquals("", widget.errorMessage)
    }

    @Test
    fun quietCheckRefusesWithoutShowingErrors() {
        // The name is not checked while its field is hidden.
        fill("", "1 Main St", "15108")
        widget.validateAddress()
        assertEquals(AddressInfoResult.AddressInfoValidated, result())

        fill("", "", "15108")
        widget.validateAddress()
        assertEquals(AddressInfoResult.AddressInfoNotValid, result())
        // A four-digit ZIP is refused, yet the quiet check leaves that field's error text gone.
        fill("", "1 Main St", "1510")
        widget.validateAddress()
        assertEquals(AddressInfoResult.AddressInfoNotValid, result())
        assertEquals(View.GONE, field(R.id.zipCodeInfo).editTextWidgetBinding.errorText.visibility)
    }

    @Test
    fun fullCheckReportsFirstFailingFieldWithItsMessage() {
        widget.setNameInfoVisible(true)
        // Each case asserts the same message three ways: in the posted result, in errorMessage,
        // and as the visible error text of the field that failed.
        fun check(name: String, street: String, zip: String, expected: AddressInfoResult, message: Int, fieldId: Int) {
            fill(name, street, zip)
            widget.showValidationErrors()
            assertEquals(expected, result())
            assertEquals(activity.getString(message), widget.errorMessage)
            val errorText = field(fieldId).editTextWidgetBinding.errorText
            assertEquals(View.VISIBLE, errorText.visibility)
            assertEquals(activity.getString(message), errorText.text.toString())
        }
        // Name first (required once visible), even when the street is blank too.
        check("", "", "15108", AddressInfoResult.NameError(activity.getString(R.string.address_name_required_error)),
            R.string.address_name_required_error, R.id.nameInfo)
        // A single word counts as a name given but not valid, so it gets the invalid message, not
        // the required one.
        check("Jane", "1 Main St", "15108", AddressInfoResult.NameError(activity.getString(R.string.address_name_invalid_error)),
            R.string.address_name_invalid_error, R.id.nameInfo)
        check("Jane Doe", "", "15108", AddressInfoResult.StreetError(activity.getString(R.string.address_street_error)),
            R.string.address_street_error, R.id.streetInfo)
        // Name and street pass here, so the four-digit ZIP is the first failure.
        check("Jane Doe", "1 Main St", "1510", AddressInfoResult.ZipCodeError(activity.getString(R.string.address_zip_code_error)),
            R.string.address_zip_code_error, R.id.zipCodeInfo)
    }

    @Test
    fun nameNeedsAFirstWordAndAllowedCharacters() {
        // Two words of letters pass; a single word, a leading space or a digit inside a word are
        // refused.
        assertTrue(AddressInfoWidgetViewModel.isValidName("Jane Doe"))
        assertFalse(AddressInfoWidgetViewModel.isValidName("Jane"))
        assertFalse(AddressInfoWidgetViewModel.isValidName(" Doe"))
        assertFalse(AddressInfoWidgetViewModel.isValidName("Jane D0e"))
    }
}
