/*
 * Holds an address form's editable values as Compose MutableState, so composables that read a
 * field update when it is written. Each required input has a parallel error string, but aptSuite
 * and addressId have none.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * copy() is shallow, so a copy shares the same MutableState holders and a write through either
 * instance shows in both. Defaults are empty text, ADD_FIRST_ADDRESS and not primary.
 */
data class AddressFormData (
    val firstName: MutableState<String> = mutableStateOf(""),
    val lastName: MutableState<String> = mutableStateOf(""),
    val phoneNumber: MutableState<String> = mutableStateOf(""),
    val street: MutableState<String> = mutableStateOf(""),
    val aptSuite: MutableState<String> = mutableStateOf(""),
    val zipCode: MutableState<String> = mutableStateOf(""),
    val addressId: MutableState<String> = mutableStateOf(""),

    val firstNameError: MutableState<String> = mutableStateOf(""),
    val lastNameError: MutableState<String> = mutableStateOf(""),
    val phoneNumberError: MutableState<String> = mutableStateOf(""),
    val streetError: MutableState<String> = mutableStateOf(""),
    val zipCodeError: MutableState<String> = mutableStateOf(""),

    val addressCTAState: MutableState<AddressCTAState> = mutableStateOf(AddressCTAState.ADD_FIRST_ADDRESS),
    val isPrimaryAddress: MutableState<Boolean> = mutableStateOf(false)
)
