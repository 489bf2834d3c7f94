/*
 * Renders an address picker panel with rounded top corners. It has a header row with back and
 * close icons on either side of a title. Below that comes either a scrollable address list with
 * single selection, or, when there are no addresses, just the optional shipping/billing checkbox
 * tile and an add-address tile, followed by a continue button. Every user action leaves through
 * one onEvent callback as an AddressListScreenEvent. The only local state is the selected address,
 * which AddressListScreenContent remembers and sends with the continue event. The two tile
 * composables are stateless, and the private previews feed sample data for both address states.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts
import com.landelin.reusuableui.composables.model.AddressListUIState
import com.landelin.reusuableui.composables.model.AddressState

/**
 * Address List Screen view
 *
 * @param onEvent UI events from view
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddressListScreenContent(
    addressState: AddressState,
    addressListUIState: AddressListUIState,
    modifier: Modifier = Modifier,
    onEvent: (AddressListScreenEvent) -> Unit = {},
) {
    // testTagsAsResourceId exposes the testTag values below as resource ids for UI tests. clip
    // comes before background so the background is painted inside the rounded top corners rather
    // than as a full rectangle.
    Column(
        modifier = modifier.semantics { testTagsAsResourceId = true }
            .clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
            .background(colorResource(R.color.ULTRALIGHT_BLUE))
    ) {
        // Starts as null and lives in remember, so it survives recomposition but is rebuilt if
        // this composable leaves the composition. The radio state of the rows, the selection
        // callback and the continue button all read this one value.
        var selectedAddress: AddressInfo? by remember { mutableStateOf(null) }

        Row(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 16.dp,
                    end = 8.dp,
                    bottom = 38.dp
                )
                .testTag("selectAddressDialog")
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chevron_left),
                contentDescription = "back",
                modifier = Modifier.testTag("back")
                    .clickable {
                    onEvent(AddressListScreenEvent.OnBackClick)
                }
            )
            // Two spacers with equal weight and fill = true split the free width evenly, so the
            // title stays centred between the back and close icons.
            Spacer(Modifier.weight(1f, true))
            Text(
                text = addressListUIState.title,
                modifier = Modifier.alignByBaseline().testTag("title"),
                color = colorResource(
                    R.color.DARK_BLUE
                ),
                style = appFonts.title2,
            )
            Spacer(Modifier.weight(1f, true))
            Image(
                painter = painterResource(id = R.drawable.ic_close_x),
                contentDescription = "close",
                modifier = Modifier.testTag("close")
                    .clickable {
                    onEvent(AddressListScreenEvent.OnCloseClick)
                }
            )
        }
        // Read once here so both address-state branches show the same checkbox and add-address
        // values.
        val isShippingSameAsBilling = addressListUIState.isShippingSameAsBilling
        val isCheckboxContainerEnabled = addressListUIState.isCheckboxContainerEnabled

        when (addressState) {
            is AddressState.HasAddresses -> {

                val addressList = addressState.addressList

                // Initialize selectedAddress with the first primary address if not set
                if (selectedAddress == null) {
                    // Runs only while nothing is selected, so a row the user picked is never
                    // overwritten. In the preview list the entries are "1", "2" and "3", and only
                    // "2" is primary, so "2" starts selected. If no entry is primary, the value
                    // stays null and this check repeats on every recomposition.
                    selectedAddress = addressList.firstOrNull { it.isPrimary }
                }

                // This lambda is remembered without keys, yet it still sees new selections. Each
                // call reads selectedAddress through its state delegate, so a click on row "3"
                // immediately makes this return true only for "3".
                val isSelectedItem: (String) -> Boolean = remember {
                    { selectedAddress?.addressID == it }
                }

                // Keyed on onEvent so that a new callback from the caller replaces the lambda
                // instead of leaving a stale one. The local selection is updated before the event
                // is sent, so the radio state changes even if the caller ignores the event.
                val onChangeState: (AddressInfo) -> Unit = remember(onEvent) {
                    {
                        selectedAddress = it
                        onEvent(AddressListScreenEvent.OnAddressSelected(it))
                    }
                }

                // The 300 dp height cap makes long lists scroll inside this box instead of pushing
                // the checkbox, the add tile and the continue button off the panel.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp)
                        .padding(horizontal = 16.dp)
                        .background(
                            colorResource(R.color.BACKGROUND_WHITE),
                            RoundedCornerShape(8.dp)
                        ),
                ) {
                    items(addressList) { address ->
                        AddressRowItemView(
                            address = address,
                            modifier = Modifier.testTag("addressItem"),
                            showRadioButton = true,
                            isSelected = isSelectedItem,
                            onClick = onChangeState,
                            onEdit = { clickedAddress ->
                                onEvent(
                                    AddressListScreenEvent.OnEditAddress(
                                        clickedAddress,
                                        addressListUIState.isShippingSameAsBilling
                                    )
                                )
                            }
                        )
                        // Dividers go only between rows, not after the last one. last() cannot
                        // throw here, because with an empty list items never calls this block.
                        if (address != addressList.last()) {
                            Divider(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .height(0.5.dp)
                                    .background(
                                        colorResource(R.color.DARK_GREY),
                                        RectangleShape
                                    ),
                            )
                        }
                    }
                }

                // In this branch the checkbox tile gets an extra 8 dp below it. The no-addresses
                // branch does not add that space.
                if (isCheckboxContainerEnabled) {
                    Spacer(modifier = Modifier.height(16.dp))

                    CheckboxShippingBillingSameTile(
                        isShippingSameAsBilling = isShippingSameAsBilling,
                        onEvent = onEvent
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                Spacer(modifier = Modifier.height(16.dp))

                // The add-address tile receives the current shipping-same-as-billing flag and
                // passes it on in OnAddNewAddress.
                AddNewAddressTile(
                    isNewAddress = isShippingSameAsBilling,
                    onEvent = onEvent
                )
            }

            // No list is shown and selectedAddress is not initialised in this branch, so it keeps
            // its previous value, which is null on first display, and continue then sends that.
            AddressState.NoAddresses -> {
                if (isCheckboxContainerEnabled) {
                    Spacer(modifier = Modifier.height(16.dp))

                    CheckboxShippingBillingSameTile(
                        isShippingSameAsBilling = isShippingSameAsBilling,
                        onEvent = onEvent
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                AddNewAddressTile(
                    isNewAddress = isShippingSameAsBilling,
                    onEvent = onEvent,
                )

            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Continue sends whatever is selected at click time, and that may be null when no address
        // is primary and none has been tapped.
        ProgressIndicatorButtonWidget(
            modifier = Modifier.testTag("continueButton")
                .fillMaxWidth(1f)
                .align(Alignment.CenterHorizontally)
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            state = addressListUIState.continueButtonState,
            onClick = {
                onEvent(AddressListScreenEvent.OnContinueClick(selectedAddress))
            }
        )
    }
}

/**
 * add new address container
 *
 * @param onEvent UI events from view
 */
