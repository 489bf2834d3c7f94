/*
 * Wraps an already inflated order_summary view. bind finds the RecyclerView with id
 * orderSummaryRecyclerView and the ShimmerFrameLayout with id orderSummaryShimmer. It throws
 * NullPointerException naming whichever is missing first, then stores both with the root. There is
 * no inflate method, so the view tree must be created elsewhere and passed in.
 */
package com.landelin.cart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.landelin.cart.R;

/**
 * ViewBinding for order_summary.xml
 * 
 * Provides type-safe view access for the order summary section.
 */
public final class OrderSummaryBinding implements ViewBinding {
    
    public final ConstraintLayout rootView;
    
    /**
     * Field names differ from the ids: summaryList comes from orderSummaryRecyclerView and
     * shimmerLayout from orderSummaryShimmer.
     */
    public final RecyclerView summaryList;
    public final ShimmerFrameLayout shimmerLayout;
    
    public OrderSummaryBinding(
            ConstraintLayout rootView,
            RecyclerView summaryList,
            ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.summaryList = summaryList;
        this.shimmerLayout = shimmerLayout;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
    
    /**
     * Bind to existing root view.
     */
    public static OrderSummaryBinding bind(View rootView) {
        // Checked before the shimmer, so a layout missing both reports the recycler view's id.
        RecyclerView summaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.orderSummaryRecyclerView);
        if (summaryList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.orderSummaryRecyclerView)));
        }
        
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.orderSummaryShimmer);
        if (shimmerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.orderSummaryShimmer)));
        }

        // The cast assumes rootView is a ConstraintLayout; another type throws ClassCastException.
        return new OrderSummaryBinding(
                (ConstraintLayout) rootView,
                summaryList,
                shimmerLayout
        );
    }
}
