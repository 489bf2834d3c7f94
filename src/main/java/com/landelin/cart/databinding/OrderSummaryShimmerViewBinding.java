/*
 * Implements ViewBinding with no views and no inflate or bind method, and getRoot returns null.
 */
package com.landelin.cart.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for order_summary_shimmer_view.xml
 */
public final class OrderSummaryShimmerViewBinding implements ViewBinding {
    
    @Override
    public final View getRoot() {
        return null;
    }
}
