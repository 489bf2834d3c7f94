/*
 * Wraps a nullable list whose entries are never null.
 */
package com.landelin.repositories.preferences.repository.models

data class Preferences(
    val preferences: List<Preference>?
)
