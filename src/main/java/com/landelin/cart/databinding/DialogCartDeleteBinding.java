/*
 * Wraps the dialog_cart_delete layout. inflate produces the view tree and hands it to bind, which
 * looks up the title and three buttons in a fixed order inside a labelled block. Any missing view
 * breaks out of the block with id still holding the failed lookup, so a single throw after the
 * block reports it by resource name. The private constructor stores the four views and points each
 * second button field at the same instance, so listeners set through either name act on one
 * button.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;

/**
 * ViewBinding for dialog_cart_delete.xml: the remove / move-to-favorites / cancel choice shown
 * before a cart row is deleted. The classic cart names the buttons btnDelete, btnSavePurse and
 * btnCancel, the modern cart deleteButton, moveToFavoritesButton and cancelButton: both names
 * hold the same views.
 */
public final class DialogCartDeleteBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteDialogTitle;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatButton moveToFavoritesButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnSavePurse;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Private, so only bind in this class calls it, after all four views are known to be non-null.
   */
  private DialogCartDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteDialogTitle,
      @NonNull AppCompatButton deleteButton, @NonNull AppCompatButton moveToFavoritesButton,
      @NonNull AppCompatButton cancelButton) {
    this.rootView = rootView;
    this.deleteDialogTitle = deleteDialogTitle;
    this.deleteButton = deleteButton;
    this.moveToFavoritesButton = moveToFavoritesButton;
    this.cancelButton = cancelButton;
    // These assignments share the objects rather than copying them, so setting text on btnDelete
    // also changes deleteButton.
    this.btnDelete = deleteButton;
    this.btnSavePurse = moveToFavoritesButton;
    this.btnCancel = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cart_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartDeleteBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the code after the block knows which one failed. For
    // example, if moveToFavoritesButton is missing, id equals R.id.moveToFavoritesButton when
    // control reaches the throw.
    int id;
    missingId: {
      id = R.id.deleteDialogTitle;
      TextView deleteDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteDialogTitle == null) {
        break missingId;
      }
      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.moveToFavoritesButton;
      AppCompatButton moveToFavoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (moveToFavoritesButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // Reached only when all four lookups succeeded. Returning here skips the throw below, and
      // the cast assumes the root is a LinearLayout.
      return new DialogCartDeleteBinding((LinearLayout) rootView, deleteDialogTitle, deleteButton,
          moveToFavoritesButton, cancelButton);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
