/*
 * Binds a FrameLayout root holding one AppCompatTextView; the one-argument inflate has no parent,
 * and both inflate paths finish in bind, which looks the text view up by id.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/item_image_guideline.xml. */
public final class ItemImageGuidelineBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the way out, and it returns the FrameLayout type rather than plain
   * View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView guidelineText;

  public ItemImageGuidelineBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView guidelineText) {
    this.rootView = rootView;
    this.guidelineText = guidelineText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is applied after inflating, by addView, so a true flag with a null parent
    // throws.
    View root = inflater.inflate(R.layout.item_image_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageGuidelineBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block by break skips the return and reaches the throw, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.guidelineText;
      AppCompatTextView guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }
      return new ItemImageGuidelineBinding((FrameLayout) rootView, guidelineText);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
