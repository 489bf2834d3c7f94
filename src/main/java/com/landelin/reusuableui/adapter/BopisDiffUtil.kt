/*
 * Lets ListAdapter diff BopisInfo lists. Rows are the same entry when number, storeId and
 * storeName all match, and unchanged when the objects are equal.
 */
package com.landelin.reusuableui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.landelin.reusuableui.model.BopisInfo

class BopisDiffUtil : DiffUtil.ItemCallback<BopisInfo>() {
    override fun areContentsTheSame(oldItem: BopisInfo, newItem: BopisInfo): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BopisInfo, newItem: BopisInfo): Boolean {
        return oldItem.number == newItem.number &&
                oldItem.storeId == newItem.storeId &&
                oldItem.storeName == newItem.storeName
    }
}
