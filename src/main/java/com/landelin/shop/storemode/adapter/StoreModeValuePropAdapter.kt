/*
 * Binds one value-proposition row per list item: the item's label goes into tvValueProp, and its
 * icon string, when present, is loaded into ctaImage. createBinding inflates a fresh row layout,
 * and bindItem then fills that binding with one item.
 */
package com.landelin.shop.storemode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadImage
import com.landelin.shop.databinding.ValuePrompItemsBinding
import com.landelin.shop.storemode.viewmodel.ValuePropItemModel

class StoreModeValuePropAdapter: BaseListAdapter<ValuePropItemModel,
        ValuePrompItemsBinding>(){

    override fun createBinding(parent: ViewGroup): ValuePrompItemsBinding {
        // The false argument keeps the row from being attached to parent here.
        return ValuePrompItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(
        binding: ValuePrompItemsBinding,
        item: ValuePropItemModel,
        position: Int
    ) {
        binding.tvValueProp.text = item.label
        // A null or empty icon hides ctaImage; any other string shows and loads it.
        val iconUrl = item.icon
        if (!iconUrl.isNullOrEmpty()) {
            // Visibility is set in both branches, so a reused binding never keeps the previous
            // item's visibility for ctaImage.
            binding.ctaImage.visibility = View.VISIBLE
            binding.ctaImage.loadImage(iconUrl)
        } else {
            binding.ctaImage.visibility = View.GONE
        }
    }
}
