/*
 * Builds the Compose layout of a draw-entry bottom sheet from a DrawEntryBottomSheetUIState and
 * turns user interactions into DrawEntryEvent values sent through one onHandleAction callback.
 * DrawEntryBottomSheetView stacks a title, account email, address and payment cards, store pickup
 * and order totals. Each section appears only when its state field is set. While loading, it lays
 * a spinner and a touch-blocking layer over everything. DrawEntryBottomSheetCTA is a separate
 * footer that pairs the legal statement with a progress button, and LegalTexts maps taps on its
 * link words to legal-text events. Data only flows down as parameters; the only local state is a
 * remembered interaction source and a one-shot error flag.
 */
package com.landelin.reusuableui.widget

import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonUiState
import com.landelin.reusuableui.composables.components.ProgressIndicatorButtonWidget
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.model.InformationWidgetData

/**
 * Shows the email from DrawEntryData centred on one line; fillMaxSize followed by wrapContentSize
 * makes the Box take all the space it is offered and then centre its content inside it.
 */
@Composable
fun AccountEmail(data: DrawEntryData, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .wrapContentSize()
    ) {
        Text(
            text = data.accountEmail,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("accountEmail"),
            color = colorResource(id = Styles.Colors.dcsgSecondaryText),
            style = appFonts.bodyStyle(),
        )
    }
}

/**
 * A transparent box with an empty click handler and no indication: it consumes taps without
 * showing a ripple, so wherever it is sized over other content, taps never reach what lies
 * beneath.
 */
@Composable
fun BlockView(modifier: Modifier = Modifier) {
    // Remembered so the same interaction source is kept across recompositions instead of a new one
    // being created each time.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier.clickable(
            indication = null,
            interactionSource = interactionSource
        ) {

        }.background(
            color = Color.Transparent,
            shape = RectangleShape
        )
    )
}

/**
 * Wraps informationWidget in a flat card with 8dp rounded corners; title defaults to null and is
 * forwarded unchanged, and onChange receives the widget's Boolean unchanged, so the caller decides
 * what event it becomes.
 */
@Composable
fun CardContactInformation(data: InformationWidgetData, modifier: Modifier, title: String? = null, onChange:(Boolean) -> Unit) {
    Card(modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = colorResource(id = Styles.Colors.dcsgDefaultCard),
        elevation = 0.dp) {
        informationWidget(
            data = data,
            title = title,
            onChange = onChange
        )
    }
}

/**
 * Footer of the sheet: the legal statement above the progress button. onHandleAction is only
 * reached through LegalTexts for link taps, while the button's tap goes to onCTAClick alone.
 */
@Composable
fun DrawEntryBottomSheetCTA(uiState: ProgressIndicatorButtonUiState, modifier: Modifier = Modifier, onHandleAction: (DrawEntryEvent) -> Unit, onCTAClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 24.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LegalTexts(
            modifier = Modifier.padding(top = 12.dp),
            onHandleAction = onHandleAction
        )

        Spacer(modifier = modifier.height(16.dp))

        // The button's appearance and progress display come entirely from uiState; this composable
        // holds no state of its own.
        ProgressIndicatorButtonWidget(
            modifier = modifier.fillMaxSize(),
            state = uiState,
            onClick = onCTAClick
        )
    }
}

