package com.landelin.cart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for gifting_info_fragment.xml
 * 
 * Provides type-safe view access for the gifting info screen.
 */
public final class GiftingInfoFragmentBinding implements ViewBinding {
    
    /**
     * getRoot returns this field, so it must be the layout's outermost view rather than giftImage
     * or continueButton.
     */
    public final ConstraintLayout rootView;
    
    public final AppCompatImageView giftImage;
    public final AppCompatButton continueButton;
    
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
}
