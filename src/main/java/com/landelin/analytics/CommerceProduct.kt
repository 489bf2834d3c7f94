package com.landelin.analytics

/**
 * One entry of an XDM productListItems list. name is left out of the payload when null.
 */
data class CommerceProduct(val sku: String, val name: String? = null) {

    fun toXdm(): Map<String, Any> {
        val item = linkedMapOf<String, Any>("SKU" to sku)
        name?.let { item["name"] = it }
        return item
    }
}
