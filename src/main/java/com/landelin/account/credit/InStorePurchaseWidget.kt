/*
 * Renders the in-store purchase form as stateless Compose UI. Every field reads its current text
 * or date from the caller's InStorePurchaseFormData and reports each edit as an
 * InStorePurchaseFieldsChanged event through inStorePurchaseValueChange. Typed input appears only
 * after the caller feeds updated form data back in, because each field shows just what the form
 * data holds. Button clicks go out separately through onEventTrigger as CreditMyAccountEvent
 * values. InStorePurchaseScreen lays out the field composables in a fixed order inside one
 * scrolling column.
 */
package com.landelin.account.credit

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.landelin.account.credit.widget.EvdeDexView
import com.landelin.reusuableui.composables.components.DatePickerView
import com.landelin.reusuableui.composables.fonts.AppFonts
import com.landelin.reusuableui.utils.visualtransformation.DecimalsNumberVisualTransformation
import com.landelin.reusuableui.widget.NextFocusDirection
import com.landelin.reusuableui.widget.TextFieldWithErrorView

/**
 * The caller supplies scrollState, so the scroll position lives outside this composable and can be
 * kept or reset there. Field edits and button events travel through two separate callbacks, which
 * lets the caller route form updates and actions to different handlers.
 */
@Composable
fun InStorePurchaseScreen(scrollState: ScrollState,
                          inStorePurchaseFormData:InStorePurchaseFormData,
                          showEvdeDex:Boolean,
                          modifier: Modifier = Modifier,
                          inStorePurchaseValueChange:(InStorePurchaseFieldsChanged)->Unit, onEventTrigger:(CreditMyAccountEvent)->Unit) {

    // One vertical scroll covers the whole column, so lower fields stay reachable when the
    // keyboard or a small screen hides them. The 16.dp side padding applies to every child.
    Column(modifier = Modifier
        .verticalScroll(scrollState)
        .padding(start = 16.dp, end = 16.dp)) {
       CreditAccountHeader(title = stringResource(id = R.string.in_store_purchase_title))
       Spacer(modifier = Modifier.height(16.dp))
       // Fields appear in this order: transaction number, store number, register number, date,
       // sales total. The first two number fields use DOWN focus, and the register number and
       // sales total use DONE.
       TransactionNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
       StoreNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
       RegisterNumberView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
       TransactionDateView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
       SalesTotalView(inStorePurchaseFormData = inStorePurchaseFormData, inStorePurchaseValueChange = inStorePurchaseValueChange)
       // The enabled state comes entirely from isSubmitEnabled in the form data, so this screen
       // does no validation of its own. A click only emits OnInStoreSubmitClicked.
       CreditAccountSubmitButton(isButtonEnabled =inStorePurchaseFormData.isSubmitEnabled ,value = {onEventTrigger(CreditMyAccountEvent.OnInStoreSubmitClicked)})

        // The EvdeDex entry point appears only when the caller sets showEvdeDex, below the
        // submit button.
        if (showEvdeDex){
            EvdeDexView(stringResource(id = R.string.live_person_text), modifier = Modifier.padding(bottom = 24.dp)) {
                onEventTrigger(CreditMyAccountEvent.OnEvdeDexCTAClicked)
            }
        }


    }
}
@Composable
fun TransactionNumberView(inStorePurchaseFormData: InStorePurchaseFormData,
                          modifier: Modifier = Modifier,
                          inStorePurchaseValueChange:(InStorePurchaseFieldsChanged)->Unit){
    // isError is derived from the message. A non-empty transactionNumberErrorMessage both turns on
    // the error state and supplies its text, so clearing the message in the form data clears the
    // error. The event is built empty and its value set through apply, whereas the later fields
    // pass the text to the constructor.
    TextFieldWithErrorView(value = inStorePurchaseFormData.transactionNumber.value,
    label = stringResource(id = R.string.transaction_number), isMandatory = true,
    modifier = Modifier
        .fillMaxWidth()
        .semantics { testTag = "inStorePurchaseTransactionNumberView" },
    singleLine = true,
    placeHolder = stringResource(id = R.string.transaction_number_hint),
    textStyle = AppFonts.regularTextStyle(),keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
    focusDirection = NextFocusDirection.DOWN,
        errorMessage = inStorePurchaseFormData.transactionNumberErrorMessage.value,isError = (inStorePurchaseFormData.transactionNumberErrorMessage.value).isNotEmpty(),
        valueChange = { inStorePurchaseValueChange(InStorePurchaseFieldsChanged.TransactionNumberChanged().apply { value = it })} )
}


