/*
 * Models one selectable option, with an optional image name and a nullable selection flag.
 */
package com.landelin.repositories.preferences.repository.models

data class Option(
    val id: Int,
    val value: String,
    val description: String = "",
    val imageName: String?,
    val selected: Boolean? = null,
    val isNoPreference: Boolean = false
) {
    val isSelected: Boolean? get() = selected
}
