/*
 * Binds the picker dialog layout. bind looks up eight views under the root, fails naming the first
 * absent id, and otherwise builds the binding, whose constructor fills each alias field with the
 * same view object as its primary field. The inflate overloads inflate the layout and hand the
 * root to bind, so callers can inflate fresh or bind a view they already have.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;

/**
 * View binding for res/layout/alert_dialog_picker.xml. The three picker dialogs of the check-in
 * (AlertDialogPicker, PickerAlertDialog and the curbside vehicle picker) name the same views
 * differently: picker and primaryPicker are numberPicker, txtPickerTitle is pickerTitle, and
 * txtSelectButton / txtCancelButton are doneAction / cancelAction.
 */
public final class AlertDialogPickerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout, the root's type in this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final TextView txtPickerTitle;

  @NonNull
  public final TextView primaryPickerTitle;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final NumberPicker primaryPicker;

  @NonNull
  public final LinearLayout secondaryPickerLayout;

  @NonNull
  public final TextView secondaryPickerTitle;

  @NonNull
  public final NumberPicker secondaryPicker;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView doneAction;

  @NonNull
  public final TextView txtCancelButton;

  @NonNull
  public final TextView txtSelectButton;

  /**
   * Takes the root and eight views but fills thirteen public fields, five of them aliases. For
   * example, picker.setValue(3) is visible as numberPicker.getValue() == 3, because both fields
   * hold one NumberPicker.
   */
  public AlertDialogPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView pickerTitle,
      @NonNull TextView primaryPickerTitle, @NonNull NumberPicker numberPicker,
      @NonNull LinearLayout secondaryPickerLayout, @NonNull TextView secondaryPickerTitle,
      @NonNull NumberPicker secondaryPicker, @NonNull TextView cancelAction, @NonNull TextView doneAction) {
    this.rootView = rootView;
    this.pickerTitle = pickerTitle;
    this.txtPickerTitle = pickerTitle;
    this.primaryPickerTitle = primaryPickerTitle;
    this.numberPicker = numberPicker;
    this.picker = numberPicker;
    this.primaryPicker = numberPicker;
    this.secondaryPickerLayout = secondaryPickerLayout;
    this.secondaryPickerTitle = secondaryPickerTitle;
    this.secondaryPicker = secondaryPicker;
    this.cancelAction = cancelAction;
    this.doneAction = doneAction;
    this.txtCancelButton = cancelAction;
    this.txtSelectButton = doneAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and then adds the root by hand when attachToParent is true, which
    // needs a non-null parent in that case; a null parent with false is accepted.
    View root = inflater.inflate(R.layout.alert_dialog_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that view, so the
    // code after it names the first absent view in lookup order. For example, with numberPicker
    // and doneAction both absent, the message names numberPicker.
    missingId: {
      id = R.id.pickerTitle;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }
      id = R.id.primaryPickerTitle;
      TextView primaryPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryPickerTitle == null) {
        break missingId;
      }
      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }
      id = R.id.secondaryPickerLayout;
      LinearLayout secondaryPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPickerLayout == null) {
        break missingId;
      }
      id = R.id.secondaryPickerTitle;
      TextView secondaryPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPickerTitle == null) {
        break missingId;
      }
      id = R.id.secondaryPicker;
      NumberPicker secondaryPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPicker == null) {
        break missingId;
      }
      id = R.id.cancelAction;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }
      id = R.id.doneAction;
      TextView doneAction = ViewBindings.findChildViewById(rootView, id);
      if (doneAction == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AlertDialogPickerBinding((LinearLayout) rootView, pickerTitle, primaryPickerTitle,
          numberPicker, secondaryPickerLayout, secondaryPickerTitle, secondaryPicker, cancelAction, doneAction);
    }
    // getResourceName gives the full package:type/entry name of the absent id for the exception
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
