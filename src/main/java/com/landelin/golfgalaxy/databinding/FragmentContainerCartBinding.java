/*
 * Binds fragment_container_cart, whose root view is itself the cart navigation host, so binding
 * needs no child lookup.
 */
package com.landelin.golfgalaxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.landelin.golfgalaxy.R;

/**
 * View binding for fragment_container_cart: the navigation host of the cart tab.
 */
public final class FragmentContainerCartBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView cartNavHost;

  private FragmentContainerCartBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView cartNavHost) {
    this.rootView = rootView;
    this.cartNavHost = cartNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; it is added to the parent only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_container_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerCartBinding bind(@NonNull View rootView) {
    // Fails with the message rootView for a null view, even from Java callers that ignore the
    // annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws if the root is not a FragmentContainerView; the same view then fills both
    // rootView and cartNavHost.
    FragmentContainerView cartNavHost = (FragmentContainerView) rootView;
    return new FragmentContainerCartBinding(cartNavHost, cartNavHost);
  }
}
