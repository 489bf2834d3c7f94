/*
 * Draws the checkout address list in Compose and turns taps into events for the caller.
 * AddressListScreenContent shows a list of selectable addresses, capped in height, with an add
 * tile below it, or only the tile when there are no addresses, and it reports taps as
 * AddAdressActions. AddressListScreen wraps that content, maps each action to an
 * AddressListScreenEvent and can add the same-address check box below. The chosen address ID is
 * remembered inside the content, so the caller learns of a selection only through the event.
 */
package com.landelin.cart.checkout.fragments.addresslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.landelin.cart.R
import com.landelin.cart.checkout.viewmodel.AddressListUIState
import com.landelin.cart.checkout.viewmodel.AddressState
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.reusuableui.composables.components.AddressDetailView
import com.landelin.reusuableui.composables.components.PrimaryCardWithoutShadow
import com.landelin.reusuableui.composables.components.RowItemWithAction

/**
 * A card holding one tappable row. A tap sends AddAdressClicked and nothing else, and both
 * branches of the content reuse this card.
 */
@Composable
fun AddNewAddressTile(eventListener: (AddAdressActions) -> Unit) {
    PrimaryCardWithoutShadow(
        backgroundColor = R.color.card_background_white
    ) {
        // The content description repeats the title for accessibility, and the test tag lets UI
        // tests find this row.
        RowItemWithAction(
            title = stringResource(id = R.string._new_address),
            contentDescription = stringResource(id = R.string._new_address),
            actionIcon = Icons.Default.AddCircleOutline,
            showActionIcon = true,
            actionIconColorRes = R.color.button_color,
            testTag = "addNewAddress",
            contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            onClick = { eventListener(AddAdressActions.AddAdressClicked) }
        )
    }
}

/**
 * Only HasAddresses and NoAddresses draw anything, and any other state leaves the column empty.
 * The default listener ignores every action, which the preview relies on.
 */
@Composable
fun AddressListScreenContent(addressState: AddressState, eventListener: (AddAdressActions) -> Unit = {}) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (addressState) {
            is AddressState.HasAddresses -> {
                // No ID is chosen at first, so no row shows as selected on first display. The
                // value survives recomposition but resets if this branch leaves the composition,
                // for example when the state switches to NoAddresses and back.
                var selectedId = remember { mutableStateOf("") }
                // selectedId is the same state object on every pass, so this lambda is built once
                // and reads .value when called. Each row therefore checks against the latest
                // choice: after address "2" is tapped, only the row whose addressID is "2" gets
                // true.
                val isSelectedItem = remember(selectedId) { { item: AddressInfo -> selectedId.value == item.addressID } }
                // The ID is stored before the listener is told, so the tapped row is marked as
                // selected even if the caller does nothing with the event.
                val onChangeState = remember(selectedId, eventListener) {
                    { item: AddressInfo ->
                        selectedId.value = item.addressID
                        eventListener(AddAdressActions.AddressSelected(item))
                    }
                }

                // The 300.dp cap makes a long list scroll inside its own box, while the add tile
                // stays visible below it.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 300.dp)
                        .padding(horizontal = 16.dp)
                        .background(
                            colorResource(id = R.color.card_background_white),
                            RoundedCornerShape(8.dp)
                        )
                ) {
                    // Each address gets a detail row with the delete icon shown and the edit icon
                    // hidden. A delete tap wraps the address in DeleteAddress.
                    items(addressState.addressList) { address ->
                        AddressDetailView(
                            manageAddress = address,
                            showDeleteIcon = true,
                            showEditIcon = false,
                            isSelectedItem = isSelectedItem,
                            changeState = onChangeState,
                            deleteClicked = remember(eventListener) {
                                { item: AddressInfo -> eventListener(AddAdressActions.DeleteAddress(item)) }
                            }
                        )
                        // no divider after the last address
                        if (address != addressState.addressList.last()) {
                            // A thin line indented 16.dp from the start, drawn between
                            // neighbouring rows.
                            Divider(
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .height(0.5.dp)
                                    .background(colorResource(id = R.color.black))
                            )
                        }
                    }
                }
                // Separates the list from the add tile below it.
                Spacer(modifier = Modifier.height(16.dp))
                AddNewAddressTile(eventListener = eventListener)
            }
            // With no addresses, only the spacer and the tile are drawn, so adding an address is
            // the only action on offer.
            AddressState.NoAddresses -> {
                Spacer(modifier = Modifier.height(16.dp))
                AddNewAddressTile(eventListener = eventListener)
            }
            else -> {
            }
        }
    }
}

