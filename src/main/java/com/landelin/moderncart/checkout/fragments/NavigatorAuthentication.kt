package com.landelin.moderncart.checkout.fragments

/**
 * A sign-in request for [ActivityRouter]: which kind of sign-in to show.
 */
class NavigatorAuthentication private constructor(val type: AuthenticationType) {

    class Builder {
        private var type: AuthenticationType = AuthenticationType.SignIn

        fun withType(type: AuthenticationType): Builder = apply { this.type = type }

        fun build(): NavigatorAuthentication = NavigatorAuthentication(type)
    }
}
