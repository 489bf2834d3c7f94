/*
 * View binding for how_draw_works_item: a ConstraintLayout root holding a RecyclerView and a title
 * text view. bind looks them up in a fixed order and only builds the binding when both exist;
 * otherwise it throws naming the first one missing.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

public final class HowDrawWorksItemBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout rootView;

    public HowDrawWorksItemBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView recyclerView,
                                   @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HowDrawWorksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attaching happens below only when attachToParent is true, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.how_draw_works_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowDrawWorksItemBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so the shared throw at the end
        // reports the right one.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new HowDrawWorksItemBinding((ConstraintLayout) rootView, recyclerView, titleText);
            }
        }
        // Trace: with no RecyclerView, id is still recyclerView and that name is reported; with
        // the RecyclerView present but no title, id was moved to titleText first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
