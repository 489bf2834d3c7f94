/*
 * Binds name/value string pairs into attribute rows. BaseListAdapter calls createBinding for each
 * new row and bindItem for each position. The value is shown as spanned text, and its
 * accessibility description is set only when the value parses as an Int.
 */
package com.landelin.reusuableui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.spaceSeparatedChars
import com.landelin.core.extensions.toSpanned
import com.landelin.reusuableui.databinding.AttributeItemBinding

class AttributeListAdapter: BaseListAdapter<Pair<String, String?>, AttributeItemBinding>() {
    override fun createBinding(parent: ViewGroup): AttributeItemBinding {
        return AttributeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(
        binding: AttributeItemBinding,
        item: Pair<String, String?>,
        position: Int
    ) {
        with(binding) {
            attributeName.text = item.first
            attributeValue.text = item.second?.let { it.toSpanned() }
            // Numeric values are read out character by character
            if (item.second?.toIntOrNull() != null) {
                attributeValue.contentDescription = item.second?.let { it.spaceSeparatedChars() }
            } else {
                // A null description lets accessibility read the displayed text instead.
                attributeValue.contentDescription = null
            }
        }
    }
}
