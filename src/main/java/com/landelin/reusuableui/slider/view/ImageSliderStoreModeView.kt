package com.landelin.reusuableui.slider.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.reusuableui.slider.adapter.StoreModeImageSliderAdapter

/**
 * The store-mode product page's image strip: the product's images side by side, one snapping into
 * place per swipe. A tap reports the image to [onImageClick].
 */
class ImageSliderStoreModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var onImageClick: (ImageDataModel) -> Unit = {}

    private val imageAdapter = StoreModeImageSliderAdapter { item -> onImageClick(item) }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = imageAdapter
        PagerSnapHelper().attachToRecyclerView(this)
    }

    fun setImageData(images: List<ImageDataModel>) {
        imageAdapter.submitList(images.toList())
    }
}
