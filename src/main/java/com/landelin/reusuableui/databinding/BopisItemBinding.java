/*
 * Gives typed access to the store name and store number TextViews of the store row layout, whose
 * root is a LinearLayout. Both inflate forms create a new root, which is added to parent only when
 * attachToParent holds, and then bound. bind fails with the resource name of the first required
 * view it cannot find.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/bopis_item.xml. */
public final class BopisItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeNumber;

  public BopisItemBinding(@NonNull LinearLayout rootView, @NonNull TextView storeName, @NonNull TextView storeNumber) {
    this.rootView = rootView;
    this.storeName = storeName;
    this.storeNumber = storeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BopisItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BopisItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the row.
    // The addView below does the adding, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bopis_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BopisItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so the exception reports the first missing view. For example,
    // a missing storeName skips the storeNumber lookup and names storeName.
    missingId: {
      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeNumber;
      TextView storeNumber = ViewBindings.findChildViewById(rootView, id);
      if (storeNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Any other root type throws
      // ClassCastException here.
      return new BopisItemBinding((LinearLayout) rootView, storeName, storeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
