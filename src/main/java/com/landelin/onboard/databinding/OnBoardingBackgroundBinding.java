/*
 * View binding for a layout whose root is a FrameLayout and which has no other bound views:
 * inflate builds the layout, and bind wraps a root that already exists.
 */
package com.landelin.onboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.landelin.onboard.R;

/** View binding for the layout file `on_boarding_background.xml`. */
public final class OnBoardingBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnBoardingBackgroundBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand afterwards, so root is the layout's own
    // FrameLayout, which bind needs.
    View root = inflater.inflate(R.layout.on_boarding_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the root of on_boarding_background to be a FrameLayout; any other view
    // throws ClassCastException.
    return new OnBoardingBackgroundBinding((FrameLayout) rootView);
  }
}
