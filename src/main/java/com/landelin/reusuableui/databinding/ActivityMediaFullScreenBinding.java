/*
 * View binding that inflates the full-screen media layout and checks in bind() that it contains
 * the mediaDetailsFragment container; both inflate overloads go through bind(), so a layout
 * without that view fails with a NullPointerException naming the missing id.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.reusuableui.R;

/** View binding for res/layout/activity_media_full_screen.xml. */
public final class ActivityMediaFullScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mediaDetailsFragment;

  public ActivityMediaFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mediaDetailsFragment) {
    this.rootView = rootView;
    this.mediaDetailsFragment = mediaDetailsFragment;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params and never attaches, so bind() receives the
    // inflated root and not parent; attaching is done separately below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaFullScreenBinding bind(@NonNull View rootView) {
    int id = R.id.mediaDetailsFragment;
    FragmentContainerView mediaDetailsFragment = ViewBindings.findChildViewById(rootView, id);
    if (mediaDetailsFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityMediaFullScreenBinding((ConstraintLayout) rootView, mediaDetailsFragment);
  }
}
