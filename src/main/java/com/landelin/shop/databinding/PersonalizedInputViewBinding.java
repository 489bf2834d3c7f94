/*
 * Binds the personalized input layout, a ConstraintLayout whose children include an error icon, a
 * label, a count, a divider, an edit field and an error text. bind finds those six in a set order,
 * then checks that two more children exist without keeping them, and throws naming the first
 * missing id. The constructor stores each view under one primary field and copies it into one or
 * two alias fields, so several names point at one view; the root doubles as contentLayout.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

public final class PersonalizedInputViewBinding implements ViewBinding {
    /**
     * bind sets this from the same argument as rootView, so it is the root layout, not a child.
     */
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

    // The same views under the names the personalization widgets use.
    @NonNull
    public final AppCompatEditText personalizedInput;

    @NonNull
    public final AppCompatEditText inputText;

    @NonNull
    public final View nameDivider;

    @NonNull
    public final View inputDivider;

    @NonNull
    public final AppCompatTextView inputLabel;

    @NonNull
    public final AppCompatTextView characterCounter;

    @NonNull
    public final AppCompatTextView inputCount;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final AppCompatImageView errorIcon;

    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final ConstraintLayout inputLayout;

    /**
     * Eight parameters, but bind passes the root in both the first and last slot; the alias fields
     * below are filled from these same arguments and never looked up separately.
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
        // Mapping: inputField feeds personalizedInput and inputText, dividerView feeds nameDivider
        // and inputDivider, titleText feeds inputLabel, subtitleText feeds characterCounter and
        // inputCount, helperText feeds errorText, iconImage feeds errorIcon, and contentLayout
        // feeds inputContainer and inputLayout.
        this.personalizedInput = inputField;
        this.inputText = inputField;
        this.nameDivider = dividerView;
        this.inputDivider = dividerView;
        this.inputLabel = titleText;
        this.characterCounter = subtitleText;
        this.inputCount = subtitleText;
        this.errorText = helperText;
        this.errorIcon = iconImage;
        this.inputContainer = contentLayout;
        this.inputLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalizedInputViewBinding bind(@NonNull View rootView) {
        // id tracks the view being sought so the single throw below reports the right resource;
        // each break jumps straight there.
        int id;
        missingId: {
            id = R.id.errorIcon;
            // The parameter named iconImage is taken from the errorIcon id, and the later lookups
            // likewise fill generic parameter names from specific ids.
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.errorIcon);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.inputLabel;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.inputLabel);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.inputCount;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.inputCount);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.inputDivider;
            // Kept as a plain View, so no cast can fail for this one.
            View dividerView = ViewBindings.findChildViewById(rootView, R.id.inputDivider);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.personalizedInput;
            AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.personalizedInput);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.errorText;
            AppCompatTextView helperText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.errorText);
            if (helperText == null) {
                break missingId;
            }

            // The root is cast here, before the two presence checks, so a root that is not a
            // ConstraintLayout throws ClassCastException before those checks run.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // These views must be present but are not kept in the binding.
            id = R.id.personalizedInputRow;
            // The result is only compared with null, but the cast still makes a view of another
            // type under this id throw ClassCastException.
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.personalizedInputRow) == null) {
                break missingId;
            }

            id = R.id.personalizedInputHint;
            if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.personalizedInputHint) == null) {
                break missingId;
            }

            return new PersonalizedInputViewBinding(contentLayout, iconImage, titleText, subtitleText,
                    dividerView, inputField, helperText, contentLayout);
        }
        // Example: all six found and personalizedInputRow absent, so id holds personalizedInputRow
        // and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
