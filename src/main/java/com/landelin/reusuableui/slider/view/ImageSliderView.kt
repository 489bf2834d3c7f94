package com.landelin.reusuableui.slider.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.reusuableui.slider.activity.MediaFullScreenActivity
import com.landelin.reusuableui.slider.adapter.StoreModeImageSliderAdapter

/**
 * The product page's image gallery: the product's images side by side, one snapping into place per
 * swipe (the same strip as [ImageSliderStoreModeView]). A tap reports the image to [onImageClick]
 * and, with the gallery view enabled, opens the images full screen at the tapped one (what the
 * numbered click dispatcher's branch 8 does for this view).
 */
class ImageSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var onImageClick: (ImageDataModel) -> Unit = {}

    private var isGalleryViewEnabled = false
    private var images: ArrayList<ImageDataModel> = arrayListOf()

    private val imageAdapter = StoreModeImageSliderAdapter { item ->
        onImageClick(item)
        if (isGalleryViewEnabled) openFullScreen(images.indexOf(item).coerceAtLeast(0))
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = imageAdapter
        PagerSnapHelper().attachToRecyclerView(this)
    }

    /** Shows [data]; entries that are not images are skipped. */
    fun setImageSliderData(data: List<*>) {
        images = ArrayList(data.filterIsInstance<ImageDataModel>())
        imageAdapter.submitList(images.toList())
    }

    /** With the gallery view on, a tap opens the images full screen. */
    fun setGalleryViewEnabled(enabled: Boolean) {
        isGalleryViewEnabled = enabled
    }

    private fun openFullScreen(position: Int) {
        val intent = Intent(context, MediaFullScreenActivity::class.java)
        intent.putExtra("argumentImageSliderPosition", position)
        intent.putParcelableArrayListExtra("argumentImageSliderData", images)
        context.startActivity(intent)
    }
}
