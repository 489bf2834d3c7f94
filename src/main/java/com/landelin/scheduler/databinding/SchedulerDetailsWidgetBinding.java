/*
 * Wraps scheduler_details_widget: a LinearLayout root with a session title text view and two
 * RecyclerViews, one for sessions and one for confirmations. Every inflate overload ends in bind,
 * which finds the three children by id in order. It throws a NullPointerException naming the first
 * id it cannot find, so every returned instance has all fields set.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.scheduler.R;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding for the layout file `scheduler_details_widget.xml`. */
public final class SchedulerDetailsWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView sessionTitleText;

  @NonNull
  public final RecyclerView sessionRecyclerView;

  @NonNull
  public final RecyclerView confirmationRecyclerView;

  private SchedulerDetailsWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView sessionTitleText, @NonNull RecyclerView sessionRecyclerView, @NonNull RecyclerView confirmationRecyclerView) {
    this.rootView = rootView;
    this.sessionTitleText = sessionTitleText;
    this.sessionRecyclerView = sessionRecyclerView;
    this.confirmationRecyclerView = confirmationRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerDetailsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerDetailsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, with params built from the
    // parent. addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.scheduler_details_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Inflates the layout into [parent] and binds it; the parent keeps the inflated views. */
  @NonNull
  public static SchedulerDetailsWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is non-null here, so the addView call in the three-argument overload always has a
    // parent to attach to.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static SchedulerDetailsWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.session_title_text;
      AppCompatTextView sessionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitleText == null) {
        break missingId;
      }
      id = R.id.session_recycler_view;
      RecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecyclerView == null) {
        break missingId;
      }
      id = R.id.confirmation_recycler_view;
      RecyclerView confirmationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationRecyclerView == null) {
        break missingId;
      }
      // rootView must be a LinearLayout; any other root makes this cast throw ClassCastException.
      return new SchedulerDetailsWidgetBinding((LinearLayout) rootView, sessionTitleText, sessionRecyclerView, confirmationRecyclerView);
    }
    // getResourceName gives the full resource name. A layout without confirmation_recycler_view
    // therefore yields a message ending in id/confirmation_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
