/*
 * Binds an already-inflated layout whose root is a ConstraintLayout containing a ComposeView;
 * there is no inflate method, so the caller inflates the layout and passes its root to bind.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentDiscoverTabBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentDiscoverTabBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverTabBinding bind(@NonNull View rootView) {
        // If no view under the root carries this id, the resource name goes into the thrown
        // NullPointerException's message.
        ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.landelin.shop.R.id.composeView);
        if (composeView == null) {
            String missingId = rootView.getResources().getResourceName(com.landelin.shop.R.id.composeView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // ClassCastException if the root is not a ConstraintLayout.
        return new FragmentDiscoverTabBinding((ConstraintLayout) rootView, composeView);
    }
}
