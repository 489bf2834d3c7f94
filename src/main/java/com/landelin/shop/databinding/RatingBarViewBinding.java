/*
 * Binds a ConstraintLayout whose only required child is a RatingBarWidget from the reusuableui
 * widget package. inflate creates the layout and passes its root to bind, which returns the
 * binding or throws if the rating bar is missing.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.widget.RatingBarWidget;
import com.landelin.shop.R;

/**
 * Binding of res/layout/rating_bar_view.xml, written the way the view binding generator writes it.
 */
public final class RatingBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatingBarWidget ratingBarView;

  public RatingBarViewBinding(@NonNull ConstraintLayout rootView, @NonNull RatingBarWidget ratingBarView) {
    this.rootView = rootView;
    this.ratingBarView = ratingBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attaching off keeps the returned view the layout root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rating_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ratingBarView;
      // A view with this id of another class fails here with ClassCastException rather than the
      // missing-view error.
      RatingBarWidget ratingBarView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarView == null) {
        break missingId;
      }

      return new RatingBarViewBinding((ConstraintLayout) rootView, ratingBarView);
    }
    // The local shares its name with the block label, which Java allows because labels live in
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
