/*
 * Profile field status: not entered, valid, or an address, name or phone problem.
 */
package com.landelin.reusuableui.viewmodel

enum class ProfileFieldState {
    NotEntered, IncompleteAddress, InvalidName, InvalidPhone, Valid
}
