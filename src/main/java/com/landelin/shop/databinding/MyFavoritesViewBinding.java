/*
 * Pairs a ConstraintLayout root with a content ConstraintLayout; only the constructor exists, so
 * callers supply both views, and getRoot returns the first.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MyFavoritesViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    /**
     * The two arguments may be the same view; nothing here requires them to differ.
     */
    public MyFavoritesViewBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
