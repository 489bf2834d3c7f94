/*
 * View binding for how_draw_works_description_item, a ConstraintLayout root with one
 * AppCompatTextView. inflate creates the views detached, optionally adds them to parent, then bind
 * finds descriptionText by id or throws.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

public final class HowDrawWorksDescriptionItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters run text view first, root second, the reverse of the order the fields are
     * assigned in.
     */
    public HowDrawWorksDescriptionItemBinding(@NonNull AppCompatTextView descriptionText,
                                              @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HowDrawWorksDescriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.how_draw_works_description_item, parent, false);
        // With attachToParent true a null parent makes addView throw, so the two arguments must
        // agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowDrawWorksDescriptionItemBinding bind(@NonNull View rootView) {
        int id = R.id.descriptionText;
        AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            // The message carries the resource name looked up from the same id, so it names
            // descriptionText's entry.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new HowDrawWorksDescriptionItemBinding(descriptionText, (ConstraintLayout) rootView);
    }
}
