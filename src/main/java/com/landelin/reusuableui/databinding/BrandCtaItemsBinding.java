/*
 * Implements ViewBinding while holding no views; its getRoot() returns null.
 */
package com.landelin.reusuableui.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class BrandCtaItemsBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
