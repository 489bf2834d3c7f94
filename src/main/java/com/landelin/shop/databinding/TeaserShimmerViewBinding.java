package com.landelin.shop.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Defines the View Binding implementation for the TeaserShimmerView.
 */
public final class TeaserShimmerViewBinding implements ViewBinding {

    /**
     * Holds no views, and getRoot always returns null for every instance.
     */
    @Override
    public final View getRoot() {
        return null;
    }
}
