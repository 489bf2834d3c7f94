/*
 * Receives the BopisInfo of a tapped row from BopisItemViewHolder.
 */
package com.landelin.reusuableui.adapter

import com.landelin.reusuableui.model.BopisInfo

interface ItemClickListener {
    fun onItemClick(item: BopisInfo)
}
