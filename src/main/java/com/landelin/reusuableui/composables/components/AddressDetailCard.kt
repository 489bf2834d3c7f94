/*
 * Draws one saved-address row, and also holds a thin wrapper for the primary button. The address
 * shown comes from info, then manageAddress, then an empty AddressInfo. A non-null manageAddress
 * puts the row in selection mode: a tap or the radio button calls changeState, and the edit arrow
 * is hidden. Otherwise a tap calls onClick. Skeleton mode ignores the address and returns early.
 */
package com.landelin.reusuableui.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landelin.repositories.atheletemanagment.model.AddressInfo
import com.landelin.reusuableui.R
import com.landelin.reusuableui.composables.fonts.appFonts

/**
 * One saved address: the name, the street lines and city/state/zip, and the phone number. The
 * account's address list opens the address on a tap ([onClick]; [isPrimaryAddress] adds the
 * primary label); checkout's list selects it ([isSelectedItem]/[changeState]) and may delete it.
 * [isSkeletonView] draws shimmer bars in place of the text while the list loads.
 */
@Composable
fun AddressDetailView(
    info: AddressInfo? = null,
    modifier: Modifier = Modifier,
    isSkeletonView: Boolean = false,
    isPrimaryAddress: Boolean = false,
    manageAddress: AddressInfo? = null,
    showDeleteIcon: Boolean = false,
    showEditIcon: Boolean = true,
    isSelectedItem: (AddressInfo) -> Boolean = { false },
    changeState: (AddressInfo) -> Unit = {},
    deleteClicked: (AddressInfo) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // When both are given, info wins. When neither is given, the fields come from AddressInfo's
    // defaults.
    val address = info ?: manageAddress ?: AddressInfo()
    // The early return means a loading row has no click handler, no radio button and no test tag.
    if (isSkeletonView) {
        Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Spacer(Modifier.width(120.dp).height(16.dp).background(shimmerBrush()))
            Spacer(Modifier.width(200.dp).height(16.dp).background(shimmerBrush()))
            Spacer(Modifier.width(160.dp).height(16.dp).background(shimmerBrush()))
        }
        return
    }
    // Selection mode depends only on manageAddress. A row given just info stays tap-to-open even
    // if isSelectedItem is passed.
    val selectable = manageAddress != null
    // clickable comes before padding, so taps on the padding count too. The test tag holds
    // addressID, so tests can find each row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { if (selectable) changeState(address) else onClick() }
            .padding(16.dp)
            .testTag("addressDetail_" + address.addressID),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (selectable) {
            // The caller is asked on each composition whether the row is selected, and the row
            // keeps no selection state itself.
            RadioButton(selected = isSelectedItem(address), onClick = { changeState(address) })
        }
        // With weight(1f) the text takes the leftover width, which keeps the icons at the end of
        // the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            if (isPrimaryAddress) {
                Text(text = stringResource(R.string.address_detail_primary_label), style = appFonts.title2)
            }
            // trim removes the joining space when one name part is empty, so "Ana" + " " + ""
            // shows as "Ana".
            Text(text = (address.firstName + " " + address.lastName).trim(), style = appFonts.title2)
            // Blank lines are dropped before joining: ("12 Main St", "") shows "12 Main St", and
            // ("12 Main St", "Apt 4") shows "12 Main St, Apt 4".
            Text(text = listOf(address.addressLine1, address.addressLine2).filter { it.isNotBlank() }.joinToString(", "), style = MaterialTheme.typography.body2)
            Text(text = address.city + ", " + address.state + " " + address.zipCode, style = MaterialTheme.typography.body2)
            // When the phone number is null or blank, its line is left out rather than drawn
            // empty.
            address.phoneNumber?.takeIf { it.isNotBlank() }?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        }
        // Whether the delete button shows depends only on showDeleteIcon, so it can appear in
        // either mode.
        if (showDeleteIcon) {
            IconButton(onClick = { deleteClicked(address) }) {
                Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete address")
            }
        }
        // The arrow is a plain Icon, not a button, so a tap on it reaches the row's onClick.
        if (showEditIcon && !selectable) {
            Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = "Edit address")
        }
    }
}

/** The screens' main call to action: [PrimaryButton] with the text [dsCta]. */
@Composable
fun primaryButton(dsCta: String, enabled: Boolean = true, onClick: () -> Unit) {
    // All three arguments are passed unchanged.
    PrimaryButton(buttonText = dsCta, enabled = enabled, onClick = onClick)
}
