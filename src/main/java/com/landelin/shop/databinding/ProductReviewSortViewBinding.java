package com.landelin.shop.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

/**
 * Defines the View Binding implementation for the ProductReviewSortView.
 */
public final class ProductReviewSortViewBinding implements ViewBinding {
    public final View rootView;
    public final AppCompatSpinner sortSpinner;

    /**
     * Views are stored as given, with no null checks. getRoot returns rootView, so the spinner is
     * reachable only through its own field.
     */
    public ProductReviewSortViewBinding(
        View rootView,
        AppCompatSpinner sortSpinner
    ) {
        this.rootView = rootView;

        this.sortSpinner = sortSpinner;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
