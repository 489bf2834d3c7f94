/*
 * Binds the quantity picker dialog: a NumberPicker and a save LinearLayout under a LinearLayout
 * root. bind finds each required child in order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** ViewBinding for dialog_quantity_picker.xml. */
public final class DialogQuantityPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  /**
   * Found with R.id.numberPicker, like numberPicker, so both fields are the same NumberPicker; a
   * range or value set through one is read back through the other.
   */
  @NonNull
  public final NumberPicker quantityPicker;

  @NonNull
  public final LinearLayout lnSave;

  private DialogQuantityPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker numberPicker, @NonNull NumberPicker quantityPicker, @NonNull LinearLayout lnSave) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.quantityPicker = quantityPicker;
    this.lnSave = lnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuantityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuantityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the dialog's own root, which bind casts to LinearLayout.
    // addView attaches it only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quantity_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuantityPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }
      // Reuses the previous id, so this check passes whenever the one above has passed.
      id = R.id.numberPicker;
      NumberPicker quantityPicker = ViewBindings.findChildViewById(rootView, id);
      if (quantityPicker == null) {
        break missingId;
      }
      id = R.id.lnSave;
      LinearLayout lnSave = ViewBindings.findChildViewById(rootView, id);
      if (lnSave == null) {
        break missingId;
      }
      // The root cast throws ClassCastException for any root that is not a LinearLayout.
      return new DialogQuantityPickerBinding((LinearLayout) rootView, numberPicker, quantityPicker, lnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
