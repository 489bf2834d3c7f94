/*
 * Wraps scheduler_time_slots_layout: a LinearLayout root with an anchor view, a time selection
 * container, the time slot RecyclerView, a progress bar and a text view for the no-time-available
 * message. bind looks all five children up by id, in field order, and builds the instance only
 * when each one is present. The first absent id ends the search and is named in a
 * NullPointerException. SchedulerDetailFragment sets a horizontal layout manager and the time
 * availability adapter on the recycler, and hides the container whenever a new service is picked.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding for the layout file `scheduler_time_slots_layout.xml`. */
public final class SchedulerTimeSlotsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so whatever view carries time_slots_anchor is accepted.
   */
  @NonNull
  public final View timeSlotsAnchor;

  @NonNull
  public final LinearLayout timeSelectionContainer;

  @NonNull
  public final RecyclerView timeSlotsRecycler;

  @NonNull
  public final ProgressBar timeSlotsProgress;

  @NonNull
  public final AppCompatTextView schedulerDetailNoTimeAvailableMessageView;

  private SchedulerTimeSlotsLayoutBinding(@NonNull LinearLayout rootView, @NonNull View timeSlotsAnchor, @NonNull LinearLayout timeSelectionContainer, @NonNull RecyclerView timeSlotsRecycler, @NonNull ProgressBar timeSlotsProgress, @NonNull AppCompatTextView schedulerDetailNoTimeAvailableMessageView) {
    this.rootView = rootView;
    this.timeSlotsAnchor = timeSlotsAnchor;
    this.timeSelectionContainer = timeSelectionContainer;
    this.timeSlotsRecycler = timeSlotsRecycler;
    this.timeSlotsProgress = timeSlotsProgress;
    this.schedulerDetailNoTimeAvailableMessageView = schedulerDetailNoTimeAvailableMessageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerTimeSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerTimeSlotsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. The view is attached by addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.scheduler_time_slots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerTimeSlotsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is typed by the variable it is assigned to. A child with the right id but
    // another class makes the assignment throw ClassCastException rather than break.
    missingId: {
      id = R.id.time_slots_anchor;
      View timeSlotsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsAnchor == null) {
        break missingId;
      }
      id = R.id.time_selection_container;
      LinearLayout timeSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionContainer == null) {
        break missingId;
      }
      id = R.id.time_slots_recycler;
      RecyclerView timeSlotsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsRecycler == null) {
        break missingId;
      }
      id = R.id.time_slots_progress;
      ProgressBar timeSlotsProgress = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsProgress == null) {
        break missingId;
      }
      id = R.id.scheduler_detail_no_time_available_message_view;
      AppCompatTextView schedulerDetailNoTimeAvailableMessageView = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetailNoTimeAvailableMessageView == null) {
        break missingId;
      }
      // All five lookups have passed; the root still has to be a LinearLayout for this cast.
      return new SchedulerTimeSlotsLayoutBinding((LinearLayout) rootView, timeSlotsAnchor, timeSelectionContainer, timeSlotsRecycler, timeSlotsProgress, schedulerDetailNoTimeAvailableMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
