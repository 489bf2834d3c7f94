/*
 * Draws the in-store purchase form of the credit account screen as a stateless Compose layout: a
 * scrolling column with an info text, five input fields, a submit button and an optional help
 * widget. Each field shows the text held in InStorePurchaseFormData and reports edits upward as an
 * InStorePurchaseFieldsChanged value, and button taps become CreditMyAccountEvent values. The
 * caller owns the form state, so an edit appears on screen only after the caller updates the form
 * data it passes back in. The submit button takes its enabled state from isInStoreFormValid, so
 * validation happens elsewhere.
 */
package com.landelin.account.credit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.landelin.account.credit.widget.EvdeDexCTAWidget
import com.landelin.reusuableui.composables.components.DatePickerView
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.utils.visualtransformation.DecimalsNumberVisualTransformation
import com.landelin.reusuableui.widget.NextFocusDirection
import com.landelin.reusuableui.widget.TextFieldWithErrorView

/**
 * Root of the form; all state comes in through the parameters, and every change or tap goes out
 * through the two callbacks.
 */
@Composable
fun InStorePurchaseScreen(
    scrollState: ScrollState,
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (InStorePurchaseFieldsChanged) -> Unit,
    onEventTrigger: (CreditMyAccountEvent) -> Unit,
    showEvdeDexWidget: Boolean,
) {
    // The scroll state belongs to the caller, so the caller decides whether scroll position is
    // kept or reset; the 16dp side padding applies to every child.
    Column(
        modifier =
            Modifier
                .verticalScroll(scrollState)
                .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Spacer below keeps 16dp between the info text and the first field.
        showAccountInfoText(infoText = stringResource(id = R.string.credit_account_instore_info))

        Spacer(modifier = Modifier.height(16.dp))

        // Field order on screen follows these calls; transaction and store number move focus DOWN,
        // while register number and sales total use DONE, and the date picker sets no focus
        // direction.
        TransactionNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        StoreNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        RegisterNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        TransactionDateView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        SalesTotalView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)

        // remember keyed on onEventTrigger keeps one click lambda across recompositions and builds
        // a new one only when a different trigger is passed in.
        showSubmitButton(
            enabled = inStorePurchaseFormData.isInStoreFormValid,
            onSubmitClicked = remember(onEventTrigger) { onSubmitClick(onEventTrigger) },
        )

        // When the flag is false the widget is not composed at all and takes no space below the
        // button.
        if (showEvdeDexWidget) {
            EvdeDexCTAWidget(
                modifier = Modifier.padding(bottom = 24.dp),
                title = stringResource(id = R.string.credit_account_need_help),
                onClick = remember(onEventTrigger) { onEvdeDexClick(onEventTrigger) },
            )
        }
    }
}

/**
 * Digit keyboard with autocorrect off; unlike the transaction number field, this field never shows
 * an error state.
 */
@Composable
fun RegisterNumberView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (InStorePurchaseFieldsChanged) -> Unit,
) {
    TextFieldWithErrorView(
        value = inStorePurchaseFormData.registerNumber.value,
        onValueChange = remember(inStorePurchaseValueChange) { registerNumberChange(inStorePurchaseValueChange) },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseRegisterNumberView"
                },
        textStyle = appFonts.body(),
        label = stringResource(R.string.credit_account_register_number_label),
        nextFocusDirection = NextFocusDirection.DONE,
        showSupportingText = false,
    )
}

/**
 * NumberPassword asks for a digits-only keypad, and the value is the raw saleTotalAsCents text.
 */
@Composable
fun SalesTotalView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (InStorePurchaseFieldsChanged) -> Unit,
) {
    // A VisualTransformation changes only how the text is drawn, so SaleTotalChanged carries the
    // typed string, not the formatted display.
    TextFieldWithErrorView(
        value = inStorePurchaseFormData.saleTotalAsCents.value,
        onValueChange = remember(inStorePurchaseValueChange) { salesTotalChange(inStorePurchaseValueChange) },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.NumberPassword),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseSalesTotalView"
                },
        textStyle = appFonts.body(),
        label = stringResource(R.string.credit_account_sales_total_label),
        visualTransformation = DecimalsNumberVisualTransformation(title = stringResource(R.string.credit_account_sales_total_label)),
        nextFocusDirection = NextFocusDirection.DONE,
        showSupportingText = false,
    )
}

