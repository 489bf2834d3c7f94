/*
 * Shows store-mode image items in a list, loading each image URL into its row and reporting taps
 * on an item through the onItemClick callback. createBinding inflates a row and bindItem fills it,
 * while ItemDiffCallBack compares items by equality when a new list arrives.
 */
package com.landelin.reusuableui.slider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.ImageStoreModeItemBinding

class StoreModeImageSliderAdapter(
    val onItemClick: (item: ImageDataModel) -> Unit
) :
    BaseListAdapter<ImageDataModel, ImageStoreModeItemBinding>(ItemDiffCallBack()) {
    override fun bindItem(binding: ImageStoreModeItemBinding, item: ImageDataModel, position: Int) {
        binding.apply {
            item.imageUrl?.let { url -> productThumbnailImage.loadImage(url) }

            productThumbnailImage.setOnClickListener {
                // The item bound to this row is reported.
                onItemClick(item)
            }
            // The label is the resource text with the one-based position appended, adding no
            // separator of its own, so position 2 ends with 3.
            productThumbnailImage.contentDescription =
                root.resources.getString(R.string.stromode_image_item) + (position + 1)
        }
    }

    override fun createBinding(group: ViewGroup): ImageStoreModeItemBinding {
        return ImageStoreModeItemBinding.inflate(LayoutInflater.from(group.context), group, false)
    }

    /**
     * Callback for calculating the diff between two non-null items
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<ImageDataModel>() {
        /**
         * Because identity is judged by equality, any field change makes DiffUtil treat the row as
         * removed and then inserted.
         */
        override fun areItemsTheSame(oldItem: ImageDataModel, newItem: ImageDataModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ImageDataModel, newItem: ImageDataModel): Boolean {
            return oldItem == newItem
        }
    }
}
