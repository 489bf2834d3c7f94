/*
 * Renders a list of HowDrawWorksModel entries, where each row shows the item's title above a
 * nested list of that item's content strings.
 */
package com.landelin.shop.pdp.reservations.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.remote_config.model.HowDrawWorksModel
import com.landelin.shop.databinding.HowDrawWorksItemBinding

class HowDrawWorksAdapter :
    BaseListAdapter<HowDrawWorksModel, HowDrawWorksItemBinding>() {

    override fun bind(binding: HowDrawWorksItemBinding, item: HowDrawWorksModel, position: Int) {
        binding.titleText.text = item.title
        // A new inner adapter is created on every bind, so a reused row carries no inner list
        // state over from its previous item.
        val adapter = HowDrawWorksDescriptionAdapter()
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.content)
    }

    override fun createBinding(parent: ViewGroup): HowDrawWorksItemBinding {
        // The attachToRoot flag is false because the RecyclerView attaches the row view itself,
        // and the parent only supplies layout parameters.
        return HowDrawWorksItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }
}
