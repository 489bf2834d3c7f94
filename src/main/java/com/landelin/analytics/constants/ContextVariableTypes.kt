/*
 * Variable kinds that buildVariableName renders; in the short forms, evar uses v and prop uses c.
 */
package com.landelin.analytics.constants

enum class ContextVariableTypes {
    evar,
    prop,
    event
}
