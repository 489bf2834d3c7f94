package com.landelin.shop.discover.viewmodel

import android.content.Context
import com.landelin.repositories.content.model.ContentDetail
import com.landelin.shop.R

class ContentAdapterViewModel(
    val contentDetails: ContentDetail,
    val context: Context
){

    val imageUrl = contentDetails.imageUrl
    val subtitle = contentDetails.subtitle
    val title = contentDetails.title

    fun resolveImageUrl(): String {
        // The fallback URL is used when visualAssets is null or empty, or when it holds no single
        // image-upload asset with a URL.
        return contentDetails.visualAssets?.takeIf { it.isNotEmpty() }?.let { visualAssets ->
            visualAssets.filter {
                it?.type == "imageUpload"
            }.singleOrNull()?.url?.toString()
        } ?: contentDetails.fallbackImageUrl.let {
            // A null or empty fallback yields an empty string, never null.
            if (!it.isNullOrEmpty()){
                if (it.startsWith("https"))
                    it
                else
                    // relative paths are prefixed with the string resource homr_image_base_url
                    "%s%s".format(context.getString(R.string.homr_image_base_url),it)
            }else{
                ""
            }
        }
    }
}