/**
 * Same setup as the register number field, but focus moves DOWN to the next field.
 */
@Composable
fun StoreNumberView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (InStorePurchaseFieldsChanged) -> Unit,
) {
    TextFieldWithErrorView(
        value = inStorePurchaseFormData.storeNumber.value,
        onValueChange = remember(inStorePurchaseValueChange) { storeNumberChange(inStorePurchaseValueChange) },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseStoreNumberView"
                },
        textStyle = appFonts.body(),
        label = stringResource(R.string.credit_account_store_number_label),
        nextFocusDirection = NextFocusDirection.DOWN,
        showSupportingText = false,
    )
}

/**
 * The date arrives as a String from onDateSelected and is passed unchanged into
 * TransactionDateChanged; 16dp top padding separates it from the register number field.
 */
@Composable
fun TransactionDateView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (InStorePurchaseFieldsChanged) -> Unit,
) {
    DatePickerView(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseTransactionDateView"
                },
        label = stringResource(R.string.credit_account_transaction_date_text),
        value = inStorePurchaseFormData.transactionDate.value,
        placeholder = stringResource(id = R.string.credit_account_select_date_text),
        onDateSelected = remember(inStorePurchaseValueChange) { transactionDateChange(inStorePurchaseValueChange) },
    )
}

/**
 * First field of the form and the only one that can show an error.
 */
@Composable
fun TransactionNumberView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (InStorePurchaseFieldsChanged) -> Unit,
) {
    TextFieldWithErrorView(
        value = inStorePurchaseFormData.transactionId.value,
        onValueChange = remember(inStorePurchaseValueChange) { transactionNumberChange(inStorePurchaseValueChange) },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseTransactionNumberView"
                },
        textStyle = appFonts.body(),
        label = stringResource(R.string.credit_account_transaction_number_label),
        errorText = inStorePurchaseFormData.transactionIdError.value,
        isError = inStorePurchaseFormData.transactionIdError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DOWN,
        showSupportingText = false,
    )
}

// The lambdas the form's fields and buttons hand on: each wraps the typed text or the tap into the
// event the credit screen handles.
private fun registerNumberChange(onChange: (InStorePurchaseFieldsChanged) -> Unit): (String) -> Unit =
    { onChange(InStorePurchaseFieldsChanged.RegisterNumberChanged(it)) }

/**
 * Each factory captures only the callback it receives, which lets the remember calls above key on
 * that callback alone.
 */
private fun salesTotalChange(onChange: (InStorePurchaseFieldsChanged) -> Unit): (String) -> Unit =
    { onChange(InStorePurchaseFieldsChanged.SaleTotalChanged(it)) }

/**
 * Text is forwarded on every edit without trimming or filtering here.
 */
private fun storeNumberChange(onChange: (InStorePurchaseFieldsChanged) -> Unit): (String) -> Unit =
    { onChange(InStorePurchaseFieldsChanged.StoreNumberChanged(it)) }

/**
 * Receives the picker's string result, whatever format DatePickerView produces.
 */
private fun transactionDateChange(onChange: (InStorePurchaseFieldsChanged) -> Unit): (String) -> Unit =
    { onChange(InStorePurchaseFieldsChanged.TransactionDateChanged(it)) }

/**
 * Feeds the field whose error text comes back through transactionIdError.
 */
private fun transactionNumberChange(onChange: (InStorePurchaseFieldsChanged) -> Unit): (String) -> Unit =
    { onChange(InStorePurchaseFieldsChanged.TransactionNumberChanged(it)) }

/**
 * The submit event carries no field values, so whoever handles OnInStoreSubmitClicked has to read
 * them from the state it already holds.
 */
private fun onSubmitClick(onEvent: (CreditMyAccountEvent) -> Unit): () -> Unit =
    { onEvent(CreditMyAccountEvent.OnInStoreSubmitClicked) }

/**
 * Tapping the help widget sends OnEvdeDexCTAClicked with no payload.
 */
private fun onEvdeDexClick(onEvent: (CreditMyAccountEvent) -> Unit): () -> Unit =
    { onEvent(CreditMyAccountEvent.OnEvdeDexCTAClicked) }
