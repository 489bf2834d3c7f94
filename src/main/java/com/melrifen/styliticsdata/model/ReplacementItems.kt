/*
 * Wraps a map with star-projected types, so its keys and values read as Any?.
 */
package com.melrifen.styliticsdata.model

data class ReplacementItems(val items: Map<*, *>)
