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
 * Stateless form: every field reads from inStorePurchaseFormData, every edit leaves through
 * inStorePurchaseValueChange, and submit and help taps go out through onEventTrigger.
 */
@Composable
fun InStorePurchaseScreen(
    scrollState: ScrollState,
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (String) -> Unit,
    onEventTrigger: (CreditAccountEffect) -> Unit,
    showEvdeDexWidget: Boolean,
) {
    Column(
        modifier =
            Modifier
                .verticalScroll(scrollState)
                .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        showAccountInfoText(message = stringResource(id = R.string.credit_account_instore_info))

        Spacer(modifier = Modifier.height(16.dp))

        // Call order here is the on-screen order, which the DOWN focus directions of the text
        // fields follow, so reordering these lines changes where focus moves.
        TransactionNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        StoreNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        RegisterNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        TransactionDateView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
        SalesTotalView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)

        // Validity is read from the form data, not worked out here, so this screen never re-checks
        // field contents.
        showSubmitButton(
            isFormValid = inStorePurchaseFormData.isInStoreFormValid,
            onSubmit = remember(onEventTrigger) { onSubmitClick(onEventTrigger) },
        )

        // The help widget is left out of the composition entirely when the flag is false,
        // including its bottom padding.
        if (showEvdeDexWidget) {
            EvdeDexCTAWidget(
                modifier = Modifier.padding(bottom = 24.dp),
                subTitle = stringResource(id = R.string.credit_account_need_help),
                onID = remember(onEventTrigger) { onEvdeDexClick(onEventTrigger) },
            )
        }
    }
}

@Composable
fun RegisterNumberView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (String) -> Unit,
) {
    TextFieldWithErrorView(
        defaultValue = inStorePurchaseFormData.registerNumber.value,
        onValueChange = remember(inStorePurchaseValueChange) { registerNumberChange(inStorePurchaseValueChange) },
        singleLine = true,
        imeNext = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    // testTag lets UI tests find this field; mergeDescendants = false keeps the
                    // inner field's semantics separate, so keep the tag string unchanged.
                    testTag = "inStorePurchaseRegisterNumberView"
                },
        textStyle = appFonts.body(),
        labelName = stringResource(R.string.credit_account_register_number_label),
        hint = stringResource(R.string.credit_account_register_number_hint),
        nextFocusDirection = NextFocusDirection.DONE,
    )
}

@Composable
fun SalesTotalView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (String) -> Unit,
) {
    // Reads saleTotalAsCents, so the stored text is the raw digit string; the visual
    // transformation changes only how it is displayed, not the value sent to
    // inStorePurchaseValueChange.
    TextFieldWithErrorView(
        defaultValue = inStorePurchaseFormData.saleTotalAsCents.value,
        onValueChange = remember(inStorePurchaseValueChange) { salesTotalChange(inStorePurchaseValueChange) },
        singleLine = true,
        imeNext = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.NumberPassword),
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseSalesTotalView"
                },
        textStyle = appFonts.body(),
        labelName = stringResource(R.string.credit_account_sales_total_label),
        visualTransformation = DecimalsNumberVisualTransformation(title = stringResource(R.string.credit_account_sales_total_label)),
        nextFocusDirection = NextFocusDirection.DONE,
    )
}

@Composable
fun StoreNumberView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (String) -> Unit,
) {
    TextFieldWithErrorView(
        defaultValue = inStorePurchaseFormData.storeNumber.value,
        onValueChange = remember(inStorePurchaseValueChange) { storeNumberChange(inStorePurchaseValueChange) },
        singleLine = true,
        imeNext = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseStoreNumberView"
                },
        textStyle = appFonts.body(),
        labelName = stringResource(R.string.credit_account_store_number_label),
        hint = stringResource(R.string.credit_account_store_number_hint),
        nextFocusDirection = NextFocusDirection.DOWN,
    )
}

@Composable
fun TransactionDateView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (String) -> Unit,
) {
    // The picked date comes back through the same shared callback as the text fields, and the
    // current value is shown as the subtitle.
    DatePickerView(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseTransactionDateView"
                },
        titleText = stringResource(R.string.credit_account_transaction_date_text),
        subTitle = inStorePurchaseFormData.transactionDate.value,
        placeHolder = stringResource(id = R.string.credit_account_select_date_text),
        hasLeftLabel = true,
        datePicked = remember(inStorePurchaseValueChange) { transactionDateChange(inStorePurchaseValueChange) },
    )
}

@Composable
fun TransactionNumberView(
    inStorePurchaseFormData: InStorePurchaseFormData,
    inStorePurchaseValueChange: (String) -> Unit,
) {
    // This is the only field given an error; it shows whenever transactionIdError holds non-empty
    // text and hides when that text is empty.
    TextFieldWithErrorView(
        defaultValue = inStorePurchaseFormData.transactionId.value,
        onValueChange = remember(inStorePurchaseValueChange) { transactionNumberChange(inStorePurchaseValueChange) },
        singleLine = true,
        imeNext = true,
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        modifier =
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    testTag = "inStorePurchaseTransactionNumberView"
                },
        textStyle = appFonts.body(),
        labelName = stringResource(R.string.credit_account_transaction_number_label),
        hint = stringResource(R.string.credit_account_transaction_number_hint),
        error = inStorePurchaseFormData.transactionIdError.value,
        showError = inStorePurchaseFormData.transactionIdError.value.isNotEmpty(),
        nextFocusDirection = NextFocusDirection.DOWN,
    )
}
