package com.landelin.reusuableui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout of AuthenticationView.
 */
public final class AuthenticationViewBinding implements ViewBinding {
    /**
     * Both views are final, so a binding always points at the views it was built with.
     */
    public final ConstraintLayout rootView;

    public final TextView textView;

    public AuthenticationViewBinding(ConstraintLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
