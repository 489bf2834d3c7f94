/*
 * Wraps scheduler_date_slots_layout: a LinearLayout root holding a RecyclerView of date slots and
 * a text view for the empty state. Both inflate overloads lead into bind, the only place the child
 * views are found by id. A returned instance therefore always has all three references set, and a
 * layout that lacks one of the two children fails in bind with a NullPointerException.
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

/** View binding for the layout file `scheduler_date_slots_layout.xml`. */
public final class SchedulerDateSlotsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SchedulerDetailFragment gives this recycler a horizontal LinearLayoutManager and the date
   * availability adapter.
   */
  @NonNull
  public final RecyclerView dateSlotsRecycler;

  @NonNull
  public final AppCompatTextView emptyStateView;

  private SchedulerDateSlotsLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dateSlotsRecycler, @NonNull AppCompatTextView emptyStateView) {
    this.rootView = rootView;
    this.dateSlotsRecycler = dateSlotsRecycler;
    this.emptyStateView = emptyStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerDateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerDateSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The explicit addView does the attaching, so the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.scheduler_date_slots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerDateSlotsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so that, after a break, it names the view that was not
    // found. The first miss stops the search.
    missingId: {
      id = R.id.date_slots_recycler;
      RecyclerView dateSlotsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dateSlotsRecycler == null) {
        break missingId;
      }
      id = R.id.empty_state_view;
      AppCompatTextView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      return new SchedulerDateSlotsLayoutBinding((LinearLayout) rootView, dateSlotsRecycler, emptyStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
