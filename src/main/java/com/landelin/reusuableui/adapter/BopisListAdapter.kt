/*
 * Shows BopisInfo entries as tappable rows, diffed by BopisDiffUtil. The adapter hands itself to
 * each view holder as the ItemClickListener, so a tap goes holder → onItemClick →
 * itemClickCallback. Taps do nothing while the callback is null. Each row shows the store name in
 * title case and the number inside the bopis_valid_date string.
 */
package com.landelin.reusuableui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landelin.core.extensions.toTitleCase
import com.landelin.reusuableui.R
import com.landelin.reusuableui.databinding.BopisItemBinding
import com.landelin.reusuableui.model.BopisInfo

class BopisListAdapter :
    ListAdapter<BopisInfo, BopisListAdapter.BopisItemViewHolder>(BopisDiffUtil()), ItemClickListener {

    /**
     * The callback is read at tap time, so replacing it also affects rows that are already bound.
     */
    var itemClickCallback: ((BopisInfo) -> Unit)? = null
    override fun onItemClick(item: BopisInfo) {
        itemClickCallback?.invoke(item)
    }

    override fun onBindViewHolder(holder: BopisItemViewHolder, position: Int) {
        val bopisInfo = getItem(position)
        holder.bind(bopisInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BopisItemViewHolder {
        val binding =
            BopisItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BopisItemViewHolder(binding, this)
    }


    class BopisItemViewHolder(
        private val binding: BopisItemBinding,
        val clickListener: ItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bopisInfo: BopisInfo) {
            binding.storeName.text = toTitleCase(bopisInfo.storeName)
            binding.storeNumber.text = itemView.context.getString(R.string.bopis_valid_date, bopisInfo.number.toString())

            // The listener is set again on every bind, so a reused row reports its current item.
            binding.root.setOnClickListener {
                clickListener.onItemClick(bopisInfo)

            }
        }
    }
}
