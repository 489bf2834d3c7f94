/*
 * Binds one filter row layout. bind finds six views under the root in order and throws on the
 * first absent one, and the private constructor stores them for callers. inflate creates the row
 * unattached, optionally adds it to parent, then binds it.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding of res/layout/filter_item.xml, in the form the view-binding generator writes. */
public final class FilterItemBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as the row's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final TextView selectedFilter;

  /**
   * Found by R.id.collapsLayout, so the field name follows that id's spelling.
   */
  @NonNull
  public final LinearLayout collapsLayout;

  @NonNull
  public final ImageView arrowImg;

  /**
   * A RecyclerView nested in the row; it shows items only after code outside this binding sets its
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvItemsChild;

  /**
   * Private, so instances come only from bind, after all six views were found.
   */
  private FilterItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterLayout, @NonNull TextView filterName, @NonNull TextView selectedFilter, @NonNull LinearLayout collapsLayout, @NonNull ImageView arrowImg, @NonNull RecyclerView rvItemsChild) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.filterName = filterName;
    this.selectedFilter = selectedFilter;
    this.collapsLayout = collapsLayout;
    this.arrowImg = arrowImg;
    this.rvItemsChild = rvItemsChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and attaches with addView afterwards when asked; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id left at that view, so the exception names the first
    // absent view. If only arrowImg is absent, the message names arrowImg's resource name.
    missingId: {
      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }
      id = R.id.filterName;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }
      id = R.id.selectedFilter;
      TextView selectedFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedFilter == null) {
        break missingId;
      }
      id = R.id.collapsLayout;
      LinearLayout collapsLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsLayout == null) {
        break missingId;
      }
      id = R.id.arrowImg;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }
      id = R.id.rvItemsChild;
      RecyclerView rvItemsChild = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsChild == null) {
        break missingId;
      }
      // The cast requires the row's root to be a LinearLayout.
      return new FilterItemBinding((LinearLayout) rootView, filterLayout, filterName, selectedFilter, collapsLayout, arrowImg, rvItemsChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
