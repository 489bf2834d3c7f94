package com.landelin.cart.checkout.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.landelin.cart.R

/**
 * The note a signed-in shopper sees on the payment step: order and delivery updates go to the
 * account's email address.
 */
@Composable
fun KeepYouUpdatedView() {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text = stringResource(R.string.checkout_keep_you_updated_title), fontWeight = FontWeight.Bold)
        Text(
            text = stringResource(R.string.checkout_keep_you_updated_message),
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}
