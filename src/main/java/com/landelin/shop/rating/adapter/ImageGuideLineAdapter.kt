/*
 * Fills each list row with one guideline string by inflating the row layout and setting its text
 * view to that string.
 */
package com.landelin.shop.rating.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.shop.databinding.ItemImageGuidelineBinding

class ImageGuideLineAdapter : BaseListAdapter<String, ItemImageGuidelineBinding>() {

    override fun bindItem(binding: ItemImageGuidelineBinding, item: String, position: Int) {
        binding.guidelineText.text = item
    }

    override fun createBinding(parent: ViewGroup): ItemImageGuidelineBinding {
        // Passing false leaves attaching the row to the caller, while parent still supplies the
        // layout parameters.
        return ItemImageGuidelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

}
