package com.landelin.moderncart.checkout.fragments

/**
 * How the sign-in is presented: as a sheet over the current screen, or as a full sign-in.
 */
enum class AuthenticationType {
    SignIn,
    SignInBottomSheet,
}
