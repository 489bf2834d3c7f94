/*
 * Renders the online-purchase credit form as a vertically scrolling column: intro text, order
 * number field, transaction date picker, estimated total field, submit button and an optional
 * EvdeDex call-to-action. The form keeps no state of its own, since each field reads its current
 * value from OnlinePurchaseFormData and reports every edit as an OnlinePurchaseFieldChanged
 * through the one onlinePurchaseValueChange callback, so the caller owns the data and its
 * validation. Button taps go out as CreditMyAccountEvent values built by the two private helpers
 * at the end.
 */
package com.landelin.account.credit

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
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

@Composable
fun OnlinePurchaseScreen(
    scrollState: ScrollState,
    onlinePurchaseFormData: OnlinePurchaseFormData,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit,
    onEventTrigger: (CreditMyAccountEvent) -> Unit,
    showEvdeDexWidget: Boolean,
) {
    // The scroll modifier comes before padding, so the 16dp side insets sit inside the scrolled
    // content and scroll along with it.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        showAccountInfoText(infoText = stringResource(R.string.dcs_account_online_purchase_text))
        // Spacing after the intro, because the order number field below adds no top padding of its
        // own.
        Spacer(modifier = Modifier.height(16.dp))
        OrderNumberView(onlinePurchaseFormData, onlinePurchaseValueChange)
        TransactionDateView(onlinePurchaseFormData, onlinePurchaseValueChange)
        EstimatedTotalView(onlinePurchaseFormData, onlinePurchaseValueChange)
        // The button gets the form's validity flag as computed by the caller, not by this screen.
        showSubmitButton(onlinePurchaseFormData.isOnlinePurchaseFormValid, onEventTriggerCallback(onEventTrigger))
        // The widget and its callback are built only when the caller sets this flag.
        if (showEvdeDexWidget) {
            EvdeDexCTAWidget(
                modifier = Modifier.padding(bottom = 24.dp),
                title = stringResource(R.string.dcs_account_ahc_status_not_present_button_text),
                onClick = evdeDexCallback(onEventTrigger)
            )
        }
    }
}

@Composable
fun OrderNumberView(
    onlinePurchaseFormData: OnlinePurchaseFormData,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit
) {
    // Edits are not applied here, and the shown text changes only once the caller updates orderId.
    TextFieldWithErrorView(
        value = onlinePurchaseFormData.orderId.value,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) {
                // A fixed tag that lets UI tests locate this field, so it should stay stable.
                testTag = "onlinePurchaseOrderNumberView"
            },
        onValueChange = { orderNumber ->
            onlinePurchaseValueChange(OnlinePurchaseFieldChanged.OrderNumberChanged(orderNumber))
        },
        singleLine = true,
        label = stringResource(R.string.dcs_add_card_order_number_hint),
        textStyle = appFonts.textStyle(),
        errorText = onlinePurchaseFormData.orderIdError.value,
        isError = onlinePurchaseFormData.orderIdError.value.isNotEmpty(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        nextFocusDirection = NextFocusDirection.DONE,
        showSupportingText = false,
    )
}

@Composable
fun TransactionDateView(
    onlinePurchaseFormData: OnlinePurchaseFormData,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit
) {
    // Unlike the text fields, the date has no error text here, and a picked date goes out as
    // OrderDateChanged.
    DatePickerView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .semantics(mergeDescendants = false) {
                testTag = "onlinePurchaseOrderDateView"
            },
        label = stringResource(R.string.dcs_account_transaction_date_hint),
        value = onlinePurchaseFormData.orderDate.value,
        placeholder = stringResource(R.string.dcs_add_card_payment_date_hint),
        onDateSelected = { date ->
            onlinePurchaseValueChange(OnlinePurchaseFieldChanged.OrderDateChanged(date))
        }
    )
}

@Composable
fun EstimatedTotalView(
    onlinePurchaseFormData: OnlinePurchaseFormData,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit
) {
    // The value is the raw cents text. DecimalsNumberVisualTransformation only changes how it is
    // displayed, so onValueChange gets the typed digits rather than the formatted amount.
    TextFieldWithErrorView(
        value = onlinePurchaseFormData.estimatedTotalAsCents.value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .semantics(mergeDescendants = false) {
                testTag = "onlinePurchaseEstimatedTotalView"
            },
        onValueChange = { estimatedTotalAsCents ->
            onlinePurchaseValueChange(OnlinePurchaseFieldChanged.OrderEstimatedTotalChanged(estimatedTotalAsCents))
        },
        singleLine = true,
        label = stringResource(R.string.dcs_account_order_amount_hint),
        textStyle = appFonts.textStyle(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword
        ),
        visualTransformation = DecimalsNumberVisualTransformation(),
        nextFocusDirection = NextFocusDirection.DONE,
        showSupportingText = false,
    )
}

// The taps the online form hands on, as the events the credit screen handles.
private fun onEventTriggerCallback(onEvent: (CreditMyAccountEvent) -> Unit): () -> Unit =
    { onEvent(CreditMyAccountEvent.OnOnlineSubmitClicked) }

/**
 * Used only by the EvdeDex widget, whose tap is reported as OnEvdeDexCTAClicked.
 */
private fun evdeDexCallback(onEvent: (CreditMyAccountEvent) -> Unit): () -> Unit =
    { onEvent(CreditMyAccountEvent.OnEvdeDexCTAClicked) }
