/*
 * Tracking parameter keys, each paired with the string used in place of the enum name.
 */
package com.melrifen.styliticsdata.util

enum class TrackingParamKey(val value: String) {
    SESSION_ID("session_id"),
    FINGERPRINT_ID("fingerprint_id"),
    CLIENT_USER_ID("client_user_id"),
    AMP_ACCOUNT_USERNAME("amp_account_username")
}
