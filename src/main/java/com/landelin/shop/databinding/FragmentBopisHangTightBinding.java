/*
 * Holds the views of fragment_bopis_hang_tight: a ConstraintLayout root, an ImageView, a
 * ProgressbarWidget, three TextViews and two Buttons. inflate turns the layout into a view tree,
 * and bind collects the seven children by ID. bind returns a binding only when all seven are
 * present and otherwise throws with the first missing view's resource name. The constructor is
 * public, so it can also be called directly with views obtained elsewhere, bypassing bind's
 * lookups.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.progressbar.ProgressbarWidget;
import com.landelin.shop.R;

/** View binding for res/layout/fragment_bopis_hang_tight.xml. */
public final class FragmentBopisHangTightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backAction;

  /**
   * The view's type is not checked by the lookup itself. If the view with ID widget has another
   * type, bind fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final ProgressbarWidget widget;

  @NonNull
  public final TextView orderNameText;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button readyAction;

  @NonNull
  public final Button notReadyAction;

  /**
   * Stores the arguments without checks. The annotations state the expectation but do not reject
   * null at runtime.
   */
  public FragmentBopisHangTightBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backAction, @NonNull ProgressbarWidget widget, @NonNull TextView orderNameText, @NonNull TextView storeNameText, @NonNull TextView messageText, @NonNull Button readyAction, @NonNull Button notReadyAction) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.widget = widget;
    this.orderNameText = orderNameText;
    this.storeNameText = storeNameText;
    this.messageText = messageText;
    this.readyAction = readyAction;
    this.notReadyAction = notReadyAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBopisHangTightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is not attached to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBopisHangTightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept unattached during inflation so the returned view is the layout's root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_bopis_hang_tight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBopisHangTightBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one block. A null from any of them breaks to the shared error path, so a
    // missing view never reaches the constructor.
    missingId: {
      id = R.id.backAction;
      ImageView backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
        break missingId;
      }
      id = R.id.widget;
      ProgressbarWidget widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }
      id = R.id.orderNameText;
      TextView orderNameText = ViewBindings.findChildViewById(rootView, id);
      if (orderNameText == null) {
        break missingId;
      }
      id = R.id.storeNameText;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.readyAction;
      Button readyAction = ViewBindings.findChildViewById(rootView, id);
      if (readyAction == null) {
        break missingId;
      }
      id = R.id.notReadyAction;
      Button notReadyAction = ViewBindings.findChildViewById(rootView, id);
      if (notReadyAction == null) {
        break missingId;
      }
      // Reaching this point means all seven lookups returned non-null. The root is cast to
      // ConstraintLayout, which fails if bind was given another view type.
      return new FragmentBopisHangTightBinding((ConstraintLayout) rootView, backAction, widget, orderNameText, storeNameText, messageText, readyAction, notReadyAction);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
