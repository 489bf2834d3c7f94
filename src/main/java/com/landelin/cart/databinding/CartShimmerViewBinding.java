/*
 * Implements ViewBinding with no views and no inflate or bind method; getRoot returns null.
 */
package com.landelin.cart.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for cart_shimmer_view.xml
 */
public final class CartShimmerViewBinding implements ViewBinding {
    
    @Override
    public final View getRoot() {
        return null;
    }
}
