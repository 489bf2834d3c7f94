/*
 * Wraps the inflated sign-in widget layout, whose root is a ConstraintLayout, and exposes only
 * that root, since no child views are looked up. Both inflate overloads end in bind, and bind can
 * also take a view that is already inflated.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/widget_create_account_sign_in.xml. */
public final class WidgetCreateAccountSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public WidgetCreateAccountSignInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCreateAccountSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCreateAccountSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so passing
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.widget_create_account_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCreateAccountSignInBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given view is not a ConstraintLayout.
    return new WidgetCreateAccountSignInBinding((ConstraintLayout) rootView);
  }
}
