/*
 * Holds typed references to the views of the billing address bottom sheet and builds them from the
 * bottom_sheet_billing_address layout. The two-argument inflate does all the work: it inflates
 * against the parent without attaching and checks ten required children by id, keeping nine. It
 * throws NullPointerException with the resource name of the first one missing, then fills
 * zipLockedMessage as an optional extra. The three-argument inflate wraps it and adds the root
 * afterwards. The layout and required ids resolve through the imported R class, while
 * zipLockedMessage uses com.landelin.cart.R, and there is no bind method for an already inflated
 * view.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.reusuableui.widget.AddressInfoWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;
import com.quantummetric.instrument.R;

/**
 * ViewBinding for bottom_sheet_billing_address.xml
 * 
 * This binding class wraps the XML layout and provides type-safe
 * access to the views in the billing address bottom sheet.
 */
public final class BottomSheetBillingAddressBinding implements ViewBinding {
    
    public final ConstraintLayout rootView;
    
    public final AddressInfoWidget addressInfoWidget;
    
    /**
     * Holds the view with id back_button.
     */
    public final AppCompatImageView leadingIcon;
    
    /**
     * Holds the view with id close_button.
     */
    public final AppCompatImageView trailingIcon;
    
    /**
     * Holds the view with id save_button.
     */
    public final EmbeddedProgressIndicatorButton progressButton;
    
    /**
     * Holds the view with id billing_checkbox.
     */
    public final AppCompatCheckBox checkBox;
    
    /**
     * Holds the view with id billing_content_layout.
     */
    public final ConstraintLayout contentLayout;
    
    /**
     * Holds the view with id bottom_spacer.
     */
    public final Space space;
    
    /**
     * Holds the view with id billing_bottom_text.
     */
    public final AppCompatTextView bottomText;
    
    public final AppCompatTextView headerTitle;

    /** Shown while the zip code is locked to the cart's delivery zip; looked up after the binding is built. */
    public AppCompatTextView zipLockedMessage;
    
    /**
     * headerTitle comes before space and bottomText in the parameter list, unlike the field order,
     * so callers must follow this order. zipLockedMessage is not a parameter and stays null until
     * inflate sets it, and no argument is checked for null.
     */
    public BottomSheetBillingAddressBinding(
            ConstraintLayout rootView,
            AddressInfoWidget addressInfoWidget,
            AppCompatImageView leadingIcon,
            AppCompatImageView trailingIcon,
            EmbeddedProgressIndicatorButton progressButton,
            AppCompatCheckBox checkBox,
            ConstraintLayout contentLayout,
            AppCompatTextView headerTitle,
            Space space,
            AppCompatTextView bottomText) {
        this.rootView = rootView;
        this.addressInfoWidget = addressInfoWidget;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.progressButton = progressButton;
        this.checkBox = checkBox;
        this.contentLayout = contentLayout;
        this.headerTitle = headerTitle;
        this.space = space;
        this.bottomText = bottomText;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }
    
    /**
     * Inflate the layout and create a binding instance, added to the parent when attachToParent is true.
     */
    public static BottomSheetBillingAddressBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The binding is built before attaching, so a missing view throws before parent is
        // changed. When attachToParent is true, parent must be non-null.
        BottomSheetBillingAddressBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    /**
     * Inflate the layout and create a binding instance.
     */
    public static BottomSheetBillingAddressBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // parent only supplies layout params here. With a null parent, the root's layout_
        // attributes are not turned into layout params.
        View root = inflater.inflate(R.layout.bottom_sheet_billing_address, parent, false);
        
        // Each lookup below is checked at once, so the exception names the first missing id in
        // this order. The cast throws ClassCastException if the view under the id has another
        // class.
        AddressInfoWidget addressInfoWidget = (AddressInfoWidget) ViewBindings.findChildViewById(root, R.id.address_info_widget);
        if (addressInfoWidget == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.address_info_widget)));
        }
        
        AppCompatImageView leadingIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.back_button);
        if (leadingIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.back_button)));
        }
        
        AppCompatImageView trailingIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.close_button);
        if (trailingIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.close_button)));
        }
        
        EmbeddedProgressIndicatorButton progressButton = (EmbeddedProgressIndicatorButton) ViewBindings.findChildViewById(root, R.id.save_button);
        if (progressButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.save_button)));
        }
        
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(root, R.id.billing_checkbox);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.billing_checkbox)));
        }
        
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.billing_content_layout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.billing_content_layout)));
        }
        
        AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.header_title);
        if (headerTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.header_title)));
        }
        
        Space space = (Space) ViewBindings.findChildViewById(root, R.id.bottom_spacer);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.bottom_spacer)));
        }
        
        // This view must be present but is not kept in the binding
        if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.billing_subtitle) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.billing_subtitle)));
        }
        
        AppCompatTextView bottomText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.billing_bottom_text);
        if (bottomText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.billing_bottom_text)));
        }
        
        // The cast assumes the layout root is a ConstraintLayout.
        BottomSheetBillingAddressBinding binding = new BottomSheetBillingAddressBinding(
                (ConstraintLayout) root,
                addressInfoWidget,
                leadingIcon,
                trailingIcon,
                progressButton,
                checkBox,
                contentLayout,
                headerTitle,
                space,
                bottomText);
        // Unlike the required views, this lookup is not checked, so zipLockedMessage is null when
        // the layout lacks the view and callers must test it before use.
        binding.zipLockedMessage = ViewBindings.findChildViewById(root, com.landelin.cart.R.id.zipLockedMessage);
        return binding;
    }
}
