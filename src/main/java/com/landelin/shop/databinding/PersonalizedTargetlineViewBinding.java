/*
 * Binds the target line layout, built the same way as the line aid binding. bind finds the label
 * personalizedLabelTargetLine, requires a personalizedImageTargetLine child without storing it,
 * and builds the binding around the root ConstraintLayout. The container binding calls bind here
 * on its personalizedTargetLine child, and any exception thrown here passes up through that call.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * Binding of res/layout/personalized_targetline_view.xml, written the way the view binding generator writes it.
 */
public final class PersonalizedTargetlineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView personalizedLabelTargetLine;

  /**
   * Refers to rootView itself, since bind supplies the cast root for this argument.
   */
  @NonNull
  public final ConstraintLayout targetLineLayout;

  /** Same view as {@link #personalizedLabelTargetLine}, under the name other code of the app uses. */
  @NonNull
  public final AppCompatTextView targetLineText;

  public PersonalizedTargetlineViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView personalizedLabelTargetLine, @NonNull ConstraintLayout targetLineLayout) {
    this.rootView = rootView;
    this.personalizedLabelTargetLine = personalizedLabelTargetLine;
    this.targetLineLayout = targetLineLayout;
    // targetLineText is filled from the same argument as personalizedLabelTargetLine, and both
    // fields are final, so they cannot point to different views.
    this.targetLineText = personalizedLabelTargetLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedTargetlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedTargetlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personalized_targetline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedTargetlineViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personalizedLabelTargetLine;
      AppCompatTextView personalizedLabelTargetLine = ViewBindings.findChildViewById(rootView, id);
      if (personalizedLabelTargetLine == null) {
        break missingId;
      }

      ConstraintLayout targetLineLayout = (ConstraintLayout) rootView;
      // The image is only checked for presence; if it is missing while the label exists, the
      // exception names personalizedImageTargetLine.
      id = R.id.personalizedImageTargetLine;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new PersonalizedTargetlineViewBinding((ConstraintLayout) rootView, personalizedLabelTargetLine, targetLineLayout);
    }
    // getResourceName turns the failed id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
