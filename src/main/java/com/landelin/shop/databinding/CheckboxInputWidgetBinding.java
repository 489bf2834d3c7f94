/*
 * Holds a root view with a text view and a checkbox; it has no inflate or bind method, so whoever
 * builds it must find the three views and pass them in.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CheckboxInputWidgetBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    /**
     * Views are stored exactly as given, with no lookup or check here.
     */
    public CheckboxInputWidgetBinding(@NonNull View rootView,
                                      @NonNull AppCompatTextView textView,
                                      @NonNull AppCompatCheckBox checkbox) {
        this.rootView = rootView;
        this.textView = textView;
        this.checkbox = checkbox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
