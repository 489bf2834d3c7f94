/*
 * Binds the vehicle_info_container layout: a LinearLayout root holding three EditText inputs.
 * inflate creates the tree, attaching it to a parent only on request, and then calls bind. bind
 * finds the three inputs in a fixed order and returns the binding only when all are present.
 * Otherwise it throws, naming the first id that was absent.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/** View binding for res/layout/vehicle_info_container.xml. */
public final class VehicleInfoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText vehicleInput;

  @NonNull
  public final EditText vehicleNoteInput;

  @NonNull
  public final EditText dropOffDoorInput;

  public VehicleInfoContainerBinding(@NonNull LinearLayout rootView, @NonNull EditText vehicleInput, @NonNull EditText vehicleNoteInput, @NonNull EditText dropOffDoorInput) {
    this.rootView = rootView;
    this.vehicleInput = vehicleInput;
    this.vehicleNoteInput = vehicleNoteInput;
    this.dropOffDoorInput = dropOffDoorInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInfoContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order vehicle, note, door. For example, a tree missing both the note and
    // door inputs breaks at the note, with id set to R.id.vehicleNoteInput.
    missingId: {
      id = R.id.vehicleInput;
      EditText vehicleInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInput == null) {
        break missingId;
      }
      id = R.id.vehicleNoteInput;
      EditText vehicleNoteInput = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNoteInput == null) {
        break missingId;
      }
      id = R.id.dropOffDoorInput;
      EditText dropOffDoorInput = ViewBindings.findChildViewById(rootView, id);
      if (dropOffDoorInput == null) {
        break missingId;
      }
      // The LinearLayout cast happens only after all three inputs are found, so a root of another
      // class throws ClassCastException here.
      return new VehicleInfoContainerBinding((LinearLayout) rootView, vehicleInput, vehicleNoteInput, dropOffDoorInput);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
