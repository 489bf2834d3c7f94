/*
 * Selects buildVariableName's output style: a trailing equals sign, a double-ampersand key, or a
 * D= copy form.
 */
package com.landelin.analytics.constants

enum class ContextVariableFormats {
    equals,
    and,
    copy
}
