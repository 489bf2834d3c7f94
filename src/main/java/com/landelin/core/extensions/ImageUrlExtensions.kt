package com.landelin.core.extensions

/**
 * Scene7 product image URL of [imageId] in colour [variant] (empty for the default colour).
 */
fun toImageUrl(imageId: String, variant: String): String = imageId.buildScene7Url(variant)

/**
 * Scene7 product image URL of this image id in its default colour.
 */
fun String.toImageUrl(): String = buildScene7Url("")
