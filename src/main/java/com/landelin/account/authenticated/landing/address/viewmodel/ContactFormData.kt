/*
 * Holds the contact form's values, one error text per field, a loading flag and a general error
 * message, each as Compose MutableState that starts empty or false.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Fields are MutableState holders, so copy() shares them rather than duplicating the values.
 */
data class ContactFormData (
    val firstName: MutableState<String> = mutableStateOf(""),
    val lastName: MutableState<String> = mutableStateOf(""),
    val phoneNumber: MutableState<String> = mutableStateOf(""),
    val email: MutableState<String> = mutableStateOf(""),
    val showLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorMessage: MutableState<String> = mutableStateOf(""),

    val firstNameError: MutableState<String> = mutableStateOf(""),
    val lastNameError: MutableState<String> = mutableStateOf(""),
    val phoneNumberError: MutableState<String> = mutableStateOf(""),
    val emailError: MutableState<String> = mutableStateOf("")
)
