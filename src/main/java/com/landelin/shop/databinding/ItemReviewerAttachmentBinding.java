/*
 * Holds a CardView root and the attachment image inside it; there is no inflate or bind, so the
 * creator finds both views and passes them to the constructor, which stores them as given.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemReviewerAttachmentBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView attachmentImage;

    public ItemReviewerAttachmentBinding(@NonNull CardView rootView,
                                         @NonNull AppCompatImageView attachmentImage) {
        this.rootView = rootView;
        this.attachmentImage = attachmentImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