@Composable
fun StoreNumberView(inStorePurchaseFormData: InStorePurchaseFormData,
                          modifier: Modifier = Modifier,
                          inStorePurchaseValueChange:(InStorePurchaseFieldsChanged)->Unit){
    // Store number entry uses a number keyboard with autocorrect off. Unlike the transaction
    // number, it passes no error message to the field. Each field's testTag gives UI tests a fixed
    // handle to find it.
    TextFieldWithErrorView(value = inStorePurchaseFormData.storeNumber.value, label = stringResource(id = R.string.store_number), isMandatory = true
    , modifier = Modifier
            .fillMaxWidth()
            .semantics { testTag = "inStorePurchaseStoreNumberView" }
        ,
        singleLine = true, placeHolder = stringResource(id = R.string.store_number_hint),
    textStyle = AppFonts.regularTextStyle(),
    keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
    focusDirection = NextFocusDirection.DOWN,
    valueChange = {inStorePurchaseValueChange(InStorePurchaseFieldsChanged.StoreNumberChanged().apply { value = it })})
}

@Composable
fun RegisterNumberView(inStorePurchaseFormData: InStorePurchaseFormData,
                modifier: Modifier = Modifier,
                inStorePurchaseValueChange:(InStorePurchaseFieldsChanged)->Unit){
    // Register number entry uses DONE as its focus direction rather than DOWN. Its text goes to
    // the RegisterNumberChanged constructor directly.
    TextFieldWithErrorView(value = inStorePurchaseFormData.registerNumber.value, label = stringResource(id = R.string.register_number),
        singleLine = true,
        isMandatory = true, modifier = Modifier
            .fillMaxWidth()
            .semantics { testTag = "inStorePurchaseRegisterNumberView" },
        textStyle = AppFonts.regularTextStyle(),
        keyboardOptions = KeyboardOptions.Default.copy(autoCorrectEnabled = false, keyboardType = KeyboardType.Number),
        focusDirection = NextFocusDirection.DONE,
        valueChange = {
            inStorePurchaseValueChange(
                InStorePurchaseFieldsChanged.RegisterNumberChanged(
                    it
                )
            )
        },
        placeHolder = stringResource(id = R.string.register_number_hint),
    )
}

@Composable
fun TransactionDateView(inStorePurchaseFormData: InStorePurchaseFormData,
                        modifier: Modifier = Modifier,
                        inStorePurchaseValueChange:(InStorePurchaseFieldsChanged)->Unit){
    // Unlike the text fields, the date row builds on the caller's modifier, so padding or sizing
    // passed in is kept ahead of the full width and 16.dp top padding added here. The picked date
    // goes out as TransactionDateChanged(date = it).
    DatePickerView(value = inStorePurchaseFormData.transactionDate.value, modifier = modifier
        .fillMaxWidth()
        .padding(top=16.dp)
        .semantics { testTag = "inStorePurchaseTransactionDateView" }
        , label = stringResource(id = R.string.transaction_date),
        hint = stringResource(id = R.string.transaction_date_hint), isMandatory = true,
        onDateChange = {inStorePurchaseValueChange(InStorePurchaseFieldsChanged.TransactionDateChanged(date = it))})
}

@Composable
fun SalesTotalView(inStorePurchaseFormData: InStorePurchaseFormData,
                        modifier: Modifier = Modifier,
                   inStorePurchaseValueChange:(InStorePurchaseFieldsChanged)->Unit){
    // NumberPassword requests a numeric keypad. DecimalsNumberVisualTransformation formats the
    // text for display, and a Compose VisualTransformation changes only what is drawn, not the
    // underlying text that valueChange reports. The 32.dp bottom padding separates this last field
    // from the submit button.
    TextFieldWithErrorView(value = inStorePurchaseFormData.salesTotal.value, label = stringResource(id = R.string.sales_total),
        singleLine = true,
        isMandatory = true, modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .semantics { testTag = "inStorePurchaseSalesTotalView" },
        textStyle = AppFonts.regularTextStyle(),
        keyboardOptions = KeyboardOptions.Default.copy(
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.NumberPassword
        ),
        focusDirection = NextFocusDirection.DONE,
        valueChange = {inStorePurchaseValueChange(InStorePurchaseFieldsChanged.SaleTotalChanged(
            it
        ))},
        visualTransformation = DecimalsNumberVisualTransformation(titleText = stringResource(id = R.string.sales_total)),
       )
}
