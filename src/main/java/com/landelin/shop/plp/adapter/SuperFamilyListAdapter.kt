/*
 * Shows category entries as clickable rows: each row gets the category name as its text and as its
 * image description, loads the category thumbnail into the image, and a tap hands the row's model
 * and adapter position to the onItemClick callback given at construction.
 */
package com.landelin.shop.plp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.product.productmodel.CategoryListModel
import com.landelin.shop.databinding.ItemCategoryListBinding

class SuperFamilyListAdapter(val onItemClick: (CategoryListModel, Int) -> Unit) :
    BaseListAdapter<CategoryListModel, ItemCategoryListBinding>() {

    override fun createBinding(parent: ViewGroup): ItemCategoryListBinding {
        return ItemCategoryListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bind(binding: ItemCategoryListBinding, item: CategoryListModel, position: Int) {
        binding.root.setOnClickListener {
            // The position passed here is the one captured when the row was bound, not re-read at
            // click time.
            onItemClick(item, position)
        }
        binding.tvProductName.text = item.categoryDetails?.name
        binding.categoryImage.contentDescription = item.categoryDetails?.name

        binding.categoryImage.loadImage(item.categoryDetails?.thumbnailImage ?: "")
    }
}
