package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is stored, and getRoot returns that ConstraintLayout.
 */
public final class BottomSheetFavoriteIntroBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public BottomSheetFavoriteIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
