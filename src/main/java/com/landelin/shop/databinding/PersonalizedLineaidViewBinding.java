/*
 * Binds the line aid layout. bind finds the label text view, requires an image child with id
 * personalizedImageStraightLine, and exposes the root ConstraintLayout as both rootView and
 * lineAidLayout. PersonalizedImageInputsViewContainerBinding.bind calls bind here on its
 * personalizedLineAid child.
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
 * Binding of res/layout/personalized_lineaid_view.xml, written the way the view binding generator writes it.
 */
public final class PersonalizedLineaidViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView personalizedLabelStraightLine;

  /**
   * The same object as rootView, because bind passes the root cast to ConstraintLayout for this
   * parameter.
   */
  @NonNull
  public final ConstraintLayout lineAidLayout;

  /** Same view as {@link #personalizedLabelStraightLine}, under the name other code of the app uses. */
  @NonNull
  public final AppCompatTextView lineAidText;

  /**
   * The label field and its alias are both set from the one personalizedLabelStraightLine
   * argument, so changes made through either field reach the same view.
   */
  public PersonalizedLineaidViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView personalizedLabelStraightLine, @NonNull ConstraintLayout lineAidLayout) {
    this.rootView = rootView;
    this.personalizedLabelStraightLine = personalizedLabelStraightLine;
    this.lineAidLayout = lineAidLayout;
    this.lineAidText = personalizedLabelStraightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedLineaidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedLineaidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personalized_lineaid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedLineaidViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personalizedLabelStraightLine;
      AppCompatTextView personalizedLabelStraightLine = ViewBindings.findChildViewById(rootView, id);
      if (personalizedLabelStraightLine == null) {
        break missingId;
      }

      // The cast runs before the image check, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when the image is missing.
      ConstraintLayout lineAidLayout = (ConstraintLayout) rootView;
      // The straight line image must exist for bind to succeed, but no field keeps it; code that
      // needs it has to look it up again.
      id = R.id.personalizedImageStraightLine;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      return new PersonalizedLineaidViewBinding((ConstraintLayout) rootView, personalizedLabelStraightLine, lineAidLayout);
    }
    // Example: with the label present but no personalizedImageStraightLine child, id holds the
    // image id when the block is left, so the message names the image rather than the label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
