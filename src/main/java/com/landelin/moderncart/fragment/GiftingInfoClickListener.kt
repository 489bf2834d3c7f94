package com.landelin.moderncart.fragment

import android.view.View

/** Both the close icon (0) and the close button (1) of the modern gifting info dialog dismiss it. */
class GiftingInfoClickListener(
    private val fragment: ModernGiftingInfoDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0, 1 -> fragment.dismiss()
        }
    }
}
