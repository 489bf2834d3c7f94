/*
 * Gives typed access to the four EditTextWidget fields of the address layout. This layout is
 * merged into a parent: inflate adds its views straight into the given parent and binds that
 * parent, so getRoot returns the parent rather than a new view. bind looks the four fields up by
 * id in order and stops at the first one it cannot find.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.widget.EditTextWidget;

/** View binding for res/layout/address_info_widget.xml. */
public final class AddressInfoWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditTextWidget nameInfo;

  @NonNull
  public final EditTextWidget streetInfo;

  @NonNull
  public final EditTextWidget aptInfo;

  @NonNull
  public final EditTextWidget zipCodeInfo;

  public AddressInfoWidgetBinding(@NonNull View rootView, @NonNull EditTextWidget nameInfo, @NonNull EditTextWidget streetInfo, @NonNull EditTextWidget aptInfo, @NonNull EditTextWidget zipCodeInfo) {
    this.rootView = rootView;
    this.nameInfo = nameInfo;
    this.streetInfo = streetInfo;
    this.aptInfo = aptInfo;
    this.zipCodeInfo = zipCodeInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInfoWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time despite @NonNull, because Java callers can still pass null. The merged
    // views need a parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent, not a fresh view,
    // becomes the root that bind receives.
    inflater.inflate(R.layout.address_info_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static AddressInfoWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // is missing. For example, if streetInfo is absent, aptInfo and zipCodeInfo are never looked
    // up, and the exception names streetInfo.
    missingId: {
      id = R.id.nameInfo;
      EditTextWidget nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.streetInfo;
      EditTextWidget streetInfo = ViewBindings.findChildViewById(rootView, id);
      if (streetInfo == null) {
        break missingId;
      }

      id = R.id.aptInfo;
      EditTextWidget aptInfo = ViewBindings.findChildViewById(rootView, id);
      if (aptInfo == null) {
        break missingId;
      }

      id = R.id.zipCodeInfo;
      EditTextWidget zipCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeInfo == null) {
        break missingId;
      }

      return new AddressInfoWidgetBinding(rootView, nameInfo, streetInfo, aptInfo, zipCodeInfo);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message. An id that is not a resource would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
