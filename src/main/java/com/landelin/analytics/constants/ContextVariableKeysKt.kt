/*
 * Builds analytics variable names from a type, an index and a format. For index 3, evar gives
 * evar3= with equals, &&v3 with and, and D=v3 with copy; prop follows the same pattern with c in
 * place of v. Event has only an equals form and returns an empty string for the other two formats.
 * evarName is shorthand for the equals evar form.
 */
@file:JvmName("ContextVariableKeysKt")

package com.landelin.analytics.constants

fun buildVariableName(type: ContextVariableTypes, i: Int, format: ContextVariableFormats): String {
    return when (format) {
        ContextVariableFormats.equals -> {
            when (type) {
                ContextVariableTypes.evar -> "evar$i="
                ContextVariableTypes.prop -> "prop$i="
                ContextVariableTypes.event -> "event$i="
            }
        }
        ContextVariableFormats.and -> {
            when (type) {
                ContextVariableTypes.evar -> "&&v$i"
                ContextVariableTypes.prop -> "&&c$i"
                ContextVariableTypes.event -> ""
            }
        }
        ContextVariableFormats.copy -> {
            when (type) {
                ContextVariableTypes.evar -> "D=v$i"
                ContextVariableTypes.prop -> "D=c$i"
                ContextVariableTypes.event -> ""
            }
        }
    }
}

fun evarName(i: Int): String {
    return buildVariableName(ContextVariableTypes.evar, i, ContextVariableFormats.equals)
}
