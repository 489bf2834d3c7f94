/*
 * Shows a list of attribute strings, one inflated row each, with every string rendered through
 * toSpanned into the row's text view, and string equality driving all diffing.
 */
package com.landelin.shop.pdp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.toSpanned
import com.landelin.shop.databinding.ProductCustomizerAttributeItemBinding

class ProductCustomizerAttributeAdapter : BaseListAdapter<String, ProductCustomizerAttributeItemBinding>(ItemDiffCallBack()) {

    override fun bindItem(binding: ProductCustomizerAttributeItemBinding, attribute: String, position: Int) {
        binding.attributeText.setText(attribute.toSpanned())
    }

    override fun createBinding(parent: ViewGroup): ProductCustomizerAttributeItemBinding {
        return ProductCustomizerAttributeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * Both checks compare by value, so an edited string is seen as a removal plus an insertion
     * rather than a change, and two equal strings count as the same item.
     */
    class ItemDiffCallBack : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
