/*
 * Hosts a three-field card entry form for number, expiry and CVV, and reports user activity as
 * CreditCardEntryEvent values through one LiveData. The init block inflates and styles the layout
 * and wires keypad-dismiss, focus and CVV key listeners. initializeClickListener must then be
 * called to attach the watchers that drive validation, card-type detection and scan taps. Each
 * validation pass clears field errors, reads the live field text and emits either InvalidInput or
 * a ready CreditCardModel. Callers push state in through resetFields, prefillInputs and populate,
 * and push errors back through the show*Error methods.
 */
package com.landelin.reusuableui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.landelin.core.event.EventWrapper
import com.landelin.core.extensions.keepDigitsAndSlashes
import com.landelin.core.extensions.toIntOrZero
import com.landelin.repositories.payment.checkout.model.creditcard.CreditCardModel
import com.landelin.repositories.utils.CardType
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.CreditCardEntryWidgetBinding
import com.landelin.reusuableui.utils.CreditCardTextWatcher
import com.landelin.reusuableui.widget.CreditCardEntryEvent.InvalidInput
import com.landelin.reusuableui.widget.CreditCardEntryEvent.OnInputFocusChanged
import com.landelin.reusuableui.widget.CreditCardEntryEvent.OnInputReadyForValidation
import com.landelin.reusuableui.widget.CreditCardEntryEvent.OnKeyboardDismissed
import com.landelin.reusuableui.widget.CreditCardEntryEvent.OnScanCard
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CreditCardEntryWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Single outlet for all widget events. It is internal so validateInput and the listeners can
     * write to it, while outside callers get only the read-only LiveData from
     * getCreditCardEntryEvent. setValue must run on the main thread, which holds for the view
     * callbacks that feed it.
     */
    internal val eventLiveData = MutableLiveData<EventWrapper<CreditCardEntryEvent>>()
    /**
     * Stays null until bind runs in init. The binding getter force-unwraps it, so no member may
     * touch binding before that line.
     */
    private var _binding: CreditCardEntryWidgetBinding? = null
    /**
     * Computed on every read, like expirationDate and cvv below, so validation always sees the
     * live field text rather than a cached copy.
     */
    private val cardNumber: String
        get() = binding.cardNumberContainer.getString()

    private val expirationDate: String
        get() = binding.expireDateContainer.getString()

    private val cvv: String
        get() = binding.cvvContainer.getString()

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CreditCardEntryWidget
        ).apply {
            getString(0)
            recycle()
        }

        // Inflating into this attaches the layout's views to the widget, so the bind call that
        // follows can find them from this same root.
        LayoutInflater.from(context).inflate(R.layout.credit_card_entry_widget, this)

        _binding = CreditCardEntryWidgetBinding.bind(this)

        // Each field starts empty with an accessibility description, and the card number also
        // disables long click. resetFields repeats these text and description steps.
        binding.cardNumberContainer.apply {
            disableLongClick()
            setEditTextValue("")
            setEditTextContentDescription(context.getString(R.string.card_number_content_description))
        }
        binding.expireDateContainer.apply {
            setEditTextValue("")
            setEditTextContentDescription(context.getString(R.string.hint_expiration_date_content_description))
        }
        binding.cvvContainer.apply {
            setEditTextValue("")
            setEditTextContentDescription(context.getString(R.string.hint_cvv))
        }

        // Dismissing the keypad from any of the three fields yields the same event, which does not
        // say which field it came from.
        binding.cardNumberContainer.setOnKeyPadDismissListener { eventLiveData.setValue(EventWrapper(OnKeyboardDismissed)) }
        binding.expireDateContainer.setOnKeyPadDismissListener { eventLiveData.setValue(EventWrapper(OnKeyboardDismissed)) }
        binding.cvvContainer.setOnKeyPadDismissListener { eventLiveData.setValue(EventWrapper(OnKeyboardDismissed)) }

        // Runs a full validation on every key event in the CVV field. Returning false does not
        // claim the event, so normal key handling continues.
        binding.cvvContainer.setKeyListener { _, _, _ -> validateInput(this); false }
        // Focus events carry a positional index: 0 for card number, 1 for expiry and 2 for CVV.
        // Listeners can only tell the fields apart by this number.
        binding.cardNumberContainer.setFocusChangeListener { _, hasFocus ->
            eventLiveData.setValue(
                EventWrapper(
                    OnInputFocusChanged(
                        index = 0,
                        isFocused = hasFocus
                    )
                )
            )
        }
        binding.expireDateContainer.setFocusChangeListener { _, hasFocus ->
            eventLiveData.setValue(
                EventWrapper(
                    OnInputFocusChanged(
                        index = 1,
                        isFocused = hasFocus
                    )
                )
            )
        }
        binding.cvvContainer.setFocusChangeListener { _, hasFocus ->
            eventLiveData.setValue(
                EventWrapper(
                    OnInputFocusChanged(
                        index = 2,
                        isFocused = hasFocus
                    )
                )
            )
        }
        binding.saveCardText.text = context.getText(R.string.store_pickup_payment_type)
        binding.scanCardText.text = context.getString(R.string.delivery_address_add_edit_address)

        (binding.scanCardContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            layoutParams.marginEnd =
                resources.getDimensionPixelSize(R.dimen.payment_method_widget_side_padding)
            // Assigning the changed params back is what applies the new end margin. The as? cast
            // skips the whole block when the params hold no margins.
            binding.scanCardContainer.layoutParams = layoutParams
        }

        (binding.cardDetailsContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.detail_margin_top)
            layoutParams.marginStart =
                resources.getDimensionPixelSize(R.dimen.payment_method_widget_side_padding)
            layoutParams.marginEnd =
                resources.getDimensionPixelSize(R.dimen.payment_method_widget_side_padding)
            binding.cardDetailsContainer.layoutParams = layoutParams
        }
        binding.scanCardDivider.isGone = true

        binding.scanCardContainer.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_dividers, null)
        binding.cardDetailsContainer.background =
            ResourcesCompat.getDrawable(resources, R.drawable.bg_dividers, null)

        // The save-card row is shown, but its divider and switch are hidden. saveForLater still
        // reads the switch's checked state, which populate can set even though the user cannot see
        // it here.
        binding.saveCardContainer.run { isVisible = true }
        binding.saveCardDivider.run { isVisible = false }
        binding.saveCardSwitch.run { isGone = true }
    }

    /**
     * Last detected card type, set only by the card-number watcher in initializeClickListener.
     * Kotlin runs initializers in declaration order, so this null initializer runs after the init
     * block and would overwrite any value set there.
     */
    private var cardType: CardType? = null

    /**
     * Returns a snapshot of the fields without validating them. An undetected card type becomes an
     * empty code, and saveForLater comes from the hidden switch.
     */
    fun getCreditCardInformation(): CreditCardModel {
        return CreditCardModel(
            cardNumber,
            cardType?.code ?: "",
            expirationDate,
            cvv,
            binding.saveCardSwitch.isChecked
        )
    }

    fun getCreditCardEntryEvent(): LiveData<EventWrapper<CreditCardEntryEvent>> = eventLiveData

    /**
     * Clears the text and restores the accessibility descriptions that prefillInputs and populate
     * remove. cardType keeps whatever value was last detected.
     */
    fun resetFields() {
        binding.cardNumberContainer.setEditTextValue("")
        binding.cardNumberContainer.setEditTextContentDescription(context.getString(R.string.card_number_content_description))

        binding.expireDateContainer.setEditTextValue("")
        binding.expireDateContainer.setEditTextContentDescription(context.getString(R.string.hint_expiration_date_content_description))

        binding.cvvContainer.setEditTextValue("")
        binding.cvvContainer.setEditTextContentDescription(context.getString(R.string.hint_cvv))
    }

    /**
     * Must be called after construction for validation and scan events to fire, since init only
     * wires focus, dismiss and CVV key listeners. Both the scan row and its icon emit the same
     * OnScanCard event.
     */
    fun initializeClickListener() {
        binding.cvvContainer.addTextChangedListener {
            validateInput(this)
        }

        binding.expireDateContainer.addExpiryDateTextWatcher {
            validateInput(this)
        }

        binding.scanCardContainer.setOnClickListener {
            eventLiveData.setValue(EventWrapper(OnScanCard))
        }

        binding.scanCardIcon.setOnClickListener {
            eventLiveData.setValue(EventWrapper(OnScanCard))
        }

        // Inside the object expression, this means the watcher, hence the qualified
        // this@CreditCardEntryWidget. cardType is stored before validateInput runs, so the length
        // and expiry rules apply to the new type.
        binding.cardNumberContainer.addCardTypeChangedListener(object : CreditCardTextWatcher() {
            override fun onCardTypeChanged(cardType: CardType) {
                this@CreditCardEntryWidget.cardType = cardType
                validateInput(this@CreditCardEntryWidget)
                updateExpirationHint(cardType)
            }
        })
    }

    /**
     * The expiration date is not required if the card type is DICKS PLCC
     */
    private fun updateExpirationHint(cardType: CardType?) {
        // For this type the field is emptied and disabled, matching validateInput, which skips the
        // expiry check for it. Any other type re-enables the field, but text cleared earlier is
        // not restored.
        if (cardType == CardType.DICKS_PLCC) {
            binding.expireDateContainer.setEditTextValue("")
            binding.expireDateContainer.disable()
            binding.expireDateContainer.setHintName(context.getString(R.string.expired_date_not_required_hint))
        } else {
            binding.expireDateContainer.enable()
            binding.expireDateContainer.setHintName(context.getString(R.string.hint_expiration_date))
        }
    }

    fun showCardNumberError(errorMsg: String, contentDescription: String) {
        binding.cardNumberContainer.showError(errorMsg, contentDescription)
    }

    fun showCvvError(errorMsg: String) {
        // Unlike the other two error methods, the CVV error passes an empty content description.
        binding.cvvContainer.showError(errorMsg, "")
    }

    fun showExpirationError(errorMsg: String, contentDescription: String) {
        binding.expireDateContainer.showError(errorMsg, contentDescription)
    }

    /**
     * A null or empty argument leaves its field untouched, and the CVV is never prefilled. A field
     * that gets filled loses its placeholder content description, which resetFields puts back.
     */
    fun prefillInputs(cardNumber: String?, expDate: String?) {
        if (!cardNumber.isNullOrEmpty()) {
            binding.cardNumberContainer.setEditTextValue(cardNumber)
            EditTextWidget.clearEditTextContentDescription(binding.cardNumberContainer)
        }
        if (!expDate.isNullOrEmpty()) {
            binding.expireDateContainer.setEditTextValue(expDate)
            EditTextWidget.clearEditTextContentDescription(binding.expireDateContainer)
        }
    }

    /**
     * Populates the card widget with the given card details.
     */
    fun populate(
        creditCardModel: CreditCardModel
    ) {
        // Unlike prefillInputs, this writes all three fields unconditionally, even when a value is
        // empty.
        binding.cardNumberContainer.setEditTextValue(creditCardModel.cardNumber)
        EditTextWidget.clearEditTextContentDescription(binding.cardNumberContainer)

        binding.expireDateContainer.setEditTextValue(creditCardModel.expireDate)
        EditTextWidget.clearEditTextContentDescription(binding.expireDateContainer)

        binding.cvvContainer.setEditTextValue(creditCardModel.cvv)
        EditTextWidget.clearEditTextContentDescription(binding.cvvContainer)

        binding.saveCardContainer.run { isVisible = true }
        binding.saveCardSwitch.run { isChecked = creditCardModel.saveForLater }
    }

    /**
     * Valid from the bind call in init onward; reading it earlier throws on the force unwrap.
     */
    private val binding: CreditCardEntryWidgetBinding
        get() = _binding!!

    companion object {
        /**
         * Sits in the companion but reads the widget's private members, which Kotlin allows from
         * inside the class. Every call clears all three field errors, which also removes errors
         * set through the show*Error methods. It then emits exactly one event.
         */
        fun validateInput(widget: CreditCardEntryWidget) {
            widget.binding.cardNumberContainer.clearError()
            widget.binding.expireDateContainer.clearError()
            widget.binding.cvvContainer.clearError()

            val cardNumber = widget.cardNumber
            val expirationDate = widget.expirationDate
            val cvv = widget.cvv
            val cardType = widget.cardType

            // Any single failing rule makes the input invalid, and length counts the container's
            // text. AMERICAN_EXPRESS needs at least 15 characters, and every other type needs 16,
            // including null before detection. So a 15-character number passes only as that type.
            // The CVV needs at least 3 characters with no upper limit.
            val isValid =
                if (cardNumber.isBlank() || (
                        cardType == CardType.AMERICAN_EXPRESS &&
                            cardNumber.length < 15
                        ) ||
                    (
                        cardType != CardType.AMERICAN_EXPRESS &&
                            cardNumber.length < 16
                        ) ||
                    (
                        cardType != CardType.DICKS_PLCC &&
                            !isExpirationDateValid(expirationDate.keepDigitsAndSlashes())
                        ) ||
                    cvv.length < 3
                ) {
                    false
                } else {
                    true
                }
            if (!isValid) {
                widget.eventLiveData.setValue(EventWrapper(InvalidInput))
            } else {
                // The model rereads the widget's fields, which still hold the values checked above
                // because nothing changes them in between.
                widget.eventLiveData.setValue(
                    EventWrapper(
                        OnInputReadyForValidation(
                            CreditCardModel(
                                cardNumber = widget.cardNumber,
                                expireDate = widget.expirationDate,
                                cvv = widget.cvv,
                                cardType = widget.cardType?.code ?: "",
                                saveForLater = widget.binding.saveCardSwitch.isChecked
                            )
                        )
                    )
                )
            }
        }

        /**
         * Checks for a "MM/.." date with a valid month that is not earlier than the current month.
         */
        private fun isExpirationDateValid(expirationDate: String): Boolean {
            // Requires at least five characters and a slash, so short text such as "1/2" fails
            // before any parsing.
            if (expirationDate.isBlank() || expirationDate.length < 5 || !Regex("/").containsMatchIn(expirationDate)) {
                return false
            }
            // The month is the text before the first slash. Non-numeric text becomes zero through
            // toIntOrZero and is rejected, as is 13.
            val month = (Regex("/").split(expirationDate).firstOrNull() ?: "").toIntOrZero()
            if (month <= 0 || month > 12) {
                return false
            }
            // Today is formatted as MM/yy and then reparsed as MM/yyyy, so both sides go through
            // the same parser. With four y letters the parser reads a two-digit year literally, so
            // a two-digit expiry is compared with a two-digit current year.
            val fullFormat = SimpleDateFormat("MM/yyyy", Locale.getDefault())
            val shortFormat = SimpleDateFormat("MM/yy", Locale.getDefault())
            val currentDate = runCatching { fullFormat.parse(shortFormat.format(Date())) }.getOrNull()
            val expiration = runCatching { fullFormat.parse(expirationDate) }.getOrNull()
            // Both dates fall on the first day of their month, so an expiry in the current month
            // passes. An expiry that cannot be parsed returns false.
            return expiration != null && !expiration.before(currentDate)
        }
    }
}
