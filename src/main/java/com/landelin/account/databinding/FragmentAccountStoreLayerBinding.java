package com.landelin.account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for fragment_account_store_layer.xml
 */
public final class FragmentAccountStoreLayerBinding implements ViewBinding {
    
    public final FrameLayout rootView;
    
    public final FrameLayout contentContainer;
    
    /**
     * Both arguments are FrameLayout, so a swapped call still compiles, and getRoot returns
     * whichever view comes first.
     */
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
}
