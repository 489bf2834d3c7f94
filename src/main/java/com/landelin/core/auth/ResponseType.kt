/*
 * OAuth2 response types, where value is the literal sent as response_type.
 */
package com.landelin.core.auth

enum class ResponseType(val value: String) {
    CODE("code"),
    TOKEN("token"),
}
