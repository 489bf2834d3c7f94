/*
 * Types a number, expiry and CVV into a CreditCardEntryWidget hosted in a Robolectric activity,
 * runs the widget's validateInput and reads the CreditCardEntryEvent it posts. A complete card
 * yields OnInputReadyForValidation carrying a CreditCardModel; any refusal yields InvalidInput.
 * Expiry dates are built from the current month, so the cases keep their meaning as time passes.
 */
package com.landelin.reusuableui.widget

import androidx.appcompat.app.AppCompatActivity
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.reusuableui.R
import com.landelin.testing.TestApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CreditCardEntryWidgetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val widget = CreditCardEntryWidget(activity, Robolectric.buildAttributeSet().build()).also {
        activity.setContentView(it)
        it.initializeClickListener()
    }

    /**
     * Formats the current month moved by months as MM/yy, with Calendar carrying over the year: 0
     * is this month, -1 last month, 12 the same month next year.
     */
    private fun monthsFromNow(months: Int): String =
        SimpleDateFormat("MM/yy", Locale.US).format(Calendar.getInstance().apply { add(Calendar.MONTH, months) }.time)

    private fun enter(number: String, expiry: String, cvv: String): CreditCardEntryEvent {
        widget.findViewById<EditTextWidget>(R.id.cardNumberContainer).setEditTextValue(number)
        widget.findViewById<EditTextWidget>(R.id.expireDateContainer).setEditTextValue(expiry)
        widget.findViewById<EditTextWidget>(R.id.cvvContainer).setEditTextValue(cvv)
        // validateInput is called on the companion with the widget; the event is read with
        // value!!, so a test throws if nothing was posted.
        CreditCardEntryWidget.validateInput(widget)
        return widget.getCreditCardEntryEvent().value!!.peekContent()
    }

    @Test
    fun acceptsCompleteCard() {
        val expiry = monthsFromNow(12)
        // The model holds the digits regrouped in fours and the card type detected from the
        // number.
        assertEquals(
            CreditCardEntryEvent.OnInputReadyForValidation(CreditCardModel("4111 1111 1111 1111", "visa", expiry, "123", false)),
            enter("4111111111111111", expiry, "123")
        )
    }

    @Test
    fun refusesShortNumberShortCvvAndBadExpiry() {
        val future = monthsFromNow(12)
        assertEquals(CreditCardEntryEvent.InvalidInput, enter("", future, "123"))
        // Twelve digits, against the sixteen accepted above.
        assertEquals(CreditCardEntryEvent.InvalidInput, enter("411111111111", future, "123"))
        assertEquals(CreditCardEntryEvent.InvalidInput, enter("4111111111111111", future, "12"))
        // expiry: last month, a month past 12, and too short are refused; this month still passes
        assertEquals(CreditCardEntryEvent.InvalidInput, enter("4111111111111111", monthsFromNow(-1), "123"))
        // Month 13 with a valid year tests the month range rather than the date.
        assertEquals(CreditCardEntryEvent.InvalidInput, enter("4111111111111111", "13/" + future.takeLast(2), "123"))
        assertEquals(CreditCardEntryEvent.InvalidInput, enter("4111111111111111", "1", "123"))
        // Only the event class is compared; this month counts as not yet expired.
        assertEquals(CreditCardEntryEvent.OnInputReadyForValidation::class, enter("4111111111111111", monthsFromNow(0), "123")::class)
    }

    @Test
    fun amexNeedsFifteenDigitsAndStoreCardNeedsNoExpiry() {
        // Fifteen digits with a four-digit CVV pass and are typed amex.
        val amex = enter("378282246310005", monthsFromNow(12), "1234") as CreditCardEntryEvent.OnInputReadyForValidation
        assertEquals("amex", amex.creditCardModel.cardType)
        // The store card (DICKS PLCC) empties the expiry field and is accepted without it.
        val plcc = enter("6044141234567890", "", "123") as CreditCardEntryEvent.OnInputReadyForValidation
        assertEquals(CreditCardModel("6044 1412 3456 7890", "synchrony_plcc", "", "123", false), plcc.creditCardModel)
    }
}
