/*
 * Four address cases: add the first or another address, or edit the primary or another one.
 */
package com.landelin.account.authenticated.landing.address.viewmodel

enum class AddressCTAState {
    ADD_FIRST_ADDRESS,
    EDIT_PRIMARY_ADDRESS,
    EDIT_OTHER_ADDRESS,
    ADD_OTHER_ADDRESS
}
