package com.landelin.cart.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for snackbar_apply_score_card.xml
 */
public final class SnackbarApplyScoreCardBinding implements ViewBinding {
    
    public final FrameLayout rootView;
    
    public SnackbarApplyScoreCardBinding(FrameLayout rootView, AppCompatTextView actionText) {
        this.rootView = rootView;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
}
