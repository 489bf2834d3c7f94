/*
 * Describes one outfit bundle as decoded from JSON by Gson, which pairs the snake_case keys with
 * Kotlin properties through SerializedName, and lets the whole object be written through Java
 * serialization.
 */
package com.melrifen.styliticsdata.model

import com.google.gson.annotations.SerializedName
import com.melrifen.styliticsdata.model.galleries.BundleContext
import com.melrifen.styliticsdata.model.galleries.Personalization
import com.melrifen.styliticsdata.util.ContextType
import java.io.Serializable

/**
 * Each SerializedName property is nullable, so a key missing from the JSON leaves null instead of
 * failing the parse. The three var properties without SerializedName match JSON keys by their own
 * names and can be reassigned after decoding. Java serialization of a bundle succeeds only if its
 * non-null nested values, such as personalization or each items element, are themselves
 * serializable.
 */
data class OutfitBundle(
        @SerializedName("personalization") val personalization: Personalization?,
        @SerializedName("lookbook_image_url") val lookbookImageUrl: String?,
        @SerializedName("similar_item_remote_id") val similarItemRemoteId: String?,
        @SerializedName("primary_melrifen_item_id") val primaryMelrifenItemId: Int?,
        @SerializedName("large_image_url") val largeImageUrl: String?,
        @SerializedName("account_id") val accountId: Int?,
        @SerializedName("transparent_image_url") val transparentImageUrl: String?,
        @SerializedName("username") val username: String?,
        @SerializedName("base_image_url") val baseImageUrl: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("primary_remote_id") val primaryRemoteId: String?,
        @SerializedName("cover_image_url") val coverImageUrl: String?,
        @SerializedName("id") val id: Int?,
        @SerializedName("account_username") val accountUsername: String?,
        @SerializedName("items") val items: List<OutfitBundleItem>?,
        @SerializedName("anchor_items") val anchorItems: List<String>?,
        var requestId: String = "",
        var contextType: ContextType?,
        var bundleContext: BundleContext?,
        @SerializedName("tags") val tags: List<String>?,
        @SerializedName("updated_at") val updatedAt: String?,
        @SerializedName("relative_boost") val relativeBoost: String?,
        @SerializedName("primary_requested_id") val primaryRequestedId: String?) : Serializable
