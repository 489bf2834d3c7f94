/*
 * Holds typed references to the views of the full-screen image layout: a FrameLayout root, a
 * LinearLayout and a close ImageView. Either inflate overload creates the root and passes it to
 * bind. bind looks up each child by id and either builds the binding or throws, naming the first
 * id it could not find.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/fragment_image_full_screen.xml. */
public final class FragmentImageFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llViewPager;

  @NonNull
  public final ImageView ivCloseFullScreen;

  public FragmentImageFullScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llViewPager, @NonNull ImageView ivCloseFullScreen) {
    this.rootView = rootView;
    this.llViewPager = llViewPager;
    this.ivCloseFullScreen = ivCloseFullScreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters. Attaching is done by
    // hand below, so parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_image_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id that failed. If both
    // views are absent, llViewPager is reported because it is checked first.
    missingId: {
      id = R.id.llViewPager;
      LinearLayout llViewPager = ViewBindings.findChildViewById(rootView, id);
      if (llViewPager == null) {
        break missingId;
      }

      id = R.id.ivCloseFullScreen;
      ImageView ivCloseFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFullScreen == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentImageFullScreenBinding((FrameLayout) rootView, llViewPager, ivCloseFullScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
