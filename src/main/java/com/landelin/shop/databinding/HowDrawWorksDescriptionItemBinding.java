package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HowDrawWorksDescriptionItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Unlike most bindings here, the description text comes before the root in this constructor.
     */
    public HowDrawWorksDescriptionItemBinding(@NonNull AppCompatTextView descriptionText,
                                              @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
