/*
 * Binds the store locator layout, whose only bound view is its FrameLayout root: both inflate
 * overloads inflate detached, optionally attach, and pass the root to bind(), which just checks
 * and casts it.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelin.reusuableui.R;

/** View binding for res/layout/fragment_store_locator.xml, a frame that holds the store locator. */
public final class FragmentStoreLocatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so bind() is the only way to create a binding and the FrameLayout cast always
     * happens first.
     */
    private FragmentStoreLocatorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_store_locator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreLocatorBinding bind(@NonNull View rootView) {
        // No child views are looked up, so this null check is the only validation; a root that is
        // not a FrameLayout fails with ClassCastException below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentStoreLocatorBinding((FrameLayout) rootView);
    }
}
