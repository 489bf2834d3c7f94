/*
 * Binds gifting_info_fragment with two required views, giftImage and continueButton, and three
 * optional buttons that differ between dialog variants. bind checks the required pair inside a
 * labelled block and builds the binding. It then fills cancelButton, closeIcon and closeButton
 * with plain lookups that may return null. The only inflate takes a parent and an attach flag,
 * inflates, optionally attaches, and delegates to bind.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.cart.R;

/**
 * ViewBinding for gifting_info_fragment.xml
 * 
 * Provides type-safe view access for the gifting info screen.
 */
public final class GiftingInfoFragmentBinding implements ViewBinding {
    
    public final ConstraintLayout rootView;
    
    public final AppCompatImageView giftImage;
    public final AppCompatButton continueButton;

    /** Cancel button of the classic gifting info dialog. */
    public AppCompatButton cancelButton;

    /** Close icon and close button of the modern gifting info dialog. */
    public AppCompatImageView closeIcon;
    /**
     * Not final and filled after construction, so it is null when the inflated layout lacks the
     * view.
     */
    public AppCompatButton closeButton;
    
    public GiftingInfoFragmentBinding(
            ConstraintLayout rootView,
            AppCompatImageView giftImage,
            AppCompatButton continueButton) {
        this.rootView = rootView;
        this.giftImage = giftImage;
        this.continueButton = continueButton;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftingInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. The next step attaches, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.gifting_info_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftingInfoFragmentBinding bind(@NonNull View rootView) {
        // id holds the id of the current lookup, so after a break the message below names the
        // missing view, e.g. R.id.continueButton if only the image was found.
        int id;
        missingId: {
            id = R.id.giftImage;
            AppCompatImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }
            id = R.id.continueButton;
            AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            GiftingInfoFragmentBinding binding = new GiftingInfoFragmentBinding((ConstraintLayout) rootView, giftImage, continueButton);
            // These lookups use View.findViewById, which also matches rootView itself, and store
            // their results unchecked. Each field is therefore null in the layout variant that
            // lacks that view, and callers must test before use.
            binding.cancelButton = rootView.findViewById(R.id.cancelButton);
            binding.closeIcon = rootView.findViewById(R.id.closeIcon);
            binding.closeButton = rootView.findViewById(R.id.closeButton);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
