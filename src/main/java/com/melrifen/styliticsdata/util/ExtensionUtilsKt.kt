package com.melrifen.styliticsdata.util

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.styliticsdata.model.OutfitBundle
import com.melrifen.styliticsdata.model.OutfitBundleItem
import java.security.MessageDigest

/**
 *
 * Parameter object for the Outfit Page URL
 */

fun Outfit.outfitPageUrlParams(): LinkedHashMap<String, String> {
    val hashMap = LinkedHashMap<String, String>()
    // Only the first item whose remoteId equals primaryRemoteId counts; null items yields an empty
    // map.
    val item = this.items?.find { item -> this.primaryRemoteId == item.remoteId }
    if (item != null) {
        // page_url is set only when that item has a non-null affiliateLink.
        item.affiliateLink?.let {
            hashMap["page_url"] = it
        }
    }
    return hashMap
}

/**
 *
 * Parameter object for the OutfitBundle Page URL
 */

fun OutfitBundle.outfitBundlePageUrlParams(): LinkedHashMap<String, String> {
    val hashMap = LinkedHashMap<String, String>()
    val item = this.items?.find { item -> this.primaryRemoteId == item.remoteId }
    if (item != null) {
        item.affiliateLink?.let {
            hashMap["page_url"] = it
        }
    }
    return hashMap
}


/*
    Returns the [OutfitBundleItem.baseImageUrl] of the item with the specified identifier.
 */

fun findItemPageUrl(itemId: Int?, items: List<OutfitBundleItem>?): String? =
    items?.firstOrNull { it.itemId == itemId }?.baseImageUrl


/*
   Returns the MD5 string from this string.
 */

fun String.toEncryptedValue(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(toByteArray())
    // %02x keeps leading zeros, so the 16 digest bytes always give 32 lowercase hex characters.
    return bytes.joinToString("") { "%02x".format(it) } // converting bytes to hex
}
