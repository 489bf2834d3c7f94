/*
 * Shows each string of a HowDrawWorksModel's content as its own text row, and HowDrawWorksAdapter
 * creates one instance per bound row and submits that row's list to it.
 */
package com.landelin.shop.pdp.reservations.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landelin.core.base.BaseListAdapter
import com.landelin.shop.databinding.HowDrawWorksDescriptionItemBinding

class HowDrawWorksDescriptionAdapter :
    BaseListAdapter<String, HowDrawWorksDescriptionItemBinding>() {
    override fun bind(binding: HowDrawWorksDescriptionItemBinding, item: String, position: Int) {
        binding.apply {
            descriptionText.text = item
        }
    }

    override fun createBinding(parent: ViewGroup): HowDrawWorksDescriptionItemBinding {
        // The view is inflated against the parent for layout parameters but left unattached.
        return HowDrawWorksDescriptionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }
}
