/*
 * Pairs a nullable chain number with a nullable list of preferences.
 */
package com.landelin.repositories.preferences.repository.models

data class Options(
    val chain: Int?,
    val preferences: List<Preference?>?
)
