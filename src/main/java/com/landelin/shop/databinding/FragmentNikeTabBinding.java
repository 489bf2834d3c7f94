package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentNikeTabBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The root comes first. getRoot returns the ConstraintLayout, not the ComposeView.
     */
    public FragmentNikeTabBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