/**
 * The opt-in is required for testTagsAsResourceId. The Box holds the content column and, drawn
 * after it and so above it, the loading overlay; every child widget reports back through
 * onHandleAction.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DrawEntryBottomSheetView(
    state: DrawEntryBottomSheetUIState,
    modifier: Modifier = Modifier,
    onHandleAction: (DrawEntryEvent) -> Unit,
) {
    Box(
        // Exposes the test tags as resource ids for UI automation
        modifier = modifier.semantics(mergeDescendants = false) { testTagsAsResourceId = true }
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 24.dp,
            )
        ) {
            // The close icon in the title reports DrawEntryEvent.Close through the same callback
            // as the rest of the sheet.
            DrawEntryTitle(onClose = onHandleAction)
            state.titleData?.let {
                AccountEmail(
                    data = it,
                    modifier = Modifier.padding(bottom = 24.dp),
                )
            }
            // In a multi-entry draw, a description line precedes the address and payment cards.
            if (state.isMultiEntryDraw) {
                Text(
                    text = stringResource(R.string.contact_information_description),
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 4.dp)
                        .fillMaxSize(),
                    color = colorResource(id = Styles.Colors.dcsgBodyTextGray),
                    style = appFonts.smallStyle(),
                )
            }
            // All three cards use the same widget, so each wraps the Boolean from onChange in its
            // own event type; that is how the handler tells shipping, billing and payment changes
            // apart.
            state.shippingAddressInformation?.let {
                CardContactInformation(
                    modifier = Modifier.padding(
                        top = 8.dp,
                    ),
                    data = it,
                    onChange = {
                        onHandleAction(DrawEntryEvent.ShippingAddressEvent(it))
                    },
                )
            }
            state.billingAddressInformation?.let {
                CardContactInformation(
                    modifier = Modifier.padding(
                        top = 8.dp,
                    ),
                    data = it,
                    onChange = {
                        onHandleAction(DrawEntryEvent.BillingAddressEvent(it))
                    },
                )
            }
            // The payment card is the only one given a title, taken from paymentInformationText;
            // the text is therefore shown only when paymentInformation is set.
            state.paymentInformation?.let {
                CardContactInformation(
                    modifier = Modifier.padding(top = 8.dp),
                    data = it,
                    title = state.paymentInformationText,
                    onChange = {
                        onHandleAction(DrawEntryEvent.PaymentMethodEvent(it))
                    },
                )
            }
            // A second multi-entry note, after an extra 16dp gap, introduces the pickup section
            // below it.
            if (state.isMultiEntryDraw) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.pickup_description),
                    modifier = Modifier
                        .padding(top = 4.dp, bottom = 4.dp)
                        .fillMaxSize(),
                    color = colorResource(id = Styles.Colors.dcsgBodyTextGray),
                    style = appFonts.smallStyle(),
                )
            }
            // A store-change tap sends ChangeStoreEvent with no data; storesInformationText goes
            // in as the widget's info text.
            state.pickUpInformation?.let {
                PickUpInformationWidget(
                    pickUpInStoreUiData = it,
                    modifier = Modifier.padding(top = 8.dp),
                    infoText = state.storesInformationText,
                    onChangeStoreListener = {
                        onHandleAction(DrawEntryEvent.ChangeStoreEvent)
                    },
                )
            }
            // Order totals always come last in the column, when present.
            state.orderInformation?.let {
                OrderInformation(
                    it,
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
        }
        // The spinner is centred in the Box, then BlockView is stretched over the whole Box with
        // matchParentSize, which sizes it to the Box without changing the Box's own size. Because
        // it is transparent, the spinner stays visible while every tap on cards, links and the
        // close icon is swallowed until isLoading is false.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(id = Styles.Colors.dcsgPrimary),
                strokeWidth = 4.dp,
            )
            BlockView(modifier = Modifier.matchParentSize())
        }
        // The error is reported once each time it is set: the flag is remembered per value of
        // noSavedInfoError, so an error that is cleared and then set again is reported again.
        var noSaveInfoError by remember(state.noSavedInfoError) { mutableStateOf(true) }
        if (state.noSavedInfoError) {
            // The flag is cleared before the event is sent, so a recomposition while the error is
            // still set does not send it again.
            if (noSaveInfoError) {
                noSaveInfoError = false
                // The event is sent during composition, not from a tap, and carries text already
                // resolved through stringResource, so the handler receives final strings rather
                // than resource ids.
                onHandleAction(
                    DrawEntryEvent.ShowError(
                        errorTitle = stringResource(R.string.application_payment_error_header),
                        errorDescription = stringResource(R.string.application_payment_error_message),
                        errorActionLabel = stringResource(R.string.retry)
                    )
                )
            }
        }
    }
}

/**
 * The title is centred across the full width and the close icon is pinned to the end of the same
 * Box, so they overlap rather than sit side by side; the 8dp end padding keeps the icon off the
 * edge.
 */
@Composable
fun DrawEntryTitle(modifier: Modifier = Modifier, onClose: (DrawEntryEvent) -> Unit) {
    Box(
        modifier = modifier
            .padding(end = 8.dp)
            .fillMaxSize()
            .wrapContentSize()
    ) {
        // The test tag is the localized title text itself, so tests that look it up must use the
        // same language resources.
        Text(
            text = stringResource(R.string.draw_entry),
            modifier = Modifier
                .align(Alignment.Center)
                .testTag(stringResource(R.string.draw_entry)),
            color = colorResource(id = Styles.Colors.dcsgBodyText),
            style = appFonts.titleStyle(),
        )
        // The localized accessibility string serves as both the content description and the test
        // tag of the close icon.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(R.string.accessibility_close),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag(stringResource(R.string.accessibility_close))
                .clickable {
                    onClose.invoke(DrawEntryEvent.Close)
                }
        )
    }
}

/**
 * Builds one statement from a format string with the three link texts inserted, underlines those
 * texts, and maps a tap position back to the link under it. Because the link texts are the format
 * arguments, each one appears in legalText, and its first occurrence is taken as its location.
 */
