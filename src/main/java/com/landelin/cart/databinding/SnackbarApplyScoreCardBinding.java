/*
 * Binds snackbar_apply_score_card: a FrameLayout root with one required AppCompatTextView whose id
 * is buttonSnackbar. Both inflate overloads funnel into bind. bind looks up that view and throws
 * NullPointerException carrying the id's resource name when it is absent. Otherwise it passes the
 * root and the text view to the constructor.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.cart.R;

/**
 * ViewBinding for snackbar_apply_score_card.xml
 */
public final class SnackbarApplyScoreCardBinding implements ViewBinding {
    
    public final FrameLayout rootView;

    /** The snackbar's action text (its id is buttonSnackbar). */
    public final AppCompatTextView buttonSnackbar;
    
    /**
     * The parameter is named actionText but is stored in buttonSnackbar. Neither argument is
     * checked for null.
     */
    public SnackbarApplyScoreCardBinding(FrameLayout rootView, AppCompatTextView actionText) {
        this.rootView = rootView;
        this.buttonSnackbar = actionText;
    }
    
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SnackbarApplyScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnackbarApplyScoreCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. Attaching happens in the next step, so parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.snackbar_apply_score_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SnackbarApplyScoreCardBinding bind(@NonNull View rootView) {
        // id is kept in a local so the same value feeds both the lookup and the error message.
        int id = R.id.buttonSnackbar;
        AppCompatTextView buttonSnackbar = ViewBindings.findChildViewById(rootView, id);
        if (buttonSnackbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout root is a FrameLayout; any other root throws
        // ClassCastException.
        return new SnackbarApplyScoreCardBinding((FrameLayout) rootView, buttonSnackbar);
    }
}
