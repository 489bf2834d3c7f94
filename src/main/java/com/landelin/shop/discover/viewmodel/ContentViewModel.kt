package com.landelin.shop.discover.viewmodel

import android.content.Context

import com.landelin.repositories.content.model.ContentDetail
import com.landelin.shop.R

class ContentViewModel(
    val contentDetails: ContentDetail,
    val context: Context,
) {
    val contentId: String = contentDetails.headline
    val title: String = contentDetails.title

    fun getImageUrl(): String {
        // An asset list takes precedence: use the only "imageUpload" asset, if exactly one exists.
        contentDetails.visualAssets?.let { assetList ->

            if (assetList.isNotEmpty()) {
                // With zero or several matches, this falls back to imageUrl below.
                assetList.singleOrNull { assets -> assets?.assetType == "imageUpload" }?.imageUrl?.let { return it }
            }
        }
        val imageUrl = contentDetails.imageUrl
        return if (imageUrl.isEmpty()) {
            ""
        } else {
            imageUrl.let { url ->
                if (!url.startsWith("https")) {
                    String.format("%s%s", context.getString(R.string.mobile_image_uat_base_url), url)
                } else {
                    url
                }
            }
        }
    }

    companion object
}
