/*
 * Links the fragment_complete_the_set_landing layout to typed references: its ConstraintLayout
 * root and the ComposeView with ID compose_view. Callers either inflate the layout through an
 * inflate method or wrap an already-inflated view with bind. Both routes end in bind's lookup and
 * check.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * A view binding class for the layout file `fragment_complete_the_set_landing.xml`.
 */
public final class FragmentCompleteTheSetLandingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ComposeView composeView;

  public FragmentCompleteTheSetLandingBinding(ConstraintLayout rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentCompleteTheSetLandingBinding inflate(LayoutInflater inflater) {
    // Uses no parent and does not attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static FragmentCompleteTheSetLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is the layout root rather than the
    // parent, which is what bind expects. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_complete_the_set_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCompleteTheSetLandingBinding bind(View rootView) {
    int id = R.id.compose_view;
    ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
    // If compose_view is absent, bind fails at once with an exception that names the missing
    // resource. The later cast requires rootView to be a ConstraintLayout.
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentCompleteTheSetLandingBinding((ConstraintLayout) rootView, composeView);
  }
}
