/*
 * Binds the review photo-attachment layout: an add-photo button, count and error TextViews, an
 * info LinearLayout, and RecyclerViews for attachments and image guidelines. inflate inflates the
 * layout and calls bind. bind requires all six children and stops at the first missing one, so a
 * view added to this binding needs a field, a constructor argument and a lookup kept in step.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/review_attach_photos.xml. */
public final class ReviewAttachPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPhotoButton;

  @NonNull
  public final TextView attachmentCountText;

  @NonNull
  public final TextView attachmentErrorText;

  @NonNull
  public final LinearLayout attachmentInfoLayout;

  /**
   * attachmentList and imageGuidelineList share a type, so the ids, not the order of the fields,
   * decide which list lands where.
   */
  @NonNull
  public final RecyclerView attachmentList;

  @NonNull
  public final RecyclerView imageGuidelineList;

  /**
   * Positional arguments: attachmentCountText and attachmentErrorText share a type and would still
   * compile if swapped.
   */
  public ReviewAttachPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhotoButton, @NonNull TextView attachmentCountText, @NonNull TextView attachmentErrorText, @NonNull LinearLayout attachmentInfoLayout, @NonNull RecyclerView attachmentList, @NonNull RecyclerView imageGuidelineList) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.attachmentCountText = attachmentCountText;
    this.attachmentErrorText = attachmentErrorText;
    this.attachmentInfoLayout = attachmentInfoLayout;
    this.attachmentList = attachmentList;
    this.imageGuidelineList = imageGuidelineList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewAttachPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewAttachPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView, so the returned view is the layout root; attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.review_attach_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewAttachPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, so with several views missing the error names the first in
    // that order, addPhotoButton before the others.
    missingId: {
      id = R.id.addPhotoButton;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }
      id = R.id.attachmentCountText;
      TextView attachmentCountText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCountText == null) {
        break missingId;
      }
      id = R.id.attachmentErrorText;
      TextView attachmentErrorText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentErrorText == null) {
        break missingId;
      }
      id = R.id.attachmentInfoLayout;
      LinearLayout attachmentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentInfoLayout == null) {
        break missingId;
      }
      id = R.id.attachmentList;
      RecyclerView attachmentList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentList == null) {
        break missingId;
      }
      id = R.id.imageGuidelineList;
      RecyclerView imageGuidelineList = ViewBindings.findChildViewById(rootView, id);
      if (imageGuidelineList == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root.
      return new ReviewAttachPhotosBinding((ConstraintLayout) rootView, addPhotoButton, attachmentCountText, attachmentErrorText, attachmentInfoLayout, attachmentList, imageGuidelineList);
    }
    // The failed id becomes its resource name in the thrown message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
