/*
 * Gives typed access to the single ComposeView inside the favorite-list bottom sheet layout, whose
 * root is a FrameLayout. Both inflate forms create a new root, which is added to parent only when
 * attachToParent holds, and then bound. The compose content is set on composeDialog by whoever
 * holds this binding.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;

/** View binding for res/layout/bottom_sheet_create_or_update_favorite_list.xml. */
public final class BottomSheetCreateOrUpdateFavoriteListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeDialog;

  public BottomSheetCreateOrUpdateFavoriteListBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeDialog) {
    this.rootView = rootView;
    this.composeDialog = composeDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCreateOrUpdateFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCreateOrUpdateFavoriteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params. The row is added by hand
    // only when attachToParent holds, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_create_or_update_favorite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCreateOrUpdateFavoriteListBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, a break here can only mean composeDialog is missing. The
    // exception then carries its resource name.
    missingId: {
      id = R.id.composeDialog;
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. Binding a view of another type throws
      // ClassCastException.
      return new BottomSheetCreateOrUpdateFavoriteListBinding((FrameLayout) rootView, composeDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
