// Stand-in for the renamed marketing SDK's UserIdentifiers (com.jalnera.androidsdk, not served by
// any registry): only the members this app calls. Holds what the builder is given.
package com.jalnera.androidsdk

class UserIdentifiers private constructor(
    val email: String?,
    val phone: String?,
) {
    class Builder {
        private var email: String? = null
        private var phone: String? = null

        fun withEmail(email: String): Builder = apply {
            require(email.isNotBlank()) { "email cannot be blank" }
            this.email = email
        }

        fun withPhone(phone: String): Builder = apply {
            require(phone.isNotBlank()) { "phone cannot be blank" }
            this.phone = phone
        }

        fun build() = UserIdentifiers(email, phone)
    }
}
