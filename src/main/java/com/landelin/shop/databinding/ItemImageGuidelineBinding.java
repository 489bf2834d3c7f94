package com.landelin.shop.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemImageGuidelineBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView guidelineText;

    @NonNull
    public final FrameLayout rootView;

    /**
     * The root is a FrameLayout here. getRoot returns it, not the guideline text.
     */
    public ItemImageGuidelineBinding(@NonNull FrameLayout rootView,
                                     @NonNull AppCompatTextView guidelineText) {
        this.rootView = rootView;
        this.guidelineText = guidelineText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
