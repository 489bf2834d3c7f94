/*
 * Binding whose only view is the root itself, a FragmentContainerView; bind does no child lookup
 * and just casts the given view.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentStoreTabBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView rootView;

    public FragmentStoreTabBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoreTabBinding bind(@NonNull View rootView) {
        // A root of another type fails here with ClassCastException.
        return new FragmentStoreTabBinding((FragmentContainerView) rootView);
    }
}
