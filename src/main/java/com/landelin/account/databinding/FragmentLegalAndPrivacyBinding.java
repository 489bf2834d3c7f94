package com.landelin.account.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for fragment_legal_and_privacy.xml
 */
public final class FragmentLegalAndPrivacyBinding implements ViewBinding {
    
    /**
     * getRoot returns this field, so it must be the outermost view of the layout, not the list.
     */
    public final ConstraintLayout rootView;
    
    public final RecyclerView legalRecyclerView;
    
    public FragmentLegalAndPrivacyBinding(
            ConstraintLayout rootView,
            RecyclerView legalRecyclerView) {
        this.rootView = rootView;
        this.legalRecyclerView = legalRecyclerView;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
}