@Composable
fun LegalTexts(modifier: Modifier = Modifier, onHandleAction: (DrawEntryEvent) -> Unit) {
    val programTerms = stringResource(R.string.drawentry_eligibilitysposnsor)
    val termsOfUse = stringResource(R.string.termsOfUse)
    val privacyPolicy = stringResource(R.string.privacyPolicy)
    val legalText = stringResource(R.string.legalstatement, programTerms, termsOfUse, privacyPolicy)
    // Each link is located by its first occurrence in the formatted statement. For example, if
    // programTerms has 12 characters and starts at index 30, its range is 30 to 42: the style
    // covers 30 through 41, and taps on 30 through 41 count.
    val programTermsStart = legalText.indexOf(programTerms)
    val programTermsEnd = programTermsStart + programTerms.length
    val termsOfUseStart = legalText.indexOf(termsOfUse)
    val termsOfUseEnd = termsOfUseStart + termsOfUse.length
    val privacyPolicyStart = legalText.indexOf(privacyPolicy)
    val privacyPolicyEnd = privacyPolicyStart + privacyPolicy.length
    // Layered over the base style given to ClickableText, which sets 8sp and the secondary text
    // colour, so link words keep that size and differ only in colour and underline.
    val linkStyle = SpanStyle(
        color = colorResource(id = Styles.Colors.dcsgPrimaryTextOutline),
        textDecoration = TextDecoration.Underline
    )
    // The spans here are only visual; which link a tap hits is decided through annotationsList,
    // not through annotations stored in the string.
    val descriptionText = buildAnnotatedString {
        append(legalText)
        addStyle(linkStyle, programTermsStart, programTermsEnd)
        addStyle(linkStyle, termsOfUseStart, termsOfUseEnd)
        addStyle(linkStyle, privacyPolicyStart, privacyPolicyEnd)
    }
    // The ranges use the same start and end values as the styles, so the underlined region and the
    // tappable region match; a change to one must be made to the other. The list order decides
    // which link wins if two ranges overlap.
    val annotationsList = listOf<AnnotatedString.Range<LegalTextLinks>>(
        AnnotatedString.Range(LegalTextLinks.ProgramTerms, programTermsStart, programTermsEnd),
        AnnotatedString.Range(LegalTextLinks.TermsOfUse, termsOfUseStart, termsOfUseEnd),
        AnnotatedString.Range(LegalTextLinks.PrivacyPolicy, privacyPolicyStart, privacyPolicyEnd)
    )
    Box(
        modifier = modifier
            .fillMaxSize()
    ) {
        // ClickableText passes the character offset of the tap. Example: with programTerms
        // spanning 30 to 42, a tap at offset 35 matches ProgramTerms and sends
        // LegalTextEvent(ProgramTerms). A tap at offset 10, inside no range, yields null and falls
        // to the else branch, so nothing is sent. The test tag uses the statement's resource
        // string without format arguments.
        ClickableText(
            text = descriptionText,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag(stringResource(R.string.legalstatement)),
            style = appFonts.linkStyle().copy(
                color = colorResource(id = Styles.Colors.dcsgSecondaryText),
                fontSize = 8.sp,
            ),
            onClick = { offset ->
                // The tapped link is the first range holding the offset, end excluded
                val tappedLink = annotationsList.firstOrNull { offset in it.start until it.end }?.item
                when (tappedLink) {
                    is LegalTextLinks.ProgramTerms -> onHandleAction.invoke(
                        DrawEntryEvent.LegalTextEvent(
                            LegalTextEventType.ProgramTerms
                        )
                    )

                    is LegalTextLinks.TermsOfUse -> onHandleAction.invoke(
                        DrawEntryEvent.LegalTextEvent(
                            LegalTextEventType.TermsOfUse
                        )
                    )

                    is LegalTextLinks.PrivacyPolicy -> onHandleAction.invoke(
                        DrawEntryEvent.LegalTextEvent(
                            LegalTextEventType.PrivacyPolicy
                        )
                    )

                    else -> Unit
                }
            },
        )
    }
}

/**
 * Shows the cart total label and amount in one row, with the shipping label below it, all aligned
 * to the end. A null amount or label becomes empty text, so the layout keeps its shape.
 */
