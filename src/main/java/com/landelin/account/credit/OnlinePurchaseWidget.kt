/*
 * Builds the online-purchase form in Jetpack Compose: a scrolling column with an order number
 * field, an order date picker and an estimated total field, then a submit button and an optional
 * EvdeDex call to action. Each field only shows values read from OnlinePurchaseFormData and sends
 * every edit upward through onlinePurchaseValueChange as an OnlinePurchaseFieldChanged subtype, so
 * the caller owns the form state and must feed updated data back for the fields to change. Button
 * clicks go out separately through onEventTrigger as CreditMyAccountEvent values.
 */
package com.landelin.account.credit

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.landelin.account.credit.widget.EvdeDexWidget
import com.landelin.reusuableui.composables.components.DatePickerView
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.utils.visualtransformation.DecimalsNumberVisualTransformation
import com.landelin.reusuableui.widget.NextFocusDirection
import com.landelin.reusuableui.widget.TextFieldWithErrorView

/**
 * Shows the estimated total with a decimal keyboard; DecimalsNumberVisualTransformation only
 * changes how the text is drawn, so the raw typed string is passed unchanged in
 * OrderEstimatedTotalChanged. No error text is passed to this field. The 32dp bottom padding
 * separates it from the submit button that follows it in OnlinePurchaseScreen.
 */
@Composable
fun EstimatedTotalView(
    onlinePurchaseFormData: OnlinePurchaseFormData,
    modifier: Modifier = Modifier,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit
) {
    val text = onlinePurchaseFormData.estimatedTotal.value
    val isMandatory = true
    TextFieldWithErrorView(
        text = text,
        placeholder = stringResource(id = R.string.credit_account_order_amount),
        modifier = modifier
            .fillMaxWidth(fraction = 1F)
            .padding(bottom = 32.dp)
            .semantics { testTag = "onlinePurchaseEstimatedTotalView" },
        isSingleLine = true,
        isHint = isMandatory,
        contentDescription = stringResource(id = R.string.credit_account_order_amount),
        style = appFonts.textFieldStyle(),
        keyboardOption = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        visualTransformation = DecimalsNumberVisualTransformation(),
        onValueChange = {
            onlinePurchaseValueChange.invoke(
                OnlinePurchaseFieldChanged.OrderEstimatedTotalChanged(
                    amount = it,
                )
            )
        },
        nextFocusDirection = NextFocusDirection.DONE
    )
}

/**
 * Shows the order number and its error from orderNumberError; the field is marked as in error
 * whenever that string is non-empty, so the caller clears the error by setting it to an empty
 * string.
 */
@Composable
fun OrderNumberView(
    onlinePurchaseFormData: OnlinePurchaseFormData,
    modifier: Modifier = Modifier,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit
) {
    val text = onlinePurchaseFormData.orderNumber.value
    TextFieldWithErrorView(
        text = text,
        placeholder = stringResource(id = R.string.credit_account_online_order_number),
        modifier = modifier
            .fillMaxWidth(fraction = 1F)
            .semantics { testTag = "onlinePurchaseOrderNumberView" },
        isSingleLine = true,
        isHint = false,
        contentDescription = stringResource(id = R.string.credit_account_online_order_number),
        style = appFonts.textFieldStyle(),
        keyboardOption = KeyboardOptions(
            keyboardType = KeyboardType.Number
        ),
        error = onlinePurchaseFormData.orderNumberError.value,
        isError = onlinePurchaseFormData.orderNumberError.value.isNotEmpty(),
        onValueChange = { value->
            // Keep only the digits of the typed value
            var replacedValue = ""
            value.forEach {
                // The Number keyboard does not stop pasted text, so every non-digit is dropped
                // before reporting: typing "12a-3" sends "123", and a value with no digits sends
                // "". Character.isDigit also accepts digits from other scripts, not just 0 to 9.
                if (Character.isDigit(it)) {
                    replacedValue += it
                }
            }
            onlinePurchaseValueChange.invoke(
                OnlinePurchaseFieldChanged.OrderNumberChanged(
                    orderNumber = replacedValue,
                )
            )
        },
        nextFocusDirection = NextFocusDirection.DONE
    )
}

/**
 * Wraps the date picker for the order date; the text shown comes from orderDate, and the trailing
 * lambda receives the picked value and sends it as OrderDateChanged.
 */
@Composable
fun TransactionDateView(
    onlinePurchaseFormData: OnlinePurchaseFormData,
    modifier: Modifier = Modifier,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit
) {
    DatePickerView(
        text = onlinePurchaseFormData.orderDate.value,
        modifier = modifier
            .fillMaxWidth(fraction = 1F)
            .padding(top = 16.dp)
            .semantics { testTag = "onlinePurchaseOrderDateView" },
        labelText = stringResource(id = R.string.credit_account_online_order_date),
        hintText = stringResource(id = R.string.credit_account_online_order_date_label),
        isHint = true
    ) {
        onlinePurchaseValueChange.invoke(
            OnlinePurchaseFieldChanged.OrderDateChanged(
                date = it,
            )
        )
    }
}

/**
 * Lays out the whole form; the caller supplies scrollState, so it owns the scroll position and can
 * read or change it from outside.
 */
@Composable
fun OnlinePurchaseScreen(
    scrollState: ScrollState,
    onlinePurchaseFormData: OnlinePurchaseFormData,
    showEvdeDexCta: Boolean,
    modifier: Modifier = Modifier,
    onlinePurchaseValueChange: (OnlinePurchaseFieldChanged) -> Unit,
    onEventTrigger: (CreditMyAccountEvent) -> Unit
) {
    val mutableScrollState = scrollState
    // The column scrolls vertically, and the 16dp side padding is applied after verticalScroll so
    // it sits inside the scrolling content.
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .then(Modifier.verticalScroll(mutableScrollState))
            .padding(start = 16.dp, end = 16.dp)
    ) {
        CreditAccountTitle(title = stringResource(id = R.string.credit_account_send_email_to_info))
        Spacer(modifier = Modifier.height(16.dp))
        OrderNumberView(
            onlinePurchaseFormData,
            onlinePurchaseValueChange = onlinePurchaseValueChange
        )
        TransactionDateView(
            onlinePurchaseFormData,
            onlinePurchaseValueChange = onlinePurchaseValueChange
        )
        EstimatedTotalView(
            onlinePurchaseFormData,
            onlinePurchaseValueChange = onlinePurchaseValueChange
        )
        // The button title comes from submitButtonState in the form data; the click only emits
        // OnOnlineSubmitClicked, and no field values are checked here, so any validation happens
        // wherever that event is handled.
        CreditAccountSubmit(title = onlinePurchaseFormData.submitButtonState, onButtonClick = {
            onEventTrigger.invoke(CreditMyAccountEvent.OnOnlineSubmitClicked)
        })
        // The EvdeDex CTA is composed only when showEvdeDexCta is true, and nothing takes
        // its place otherwise.
        if (showEvdeDexCta) {
            // A click emits OnEvdeDexCTAClicked through the same onEventTrigger as the submit
            // button, and the 24dp bottom padding keeps space below the last item of the scrolling
            // column.
            EvdeDexWidget(
                ctaTitle = stringResource(R.string.credit_account_live_person_ctaTitle),
                modifier = Modifier.padding(bottom = 24.dp),
                onClick = {
                    onEventTrigger.invoke(CreditMyAccountEvent.OnEvdeDexCTAClicked)
                },
            )
        }
    }
}
