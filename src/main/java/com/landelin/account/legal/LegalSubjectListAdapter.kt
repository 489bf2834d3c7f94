/*
 * Binds each legal subject to a chevron cell. The enum label fills the title and the accessibility
 * text, a description line shows only for the host site entry, an icon shows only for the privacy
 * choices entry, and a tap hands the subject to itemClickCallback. Rows are inflated by
 * createViewBinding and diffed with LegalSubjectDiffUtil.
 */
package com.landelin.account.legal

import com.landelin.account.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.landelin.core.base.BaseListAdapter
import com.landelin.core.providers.ResourceProvider
import com.landelin.reusuableui.databinding.ItemCellWithRightChevronBinding

class LegalSubjectListAdapter(
    private val resourceProvider: ResourceProvider,
    val itemClickCallback: (LegalAndPrivacySubject?) -> Unit
) : BaseListAdapter<LegalAndPrivacySubject, ItemCellWithRightChevronBinding>(LegalSubjectDiffUtil()) {

    override fun bindItem(
        binding: ItemCellWithRightChevronBinding,
        item: LegalAndPrivacySubject,
        position: Int
    ) {
        (binding as ItemCellWithRightChevronBinding).apply {
            val subject = item
            tvText.text = resourceProvider.getString(subject.name.labelResId)
            csttCell.contentDescription = resourceProvider.getString(subject.name.labelResId)
            // Both branches set visibility explicitly because a recycled row keeps whatever an
            // earlier item set on it.
            if (subject.name == LegalSubjectName.HOST_APP_SITE_URL) {
                tvDetail.text = resourceProvider.getString(R.string.legal_and_privacy_host_site_url_description)
                tvDetail.visibility = View.VISIBLE
            } else {
                tvDetail.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a recycled row reports its current
            // subject, not an earlier one.
            root.setOnClickListener {
                itemClickCallback(subject)
            }

            if (subject.name == LegalSubjectName.YOUR_PRIVACY_CHOICES) {
                rcImage.setImageDrawable(ContextCompat.getDrawable(root.context, R.drawable.dcsg_ic_location))
                rcImage.visibility = View.VISIBLE
            } else {
                rcImage.visibility = View.GONE
            }
        }
    }

    /**
     * attachToParent is false because the list attaches the row itself.
     */
    override fun createViewBinding(parent: ViewGroup)
            : ViewBinding {
        return ItemCellWithRightChevronBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