@Composable
fun OrderInformation(
    data: OrderInformationData,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        Row(verticalAlignment = Alignment.Top) {
            Text(
                text = stringResource(R.string.cart_total),
                modifier = Modifier
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                    .testTag(stringResource(R.string.cart_total)),
                color = colorResource(id = Styles.Colors.dcsgBodyText),
                style = appFonts.smallStyle(),
            )
            // This is the only weighted child in the Row, so it takes all the width left after the
            // label; TextAlign.End then pushes the amount to the right edge, whatever the weight
            // value is.
            Text(
                text = data.orderTotalAmount ?: "",
                modifier = Modifier
                    .weight(2f)
                    .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                    .testTag("orderTotal"),
                color = colorResource(id = Styles.Colors.dcsgBodyText),
                style = appFonts.boldStyle(),
                textAlign = TextAlign.End,
            )
        }
        // Placed under the row and moved to the end by the Column's Alignment.End, with its own
        // end padding matching the row's texts.
        Text(
            text = data.orderTotalShippingLabel ?: "",
            modifier = Modifier
                .padding(end = 8.dp)
                .testTag("orderTotalShippingLabel"),
            color = colorResource(id = Styles.Colors.dcsgBodyText),
            style = appFonts.boldStyle(),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * In-store layout: the billing card, store pickup and order totals only. With paymentInformation
 * unset, the payment text given here is never shown, and isMultiEntryDraw and isLoading keep their
 * constructor defaults.
 */
@Preview
@Composable
private fun DrawEntryBottomSheetInStoreEntryPreview() {
    DrawEntryBottomSheetView(
        state = DrawEntryBottomSheetUIState(
            titleData = DrawEntryData("Draw Entry", "emailaddress@mail.example"),
            billingAddressInformation = InformationWidgetData.BillingAddressData(
                title = "Contact Information", subtitle = "", informationTextLink = "", actionArrowVisibility = View.GONE
            ),
            pickUpInformation = PickUpInStoreUiData("Selected Store(s)", "Example Mall"),
            orderInformation = OrderInformationData(
                "$123.45",
                "Plus shipping and tax"
            ),
            paymentInformationText = "We will not charge your card unless your draw is chosen.",
        ),
        onHandleAction = {}
    )
}

/**
 * Multi-entry layout: every section is set and isMultiEntryDraw is true, so both description lines
 * appear around the cards and the pickup section.
 */
@Preview
@Composable
private fun DrawEntryBottomSheetMultiEntryPreview() {
    DrawEntryBottomSheetView(
        state = DrawEntryBottomSheetUIState(
            titleData = DrawEntryData("Draw Entry", "emailaddress@mail.example"),
            shippingAddressInformation = InformationWidgetData.ShippingAndBillingData(
                title = "Billing Address",
                subtitle = "Sam Sample\n(555) 555-0100\n100 Example Street\nSpringfield, ST, 00000-0000",
                informationTextLink = "Edit",
                actionArrowVisibility = View.VISIBLE
            ),
            billingAddressInformation = InformationWidgetData.BillingAddressData(
                title = "Shipping Address", subtitle = "", informationTextLink = "", actionArrowVisibility = View.GONE
            ),
            paymentInformation = InformationWidgetData.PaymentMethodData(
                title = "Payment Method",
                subtitle = "Visa ending in 1234",
                informationTextLink = "Edit",
                cardRes = R.drawable.blake_lively
            ),
            pickUpInformation = PickUpInStoreUiData("Selected Store(s)", "Example Mall"),
            orderInformation = OrderInformationData(
                "$123.45",
                "Plus shipping and tax"
            ),
            paymentInformationText = "We will not charge your card unless your draw is chosen.",
            isMultiEntryDraw = true
        ),
        onHandleAction = {}
    )
}

/**
 * Shipping layout: the same cards as the multi-entry preview, but with no pickup section and no
 * multi-entry description lines.
 */
@Preview
@Composable
private fun DrawEntryBottomSheetShipEntryPreview() {
    DrawEntryBottomSheetView(
        state = DrawEntryBottomSheetUIState(
            titleData = DrawEntryData("Draw Entry", "emailaddress@mail.example"),
            shippingAddressInformation = InformationWidgetData.ShippingAndBillingData(
                title = "Billing Address",
                subtitle = "Sam Sample\n(555) 555-0100\n100 Example Street\nSpringfield, ST, 00000-0000",
                informationTextLink = "Edit",
                actionArrowVisibility = View.VISIBLE
            ),
            billingAddressInformation = InformationWidgetData.BillingAddressData(
                title = "Shipping Address", subtitle = "", informationTextLink = "", actionArrowVisibility = View.GONE
            ),
            paymentInformation = InformationWidgetData.PaymentMethodData(
                title = "Payment Method",
                subtitle = "Visa ending in 1234",
                informationTextLink = "Edit",
                cardRes = R.drawable.blake_lively
            ),
            orderInformation = OrderInformationData(
                "$123.45",
                "Plus shipping and tax"
            ),
            paymentInformationText = "We will not charge your card unless your draw is chosen.",
        ),
        onHandleAction = {}
    )
}
