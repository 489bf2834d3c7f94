/*
 * Holds typed references to the item cell with right chevron layout: a FrameLayout root, a
 * ConstraintLayout, two TextViews and an ImageView. The inflate overloads build the root and pass
 * it to bind. bind resolves the four children in order and throws on the first missing id.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/item_cell_with_right_chevron.xml. */
public final class ItemCellWithRightChevronBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, so callers need no cast to use FrameLayout methods.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout csttCell;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final ImageView rcImage;

  public ItemCellWithRightChevronBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout csttCell, @NonNull TextView tvText, @NonNull TextView tvDetail, @NonNull ImageView rcImage) {
    this.rootView = rootView;
    this.csttCell = csttCell;
    this.tvText = tvText;
    this.tvDetail = tvDetail;
    this.rcImage = rcImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellWithRightChevronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellWithRightChevronBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout parameters apply.
    // Attachment is done with addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cell_with_right_chevron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellWithRightChevronBinding bind(@NonNull View rootView) {
    int id;
    // Order affects only which id is reported. With tvDetail and rcImage both missing, the
    // exception names tvDetail.
    missingId: {
      id = R.id.csttCell;
      ConstraintLayout csttCell = ViewBindings.findChildViewById(rootView, id);
      if (csttCell == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.rcImage;
      ImageView rcImage = ViewBindings.findChildViewById(rootView, id);
      if (rcImage == null) {
        break missingId;
      }

      // bind must be given a FrameLayout root, or this cast throws ClassCastException.
      return new ItemCellWithRightChevronBinding((FrameLayout) rootView, csttCell, tvText, tvDetail, rcImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