@Composable
fun AddNewAddressTile(
    isNewAddress: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (AddressListScreenEvent) -> Unit,
) {
    // A white card holding a single row with a trailing plus icon. A click emits OnAddNewAddress
    // with isNewAddress as its shipping-same-as-billing value.
    PrimaryCardWithoutShadow(
        modifier = modifier,
        backgroundColor = R.color.BACKGROUND_WHITE
    ) {
        // The same localized string serves as both the visible title and the accessibility
        // description.
        val addressText = stringResource(id = R.string.addNewAddress)
        RowItemWithAction(
            contentDescription = addressText,
            title = addressText,
            showActionIcon = true,
            actionIcon = ImageVector.vectorResource(id = R.drawable.plus_sign),
            testTag = "addNewAddress",
            modifier = Modifier,
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
            onClick = {
                onEvent(AddressListScreenEvent.OnAddNewAddress(isShippingSameAsBilling = isNewAddress))
            }
        )
    }
}

/**
 * checkbox shipping address will be the same as billing address container
 *
 * @param isShippingSameAsBilling checkbox state
 * @param onEvent UI events from view
 */
@Composable
fun CheckboxShippingBillingSameTile(
    isShippingSameAsBilling: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (AddressListScreenEvent) -> Unit,
) {
    // A white card with one row whose leading icon acts as a checkbox. The parent passes the
    // checked state in, and this tile keeps none of its own.
    PrimaryCardWithoutShadow(
        modifier = modifier,
        backgroundColor = R.color.BACKGROUND_WHITE
    ) {
        val title = stringResource(id = R.string.billingAddressSameAsShipping)
        // Only the drawable changes with the state; title, padding and test tag stay the same
        // whether the box is checked or not.
        val checkbox = if (isShippingSameAsBilling) {
            R.drawable.ic_checkbox_checked_dark_blue
        } else {
            R.drawable.ic_checkbox_unchecked
        }
        // The click event carries the value currently shown, not a toggled one, so whoever handles
        // OnSameAddressCheck has to work out the new state and pass it back through
        // isShippingSameAsBilling.
        RowItemWithAction(
            contentDescription = title,
            title = title,
            showActionIcon = false,
            testTag = "shippingBillingAreTheSameCheckBox",
            modifier = Modifier,
            leadingIconRes = checkbox,
            contentPadding = PaddingValues(
                start = 24.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 12.dp,
            ),
            onClick = {
                onEvent(AddressListScreenEvent.OnSameAddressCheck(isShippingSameAsBilling))
            }
        )
    }
}

