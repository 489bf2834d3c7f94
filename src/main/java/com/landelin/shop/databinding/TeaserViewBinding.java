/*
 * Binds the teaser_view layout: a FrameLayout root holding two ComposeView hosts, one for content
 * and one for loading. inflate creates the tree, attaching it to a parent only on request, and
 * then calls bind. bind finds both hosts and throws with the missing id's resource name if either
 * is absent.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/teaser_view.xml. */
public final class TeaserViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView contentGroup;

  @NonNull
  public final ComposeView loadingGroup;

  public TeaserViewBinding(@NonNull FrameLayout rootView, @NonNull ComposeView contentGroup, @NonNull ComposeView loadingGroup) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.loadingGroup = loadingGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeaserViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params. Attaching is done
    // by the addView call below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.teaser_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentGroup is checked first, so a tree missing both hosts reports R.id.contentGroup.
      id = R.id.contentGroup;
      ComposeView contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.loadingGroup;
      ComposeView loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }
      // Reached only when both ComposeViews were found. The root must then be a FrameLayout, or
      // the cast throws ClassCastException.
      return new TeaserViewBinding((FrameLayout) rootView, contentGroup, loadingGroup);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
