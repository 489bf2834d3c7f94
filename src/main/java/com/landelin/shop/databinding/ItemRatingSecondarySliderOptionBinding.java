/*
 * Binding for a layout whose root is a single AppCompatRadioButton; rootView, radioButton and
 * secondRadioButton all hold that same object, and bind only casts the root.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

public final class ItemRatingSecondarySliderOptionBinding implements ViewBinding {
    @NonNull
    public final AppCompatRadioButton radioButton;

    /** The same radio button, under the name the slider adapter uses. */
    @NonNull
    public final AppCompatRadioButton secondRadioButton;

    @NonNull
    public final AppCompatRadioButton rootView;

    /**
     * bind passes the button twice; the second argument sets both radioButton and
     * secondRadioButton.
     */
    public ItemRatingSecondarySliderOptionBinding(@NonNull AppCompatRadioButton rootView,
                                                  @NonNull AppCompatRadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.secondRadioButton = radioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRatingSecondarySliderOptionBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached afterwards only on request, which needs a non-null
        // parent.
        View root = inflater.inflate(com.landelin.shop.R.layout.item_rating_secondary_slider_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRatingSecondarySliderOptionBinding bind(@NonNull View rootView) {
        // A root that is not an AppCompatRadioButton throws ClassCastException; no id lookup is
        // made.
        AppCompatRadioButton radioButton = (AppCompatRadioButton) rootView;
        return new ItemRatingSecondarySliderOptionBinding(radioButton, radioButton);
    }
}
