/*
 * Binds the fragment_account_store_layer layout. inflate creates the view tree and bind looks up
 * its one required child, the FrameLayout with id account_store_layer_container, then stores it
 * with the root. Both inflate overloads end in bind, so a layout without that child fails the same
 * way whether it is inflated here or passed in.
 */
package com.landelin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.account.R;

/**
 * ViewBinding for fragment_account_store_layer.xml
 */
public final class FragmentAccountStoreLayerBinding implements ViewBinding {
    
    public final FrameLayout rootView;
    
    public final FrameLayout contentContainer;
    
    public FragmentAccountStoreLayerBinding(
            FrameLayout rootView,
            FrameLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentAccountStoreLayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAccountStoreLayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it without adding the view.
        // Adding happens in the next step, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_store_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountStoreLayerBinding bind(View rootView) {
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.account_store_layer_container);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.account_store_layer_container));
        }
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException here.
        return new FragmentAccountStoreLayerBinding((FrameLayout) rootView, contentContainer);
    }
}
