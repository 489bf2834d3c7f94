/*
 * Holds two RecyclerViews, primaryList and secondaryList, as a ViewBinding created only through
 * its constructor, without lookups or null checks; getRoot returns primaryList, so secondaryList
 * is never reported as the root.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Defines the View Binding implementation for the SuperfamilyList.
 */
public final class SuperfamilyListBinding implements ViewBinding {
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;

    public SuperfamilyListBinding(
        RecyclerView primaryList,
        RecyclerView secondaryList
    ) {
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    @Override
    public final View getRoot() {
        return primaryList;
    }
}