/**
 * Shows the add-address tile alone with a no-op callback.
 */
@UiPreview
@Composable
private fun AddNewAddressRowTilePreview() {
    AddNewAddressTile(isNewAddress = true, onEvent = {})
}

@UiPreview
@Composable
private fun PreviewAddressListContent() {
    // Three sample entries that differ in id, name fields and their final flag. They exercise the
    // dividers and the initial selection in the preview.
    val addressList = listOf(
        AddressInfo(
            "1",
            "Second",
            "user",
            "123-345-4565",
            "100 Sample Rd",
            "",
            "Califonia",
            "PA",
            "",
            "00000",
            false
        ),
        AddressInfo(
            "2",
            "Second",
            "user",
            "123-345-4565",
            "100 Sample Rd",
            "",
            "Califonia",
            "PA",
            "",
            "00000",
            true
        ),
        AddressInfo(
            "3",
            "",
            "",
            "123-345-4565",
            "100 Sample Rd",
            "",
            "Califonia",
            "PA",
            "",
            "00000",
            false
        )
    )
    val addresses= AddressState.HasAddresses(addressList)
    val buttonUIStateState = ProgressIndicatorButtonUiState(
        isLoading = false,
        isButtonEnabled = true,
        text = "Continue",
        isClickable = true,
    )
    // onEvent is left at its default no-op, so taps in the preview change only the local
    // selection.
    AddressListScreenContent(
        addresses,
        AddressListUIState(
            isCheckboxContainerEnabled = true,
            isShippingSameAsBilling = false,
            title = "Shipping Addresses",
            continueButtonState = buttonUIStateState
        )
    )
}

@UiPreview
@Composable
private fun PreviewAddressListContentNoAddresses() {
    // With no addresses and the checkbox enabled, this preview shows just the header, the checkbox
    // tile, the add-address tile and the continue button.
    val addresses= AddressState.NoAddresses
    val buttonUIStateState = ProgressIndicatorButtonUiState(
        isLoading = false,
        isButtonEnabled = true,
        text = "Continue",
        isClickable = true,
    )
    AddressListScreenContent(
        addresses,
        AddressListUIState(
            isCheckboxContainerEnabled = true,
            isShippingSameAsBilling = false,
            title = "Shipping Addresses",
            continueButtonState = buttonUIStateState
        )
    )
}