/**
 * The address list of the checkout sheets (classic and modern): the list with the add tile, and,
 * when [uiState] enables its container, the "billing same as shipping" check box. The box reports
 * the state it had when tapped, so the sheet flips it.
 */
@Composable
fun AddressListScreen(
    addressListState: AddressState,
    uiState: AddressListUIState = AddressListUIState(isCheckboxContainerEnabled = false, isCheckboxEnabled = false),
    onEvent: (AddressListScreenEvent) -> Unit
) {
    Column {
        // Address taps and add taps are passed on one to one as their matching screen events.
        AddressListScreenContent(addressState = addressListState) { action ->
            when (action) {
                AddAdressActions.AddAdressClicked -> onEvent(AddressListScreenEvent.OnAddNewAddress)
                is AddAdressActions.AddressSelected -> onEvent(AddressListScreenEvent.OnAddressSelected(action.address))
                // The checkout sheets do not delete addresses; the address is opened for editing.
                is AddAdressActions.DeleteAddress -> onEvent(AddressListScreenEvent.OnEditAddress(action.address))
            }
        }
        // The whole check box row appears only when the container flag is set. isCheckboxEnabled
        // decides only whether the box is drawn as ticked.
        if (uiState.isCheckboxContainerEnabled) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new value from Compose is ignored. When the box is shown ticked, a tap sends
                // OnSameAddressCheck(enabled = true), and the box stays ticked until the caller
                // passes in a new uiState.
                Checkbox(
                    checked = uiState.isCheckboxEnabled,
                    onCheckedChange = { onEvent(AddressListScreenEvent.OnSameAddressCheck(enabled = uiState.isCheckboxEnabled)) }
                )
                // The label is plain text, so tapping it does not toggle the box.
                Text(text = stringResource(id = R.string.billing_address_same_as_shipping))
            }
        }
    }
}

@Preview
@Composable
fun AddNewAddressRowTilePreview() {
    // An empty listener, so taps do nothing in the preview.
    AddNewAddressTile {}
}

@Preview
@Composable
fun PreviewAddressListContent() {
    // Three addresses, the last with blank names to show a row without a name line. No row starts
    // selected, and no divider follows the third.
    AddressListScreenContent(
        AddressState.HasAddresses(
            listOf(
                AddressInfo(
                    addressID = "1",
                    firstName = "Second",
                    lastName = "user",
                    phoneNumber = "123-345-4565",
                    addressLine1 = "100 Example Ave",
                    city = "Califonia",
                    state = "PA",
                    zipCode = "12345",
                    country = "",

                ),
                AddressInfo(
                    addressID = "2",
                    firstName = "Second",
                    lastName = "user",
                    phoneNumber = "123-345-4565",
                    addressLine1 = "100 Example Ave",
                    city = "Califonia",
                    state = "PA",
                    zipCode = "12345",
                    country = "",

                    ),
                AddressInfo(
                    addressID = "3",
                    firstName = "",
                    lastName = "",
                    phoneNumber = "123-345-4565",
                    addressLine1 = "100 Example Ave",
                    city = "Califonia",
                    state = "PA",
                    zipCode = "12345",
                    country = "",

                )
            )
        )
    )
}
