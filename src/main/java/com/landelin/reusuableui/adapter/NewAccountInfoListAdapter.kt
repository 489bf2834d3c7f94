/*
 * Binds NewAccountInfoItem entries into profile list rows. BaseListAdapter calls createBinding for
 * each new row and bindItem for each position. Each row shows the item's title, plus the loaded
 * image when the image URL is non-empty.
 */
package com.landelin.reusuableui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.extensions.loadImage
import com.landelin.repositories.account.models.NewAccountInfoItem
import com.landelin.reusuableui.databinding.CompleteProfileListItemBinding

class NewAccountInfoListAdapter : BaseListAdapter<NewAccountInfoItem, CompleteProfileListItemBinding>() {
    override fun createBinding(parent: ViewGroup): CompleteProfileListItemBinding {
        return CompleteProfileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindItem(
        binding: CompleteProfileListItemBinding,
        item: NewAccountInfoItem,
        position: Int
    ) {
        with(binding) {
            // An empty URL leaves the image view untouched, so it keeps whatever it showed before.
            if (item.imageUrl.isNotEmpty()) {
                listItemImage.loadImage(item.imageUrl)
            }
            listItemText.text = item.title
        }
    }
}
