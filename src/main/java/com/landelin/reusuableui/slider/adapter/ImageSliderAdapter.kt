/*
 * Builds ViewPager pages from a list of images, one page per item. Each page is inflated, sized to
 * the given Size, labelled by its one-based position and added to the container. The same view is
 * returned as the page's key, so isViewFromObject and destroyItem can match it and remove it.
 * Video items show a play view that takes the clicks and turn zoom off, while other items put the
 * click on the image itself.
 */
package com.landelin.reusuableui.slider.adapter

import android.content.Context
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.repositories.image.model.domain.MediaTypeEnum
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.ImageSliderItemBinding

class ImageSliderAdapter(
    clickListener: View.OnClickListener,
    private val productImageList: ArrayList<ImageDataModel>,
    private val context: Context,
    private val zoomEnabled: Boolean,
    private val imageSize: Size
) : PagerAdapter() {

    private val clickListener: View.OnClickListener = clickListener

    override fun getCount(): Int {
        return productImageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This check works because instantiateItem returns the page's root view itself as its key.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
        // The view is inflated with no parent, so the page is attached only by the addView call
        // below.
        val itemView: View = mLayoutInflater.inflate(R.layout.image_slider_item, null, false)
        val binding = ImageSliderItemBinding.bind(itemView)
        binding.apply {
            productImageView.contentDescription =
                context.getString(R.string.gallery_thumbnail_item, (position + 1))
            productImageView.setZoomEnabled(zoomEnabled)
            // manipulate the ImageView layout params using the passed Size
            productImageView.layoutParams = productImageView.layoutParams
                .apply {
                    width = imageSize.width
                    height = imageSize.height
                }
            // Stores the position in the tag so the shared click listener has a way to know the
            // page; the video view gets the same tag.
            productImageView.tag = position
            val productModel = productImageList[position]
            when (productModel.mediaType) {
                // Zoom is turned off here after being set from zoomEnabled above, so video pages
                // never zoom whatever the flag.
                MediaTypeEnum.VIDEO -> {
                    //disable pinch to zoom
                    productImageView.setZoomEnabled(false)
                    productVideo.apply {
                        tag = position
                        setOnClickListener(clickListener)
                        visibility = View.VISIBLE
                    }
                }

                else -> {
                    productImageView.setOnClickListener(clickListener)
                    productVideo.visibility = View.GONE
                }
            }
            productModel.imageUrl?.let { url ->
                Glide.with(productImageView).load(url)
                    .fitCenter()
                    .into(productImageView)
            }
        }
        container.addView(itemView, 0)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the page view that instantiateItem returned, so it can be removed directly.
        container.removeView(`object` as View)
    }
}
