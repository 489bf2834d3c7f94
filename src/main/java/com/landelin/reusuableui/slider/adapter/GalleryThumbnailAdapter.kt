/*
 * Shows image thumbnails in a list, loading each item's image URL into its row and passing the
 * tapped item back through the onItemClick callback given to the constructor. createBinding
 * inflates each row and bindItem fills it, while ItemDiffCallBack compares items when a new list
 * is submitted.
 */
package com.landelin.reusuableui.slider.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.image.model.domain.ImageDataModel
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.ImageThumbnailItemBinding

class GalleryThumbnailAdapter(
    val onItemClick: (item: ImageDataModel) -> Unit
) : BaseListAdapter<ImageDataModel, ImageThumbnailItemBinding>(ItemDiffCallBack()) {
    override fun bindItem(binding: ImageThumbnailItemBinding, item: ImageDataModel, position: Int) {
        binding.apply {
            item.imageUrl?.let { url -> productThumbnailImage.loadImage(url) }
            // Labels the thumbnail by its one-based place, so position 0 is described with the
            // number 1.
            productThumbnailImage.contentDescription =
                productThumbnailImage.context.getString(R.string.gallery_thumbnail_item, (position + 1))
            productThumbnailImage.setOnClickListener {
                // The item reported is the one this row was bound to.
                onItemClick(
                    item
                )
            }
        }
    }

    override fun createBinding(group: ViewGroup): ImageThumbnailItemBinding {
        return ImageThumbnailItemBinding.inflate(LayoutInflater.from(group.context), group, false)
    }

    class ItemDiffCallBack : DiffUtil.ItemCallback<ImageDataModel>() {
        /**
         * Both checks use equality, so an item whose fields change is treated as a different item
         * rather than an updated one.
         */
        override fun areItemsTheSame(oldItem: ImageDataModel, newItem: ImageDataModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ImageDataModel, newItem: ImageDataModel): Boolean {
            return oldItem == newItem
        }
    }
}
