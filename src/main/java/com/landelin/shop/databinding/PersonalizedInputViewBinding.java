package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonalizedInputViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView helperText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes seven view arguments. rootView and contentLayout share a type, so the compiler cannot
     * tell if those two are passed in the wrong order.
     */
    public PersonalizedInputViewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatImageView iconImage,
                                        @NonNull AppCompatTextView titleText,
                                        @NonNull AppCompatTextView subtitleText,
                                        @NonNull View dividerView,
                                        @NonNull AppCompatEditText inputField,
                                        @NonNull AppCompatTextView helperText,
                                        @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.inputField = inputField;
        this.helperText = helperText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Checks each child id in a fixed order and throws at the first null. Views after the failing
     * id are never looked up.
     */
    @NonNull
    public static PersonalizedInputViewBinding bind(@NonNull View rootView) {
        // Always assigned just before its lookup, so the exception message names the id that was
        // missing.
        int id;
        missingId: {
            id = 2131362808;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.a(2131362808, rootView);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362812;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.a(2131362812, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363212;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.a(2131363212, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363529;
            View dividerView = ViewBindings.a(2131363529, rootView);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131363754;
            AppCompatEditText inputField = (AppCompatEditText) ViewBindings.a(2131363754, rootView);
            if (inputField == null) {
                break missingId;
            }

            id = 2131363759;
            AppCompatTextView helperText = (AppCompatTextView) ViewBindings.a(2131363759, rootView);
            if (helperText == null) {
                break missingId;
            }

            // The root doubles as contentLayout. A root that is not a ConstraintLayout throws
            // ClassCastException here, before the last two checks run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // These views must be present but are not kept in the binding.
            id = 2131364951;
            if ((ConstraintLayout) ViewBindings.a(2131364951, rootView) == null) {
                break missingId;
            }

            id = 2131364953;
            if ((AppCompatTextView) ViewBindings.a(2131364953, rootView) == null) {
                break missingId;
            }

            // contentLayout is passed twice, so rootView and contentLayout both refer to the same
            // view.
            return new PersonalizedInputViewBinding(contentLayout, iconImage, titleText, subtitleText,
                    dividerView, inputField, helperText, contentLayout);
        }
        // Reached only after a break. A complete set of views returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
