/*
 * Serializable holder for an image URL, product name, pairing message and ContextType, with no
 * JSON key mapping.
 */
package com.melrifen.styliticsdata.model.galleries

import com.melrifen.styliticsdata.util.ContextType

import java.io.Serializable

data class BundleContext(val imageUrl: String?, val productName: String?, val pairingMessage: String?,val contextType : ContextType?) : Serializable
