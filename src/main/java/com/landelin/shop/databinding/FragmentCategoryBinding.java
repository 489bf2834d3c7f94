/*
 * Connects fragment_category to a LinearLayout root with six required children: a ComposeView, an
 * ImageView, three TextViews and a RecyclerView. inflate builds the tree and passes its root to
 * bind. bind finds each child by ID and calls the private constructor only after all six are
 * found. A missing view surfaces as a NullPointerException that names the first one absent.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/fragment_category.xml, in the form the view-binding generator writes. */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView eddLabel;

  /**
   * Found by ID like the others. bind only stores the RecyclerView and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView categoryRecyclerView;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar, @NonNull ImageView categoryImage, @NonNull TextView headerTitle, @NonNull TextView subtitle, @NonNull TextView eddLabel, @NonNull RecyclerView categoryRecyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.categoryImage = categoryImage;
    this.headerTitle = headerTitle;
    this.subtitle = subtitle;
    this.eddLabel = eddLabel;
    this.categoryRecyclerView = categoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the final root field, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, but attaching is deferred so that bind gets
    // the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      ComposeView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.categoryImage;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.eddLabel;
      TextView eddLabel = ViewBindings.findChildViewById(rootView, id);
      if (eddLabel == null) {
        break missingId;
      }
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }
      return new FragmentCategoryBinding((LinearLayout) rootView, toolbar, categoryImage, headerTitle, subtitle, eddLabel, categoryRecyclerView);
    }
    // For example, a layout lacking eddLabel passes the first four lookups and breaks at eddLabel
    // with id equal to R.id.eddLabel, so the message carries that ID's resource name.
    // categoryRecyclerView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
