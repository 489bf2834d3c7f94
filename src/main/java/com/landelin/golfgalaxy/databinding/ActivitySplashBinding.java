/*
 * Binds the splash activity layout, holding its root FrameLayout and the required splash_title
 * TextView. inflate inflates without attaching, adds the root to the parent only when asked, and
 * passes it to bind. bind looks the title up under the root and throws if it is absent, so a
 * returned binding always has a non-null splashTitle.
 */
package com.landelin.golfgalaxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.golfgalaxy.R;

/**
 * View binding for the splash activity layout (res/layout/activity_splash.xml).
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView splashTitle;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView splashTitle) {
    this.rootView = rootView;
    this.splashTitle = splashTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root; the parent, if given, only provides layout
    // parameters here.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path below, while a
    // successful lookup returns from inside it.
    missingId: {
      id = R.id.splash_title;
      TextView splashTitle = ViewBindings.findChildViewById(rootView, id);
      if (splashTitle == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // when the title is found.
      return new ActivitySplashBinding((FrameLayout) rootView, splashTitle);
    }
    // id still holds the looked-up ID, so the message carries the missing view's full resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
