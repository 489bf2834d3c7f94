/*
 * Shows the images picked for a review as rows with a name, a thumbnail decoded from the item's
 * content Uri, and a remove button that hands the item to onRemoveImageClick. Each bind reads the
 * Uri twice through the ContentResolver. The first pass learns only the image size and the second
 * decodes a subsampled bitmap, so a large photo is decoded at reduced resolution. Rows are diffed
 * by model equality, then by Uri.
 */
package com.landelin.shop.rating.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.rating.submit.ReviewAttachmentModel
import com.landelin.shop.databinding.ItemReviewAttachmentBinding
import java.io.InputStream

class ReviewImageAttachmentAdapter (
    val onRemoveImageClick: (ReviewAttachmentModel) -> Unit
    ) : BaseListAdapter<ReviewAttachmentModel, ItemReviewAttachmentBinding>(
    ReviewImageAttachmentItemDiffCallback()
    ) {

    override fun bindItem(binding: ItemReviewAttachmentBinding, item: ReviewAttachmentModel, position: Int) {
        binding.attachmentName.text = item.name
        // Load image from Uri in binding.attachmentImage
        val contentResolver = binding.root.context

        val resolver = contentResolver.contentResolver
        // First decode with inJustDecodeBounds=true to check dimensions
        val imageUri = item.imageUri
        val inputStream: InputStream? = resolver.openInputStream(imageUri)

        // Target bounds in pixels, used only to pick a power-of-two sample size, not to scale
        // exactly.
        val maxWidthPx = 150
        val maxHeightPx = 150

        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth and
        // outHeight. A null stream leaves the size check below false, so inSampleSize stays 1.
        inputStream?.use { BitmapFactory.decodeStream(it, null, options) }

        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        var inSampleSize = 1
        // Images no larger than 150 on both sides decode at full size.
        if (imageHeight > maxHeightPx || imageWidth > maxWidthPx) {
            val halfHeight: Int = imageHeight / 2
            val halfWidth: Int = imageWidth / 2
            // Find the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= maxHeightPx && halfWidth / inSampleSize >= maxWidthPx) {
                // For example, with a 4000x3000 image the halves are 2000 and 1500. The size grows
                // 2, 4, 8, 16 and stops when 2000/16=125 drops below 150, giving a bitmap of about
                // 250x187.
                inSampleSize *= 2
            }
        }
        options.inSampleSize = inSampleSize
        options.inJustDecodeBounds = false
        // A second stream is opened because the bounds pass consumed and closed the first one.
        val newInputStream: InputStream? = resolver.openInputStream(imageUri)
        // If the stream or the decode gives null, the image view keeps whatever bitmap it already
        // had.
        newInputStream?.use { BitmapFactory.decodeStream(it, null, options) }?.let {
            binding.attachmentImage.setImageBitmap(it)
        }

        binding.removeButton.setOnClickListener { onRemoveImageClick(item) }
    }

    override fun createBinding(parent: ViewGroup): ItemReviewAttachmentBinding {
        return ItemReviewAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    class ReviewImageAttachmentItemDiffCallback : DiffUtil.ItemCallback<ReviewAttachmentModel>() {

        override fun areItemsTheSame(oldItem: ReviewAttachmentModel, newItem: ReviewAttachmentModel): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents are compared by imageUri alone, once equal models have been judged the same
         * item.
         */
        override fun areContentsTheSame(oldItem: ReviewAttachmentModel, newItem: ReviewAttachmentModel): Boolean {
            return oldItem.imageUri == newItem.imageUri
        }
    }

}
