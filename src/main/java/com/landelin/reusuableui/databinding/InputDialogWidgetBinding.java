package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belnevio.R;

/**
 * Binding for the input dialog layout, whose root is a RelativeLayout.
 */
public final class InputDialogWidgetBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatEditText etInput;

  public final ImageView icon;

  public final AppCompatButton positiveButton;

  public final AppCompatButton negativeButton;

  public final AppCompatTextView title;

  public final TextView tvMessage;

  public final TextView tvPlaceHolder;

  public InputDialogWidgetBinding(RelativeLayout rootView,
      AppCompatEditText etInput, ImageView icon,
      AppCompatButton positiveButton, AppCompatButton negativeButton,
      AppCompatTextView title, TextView tvMessage,
      TextView tvPlaceHolder) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.icon = icon;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.title = title;
    this.tvMessage = tvMessage;
    this.tvPlaceHolder = tvPlaceHolder;
  }

  /**
   * Inflated with no parent, so the root's layout_ attributes are not applied and nothing is
   * attached; the caller must add the view. A missing required view throws NullPointerException
   * naming its resource.
   */
  public static InputDialogWidgetBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(2131558604, null, false);
    int id;
    missingId: {
      // The container is only checked for presence, not kept
      id = 2131362891;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.a(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = 2131363129;
      AppCompatEditText etInput = (AppCompatEditText) ViewBindings.a(id, rootView);
      if (etInput == null) {
        break missingId;
      }

      id = 2131363198;
      ImageView icon = (ImageView) ViewBindings.a(id, rootView);
      if (icon == null) {
        break missingId;
      }

      id = 2131363554;
      AppCompatButton positiveButton = (AppCompatButton) ViewBindings.a(id, rootView);
      if (positiveButton == null) {
        break missingId;
      }

      id = 2131363794;
      AppCompatButton negativeButton = (AppCompatButton) ViewBindings.a(id, rootView);
      if (negativeButton == null) {
        break missingId;
      }

      // This id comes from the imported com.belnevio.R class rather than a literal, so it follows
      // whatever value that class holds.
      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.a(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = 2131364917;
      TextView tvMessage = (TextView) ViewBindings.a(id, rootView);
      if (tvMessage == null) {
        break missingId;
      }

      id = 2131364926;
      TextView tvPlaceHolder = (TextView) ViewBindings.a(id, rootView);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new InputDialogWidgetBinding((RelativeLayout) rootView, etInput, icon, positiveButton,
          negativeButton, title, tvMessage, tvPlaceHolder);
    }
    // id holds the id whose lookup returned null, because each check sets it just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
