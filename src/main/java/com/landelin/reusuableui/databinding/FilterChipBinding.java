package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding without holding any views; its getRoot() returns null.
 */
public final class FilterChipBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
