package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

public final class ItemRatingSecondarySliderOptionBinding implements ViewBinding {
    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final AppCompatRadioButton rootView;

    /**
     * The root and the radio button share a type, so swapped arguments still compile. Pass the
     * root first.
     */
    public ItemRatingSecondarySliderOptionBinding(@NonNull AppCompatRadioButton rootView,
                                                  @NonNull AppCompatRadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
