/*
 * Binds the fragment_legal_and_privacy layout to a holder for its ConstraintLayout root and the
 * RecyclerView with id legal_recycler_view. The one-argument inflate passes a null parent and no
 * attaching, and the three-argument inflate inflates against the given parent. Both hand the new
 * tree to bind, which is also the entry point for a view inflated elsewhere.
 */
package com.landelin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.account.R;

/**
 * ViewBinding for fragment_legal_and_privacy.xml
 */
public final class FragmentLegalAndPrivacyBinding implements ViewBinding {
    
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

    public static FragmentLegalAndPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLegalAndPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself. Attaching happens just below and only when
        // asked, and then parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.fragment_legal_and_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentLegalAndPrivacyBinding bind(View rootView) {
        // findChildViewById searches below rootView. A null result means the layout lacks the
        // list, and it is reported here with the id's resource name rather than failing later on
        // first use.
        RecyclerView legalRecyclerView = ViewBindings.findChildViewById(rootView, R.id.legal_recycler_view);
        if (legalRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.legal_recycler_view));
        }
        return new FragmentLegalAndPrivacyBinding((ConstraintLayout) rootView, legalRecyclerView);
    }
}
