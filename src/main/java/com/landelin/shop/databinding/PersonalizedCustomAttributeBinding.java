/*
 * Gives the custom attribute selector's three option texts (none, straight line, target line) and
 * their three bottom indicator views under a ConstraintLayout root. inflate builds the layout and
 * calls bind, which checks all six fields plus titleCustomAttribute, and throws naming the first
 * missing view. Each option text has a matching indicator with the same suffix.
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
 * Binding of res/layout/personalized_custom_attribute.xml, written the way the view binding generator writes it.
 */
public final class PersonalizedCustomAttributeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView attributeNone;

  @NonNull
  public final AppCompatTextView attributeStraightLine;

  @NonNull
  public final AppCompatTextView attributeTargetLine;

  /**
   * The indicator views are plain Views; only View methods such as visibility are available
   * without a cast.
   */
  @NonNull
  public final View bottomIndicatorNone;

  @NonNull
  public final View bottomIndicatorStraightLine;

  @NonNull
  public final View bottomIndicatorTargetLine;

  public PersonalizedCustomAttributeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView attributeNone, @NonNull AppCompatTextView attributeStraightLine, @NonNull AppCompatTextView attributeTargetLine, @NonNull View bottomIndicatorNone, @NonNull View bottomIndicatorStraightLine, @NonNull View bottomIndicatorTargetLine) {
    this.rootView = rootView;
    this.attributeNone = attributeNone;
    this.attributeStraightLine = attributeStraightLine;
    this.attributeTargetLine = attributeTargetLine;
    this.bottomIndicatorNone = bottomIndicatorNone;
    this.bottomIndicatorStraightLine = bottomIndicatorStraightLine;
    this.bottomIndicatorTargetLine = bottomIndicatorTargetLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedCustomAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedCustomAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.personalized_custom_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedCustomAttributeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run texts first, then indicators, then the title; the first id that finds nothing
    // ends up in the exception, so a layout lacking both bottomIndicatorNone and the title reports
    // bottomIndicatorNone.
    missingId: {
      id = R.id.attributeNone;
      AppCompatTextView attributeNone = ViewBindings.findChildViewById(rootView, id);
      if (attributeNone == null) {
        break missingId;
      }

      id = R.id.attributeStraightLine;
      AppCompatTextView attributeStraightLine = ViewBindings.findChildViewById(rootView, id);
      if (attributeStraightLine == null) {
        break missingId;
      }

      id = R.id.attributeTargetLine;
      AppCompatTextView attributeTargetLine = ViewBindings.findChildViewById(rootView, id);
      if (attributeTargetLine == null) {
        break missingId;
      }

      id = R.id.bottomIndicatorNone;
      View bottomIndicatorNone = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicatorNone == null) {
        break missingId;
      }

      id = R.id.bottomIndicatorStraightLine;
      View bottomIndicatorStraightLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicatorStraightLine == null) {
        break missingId;
      }

      id = R.id.bottomIndicatorTargetLine;
      View bottomIndicatorTargetLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicatorTargetLine == null) {
        break missingId;
      }

      // The title must exist for bind to succeed, but its view is not kept in any field, so
      // callers who need it must look it up themselves.
      id = R.id.titleCustomAttribute;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The binding is built only after all seven checks pass; the root must be a ConstraintLayout
      // for the cast.
      return new PersonalizedCustomAttributeBinding((ConstraintLayout) rootView, attributeNone, attributeStraightLine, attributeTargetLine, bottomIndicatorNone, bottomIndicatorStraightLine, bottomIndicatorTargetLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
