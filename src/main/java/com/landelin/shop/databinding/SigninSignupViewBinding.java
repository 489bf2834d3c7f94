/*
 * Groups a root ConstraintLayout, an AuthenticationWidget and a second ConstraintLayout as a
 * ViewBinding. The constructor stores the three references as passed, without lookups or null
 * checks.
 */
package com.landelin.shop.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelin.reusuableui.widget.AuthenticationWidget;

/**
 * Defines the View Binding implementation for the SigninSignupView.
 */
public final class SigninSignupViewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AuthenticationWidget authWidget;
    public final ConstraintLayout formLayout;

    public SigninSignupViewBinding(
        ConstraintLayout rootLayout,
        AuthenticationWidget authWidget,
        ConstraintLayout formLayout
    ) {
        this.rootLayout = rootLayout;
        this.authWidget = authWidget;
        this.formLayout = formLayout;
    }

    @Override
    public final View getRoot() {
        // Returns rootLayout, not formLayout, even though both are ConstraintLayouts.
        return rootLayout;
    }
}
