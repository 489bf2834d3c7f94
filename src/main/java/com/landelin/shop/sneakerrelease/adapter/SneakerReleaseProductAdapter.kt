/*
 * Binds sneaker release products into list rows. Each row shows a title, an image loaded with
 * Glide from the storage endpoint, and either the price or a sold-out label. Rows that are not
 * sold out pass their model to actionClickCallback when tapped. A ripple and a member-access icon
 * appear only when the model asks for them, and the diff callback compares items by equality
 * alone.
 */
package com.landelin.shop.sneakerrelease.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.landelin.core.base.BaseListAdapter
import com.landelin.repositories.sneaker.models.SneakerReleaseBaseProductModel
import com.landelin.shop.databinding.ItemProductSneakerReleaseHomeBinding

class SneakerReleaseProductAdapter(
    val actionClickCallback: (item: SneakerReleaseBaseProductModel) -> Unit
) : BaseListAdapter<SneakerReleaseBaseProductModel, ItemProductSneakerReleaseHomeBinding>(
    ItemDiffCallback()
) {

    /**
     * Inflates without attaching to the parent, because the list attaches the row itself.
     */
    override fun createBinding(parent: ViewGroup): ItemProductSneakerReleaseHomeBinding {
        val binding = ItemProductSneakerReleaseHomeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return binding
    }

    override fun bindItem(
        binding: ItemProductSneakerReleaseHomeBinding,
        item: SneakerReleaseBaseProductModel,
        position: Int
    ) {
        val model: SneakerReleaseBaseProductModel = item

        binding.productTitle.text = model.title

        // The full image URL is the storageEndpoint string followed directly by model.image, with
        // no separator added between them.
        val url =
            binding.root.context.getString(com.landelin.shop.R.string.storageEndpoint) +
                model.image
        val placeholder = AppCompatResources.getDrawable(
            binding.productImage.context,
            com.landelin.shop.R.drawable.ic_place_holder_medium
        )
        // The placeholder drawable shows in the image view while Glide loads the URL.
        Glide.with(binding.productImage).load(url).placeholder(placeholder).into(binding.productImage)

        // A null soldOut counts as available.
        val isSoldOut = model.soldOut ?: false
        // Sold-out rows show the label in the dimmer color and are made non-clickable. Available
        // rows show the price in the full color and forward taps to actionClickCallback.
        if (isSoldOut) {
            binding.priceLabel.text =
                binding.priceLabel.context.getString(com.landelin.shop.R.string.productSoldOutLabel)
            binding.priceLabel.setTextColor(
                binding.priceLabel.context.getColor(
                    com.landelin.core.R.color.app_first_levelColor60
                )
            )
            binding.root.isClickable = false
        } else {
            binding.priceLabel.text = model.price
            binding.priceLabel.setTextColor(
                binding.priceLabel.context.getColor(com.landelin.core.R.color.app_first_levelColor)
            )
            binding.root.setOnClickListener {
                actionClickCallback.invoke(model)
            }
        }

        // The ripple foreground appears only when the item has a non-empty CTA link. Otherwise it
        // is set to null, so a recycled row does not keep the previous item's ripple.
        val ripple = if (model.getCtaLink().isNullOrEmpty().not())
            AppCompatResources.getDrawable(
                binding.priceLabel.context,
                com.landelin.core.R.drawable.ripple_generic_attr
            ) else null
        binding.root.foreground = ripple

        with (binding.memberAccessIcon) {
            // The icon shows only when the flag is exactly true. A null or false value sets it to
            // GONE, which also removes it from the layout.
            visibility = if (model.requiresNikeMemberAccess == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Both checks use equals, so any changed field makes DiffUtil treat the item as a different
     * one rather than an updated one.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<SneakerReleaseBaseProductModel>() {
        override fun areItemsTheSame(
            oldItem: SneakerReleaseBaseProductModel,
            newItem: SneakerReleaseBaseProductModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SneakerReleaseBaseProductModel,
            newItem: SneakerReleaseBaseProductModel
        ): Boolean {
            return oldItem == newItem
        }
    }

}
