/*
 * Wraps a ConstraintLayout and an AppCompatSpinner as a ViewBinding built only through its
 * constructor, with no lookup or null check; getRoot returns sortLayout, and the spinner is
 * exposed exactly as it was passed.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Defines the View Binding implementation for the ReviewSortView.
 */
public final class ReviewSortViewBinding implements ViewBinding {
    public final ConstraintLayout sortLayout;
    public final AppCompatSpinner sortSpinner;

    public ReviewSortViewBinding(
        ConstraintLayout sortLayout,
        AppCompatSpinner sortSpinner
    ) {
        this.sortLayout = sortLayout;
        this.sortSpinner = sortSpinner;
    }

    @Override
    public final View getRoot() {
        return sortLayout;
    }
}
