/*
 * Sealed parent type; its subclasses must be declared in this package and module.
 */
package com.landelin.account.authenticated.preferences.size

sealed class PreferenceIdAndTypeParams
