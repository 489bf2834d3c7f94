/*
 * Tells a list adapter how to match and compare legal subjects between list updates.
 */
package com.landelin.account.legal

import androidx.recyclerview.widget.DiffUtil

class LegalSubjectDiffUtil : DiffUtil.ItemCallback<LegalAndPrivacySubject>() {
    /**
     * Identity uses full data-class equality, so an entry whose detail changes counts as a removed
     * item plus a new one.
     */
    override fun areItemsTheSame(
        oldItem: LegalAndPrivacySubject,
        newItem: LegalAndPrivacySubject
    ): Boolean = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: LegalAndPrivacySubject,
        newItem: LegalAndPrivacySubject
    ): Boolean = oldItem.name == newItem.name &&
            oldItem.detail == newItem.detail &&
            oldItem.isStaticWebPage == newItem.isStaticWebPage
}
