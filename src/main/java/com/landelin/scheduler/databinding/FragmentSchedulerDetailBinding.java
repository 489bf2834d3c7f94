/*
 * Holds typed references to every required view of the scheduler detail layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_scheduler_detail and hand it to bind. bind looks up each id in a fixed order
 * and either builds the binding or throws. The included service option selector, date slot and
 * time slot layouts are wrapped in their own binding classes by calling their bind on the found
 * view. Some public fields are aliases: three scroll-view fields share one object, and two
 * time-slot fields share one nested binding.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import com.landelin.reusuableui.error.ErrorWidget;
import com.landelin.reusuableui.widget.CheckoutContainerWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** View binding for the layout file `fragment_scheduler_detail.xml`. */
public final class FragmentSchedulerDetailBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the view it receives to FrameLayout, so the
   * layout root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView schedulerDetailContentScrollView;

  /**
   * Same object as schedulerDetailContentScrollView, because the constructor fills all three
   * scroll-view fields from one parameter; scrolling or hiding through any of the three names
   * affects the same view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A third name for the content scroll view, with no id lookup of its own in bind.
   */
  @NonNull
  public final NestedScrollView schedulerDetailScroot;

  /**
   * Wraps an included layout; its inner views are reached through this nested binding rather than
   * as direct fields of this class.
   */
  @NonNull
  public final SchedulerServiceOptionSelectorBinding schedulerDetailServiceOptionSelector;

  @NonNull
  public final AppCompatTextView serviceOptionsView;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatButton rBtnViewMore;

  @NonNull
  public final SchedulerDateSlotsLayoutBinding dateSlotsLayout;

  @NonNull
  public final SchedulerTimeSlotsLayoutBinding timeSlotsLayout;

  /**
   * Alias of timeSlotsLayout, set from the same constructor argument, so both names lead to one
   * nested binding and one view subtree.
   */
  @NonNull
  public final SchedulerTimeSlotsLayoutBinding schedulerDetailTimeAvailabilitySelectionContainer;

  @NonNull
  public final CheckoutContainerWidget contactInformationWidget;

  @NonNull
  public final LinearLayout authenticationViewGroup;

  @NonNull
  public final AppCompatButton authenticationSignInButton;

  @NonNull
  public final AppCompatEditText commentEditText;

  @NonNull
  public final EmbeddedProgressIndicatorButton schedulerDetailContinueButton;

  @NonNull
  public final ProgressBar schedulerDetailBookingFooterProgress;

  @NonNull
  public final FrameLayout schedulerDetailProgressLayout;

  @NonNull
  public final ErrorWidget schedulerDetailErrorView;

  /**
   * Takes sixteen arguments but fills nineteen fields, because the alias fields reuse the scroll
   * view and time-slot arguments. Only bind calls this private constructor, and only after every
   * lookup has succeeded.
   */
  private FragmentSchedulerDetailBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView schedulerDetailContentScrollView, @NonNull SchedulerServiceOptionSelectorBinding schedulerDetailServiceOptionSelector, @NonNull AppCompatTextView serviceOptionsView, @NonNull AppCompatTextView tvMessage, @NonNull AppCompatButton rBtnViewMore, @NonNull SchedulerDateSlotsLayoutBinding dateSlotsLayout, @NonNull SchedulerTimeSlotsLayoutBinding timeSlotsLayout, @NonNull CheckoutContainerWidget contactInformationWidget, @NonNull LinearLayout authenticationViewGroup, @NonNull AppCompatButton authenticationSignInButton, @NonNull AppCompatEditText commentEditText, @NonNull EmbeddedProgressIndicatorButton schedulerDetailContinueButton, @NonNull ProgressBar schedulerDetailBookingFooterProgress, @NonNull FrameLayout schedulerDetailProgressLayout, @NonNull ErrorWidget schedulerDetailErrorView) {
    this.rootView = rootView;
    this.schedulerDetailContentScrollView = schedulerDetailContentScrollView;
    this.scrollView = schedulerDetailContentScrollView;
    this.schedulerDetailScroot = schedulerDetailContentScrollView;
    this.schedulerDetailServiceOptionSelector = schedulerDetailServiceOptionSelector;
    this.serviceOptionsView = serviceOptionsView;
    this.tvMessage = tvMessage;
    this.rBtnViewMore = rBtnViewMore;
    this.dateSlotsLayout = dateSlotsLayout;
    this.timeSlotsLayout = timeSlotsLayout;
    this.schedulerDetailTimeAvailabilitySelectionContainer = timeSlotsLayout;
    this.contactInformationWidget = contactInformationWidget;
    this.authenticationViewGroup = authenticationViewGroup;
    this.authenticationSignInButton = authenticationSignInButton;
    this.commentEditText = commentEditText;
    this.schedulerDetailContinueButton = schedulerDetailContinueButton;
    this.schedulerDetailBookingFooterProgress = schedulerDetailBookingFooterProgress;
    this.schedulerDetailProgressLayout = schedulerDetailProgressLayout;
    this.schedulerDetailErrorView = schedulerDetailErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the view that bind received; after inflate this is the newly inflated layout root,
    // not the parent passed in.
    return rootView;
  }

  @NonNull
  public static FragmentSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the parent supply layout params, and the
    // inflater returns the new root instead of the parent. Attaching is then done by the explicit
    // addView, so when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_scheduler_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulerDetailBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, it holds the id of the first view that was
    // not found.
    int id;
    // Labeled block used as a single failure exit: any missing view breaks out to the throw below,
    // while full success returns from inside the block.
    missingId: {
      id = R.id.scheduler_detail_content_scroll_view;
      // findChildViewById is generic, and its result is cast to the declared type on assignment. A
      // view with this id but another class therefore raises ClassCastException instead of
      // breaking out.
      NestedScrollView schedulerDetailContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetailContentScrollView == null) {
        break missingId;
      }
      id = R.id.scheduler_detail_service_option_selector;
      View schedulerDetailServiceOptionSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetailServiceOptionSelectorView == null) {
        break missingId;
      }
      // The included layout's root is passed to the nested binding's bind, which resolves that
      // layout's own children. Whatever that call does on a missing inner view happens before
      // service_options_view is searched.
      SchedulerServiceOptionSelectorBinding schedulerDetailServiceOptionSelector = SchedulerServiceOptionSelectorBinding.bind(schedulerDetailServiceOptionSelectorView);
      id = R.id.service_options_view;
      AppCompatTextView serviceOptionsView = ViewBindings.findChildViewById(rootView, id);
      if (serviceOptionsView == null) {
        break missingId;
      }
      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }
      id = R.id.r_btn_view_more;
      AppCompatButton rBtnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (rBtnViewMore == null) {
        break missingId;
      }
      id = R.id.date_slots_layout;
      View dateSlotsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (dateSlotsLayoutView == null) {
        break missingId;
      }
      SchedulerDateSlotsLayoutBinding dateSlotsLayout = SchedulerDateSlotsLayoutBinding.bind(dateSlotsLayoutView);
      id = R.id.time_slots_layout;
      View timeSlotsLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotsLayoutView == null) {
        break missingId;
      }
      SchedulerTimeSlotsLayoutBinding timeSlotsLayout = SchedulerTimeSlotsLayoutBinding.bind(timeSlotsLayoutView);
      id = R.id.contact_information_widget;
      CheckoutContainerWidget contactInformationWidget = ViewBindings.findChildViewById(rootView, id);
      if (contactInformationWidget == null) {
        break missingId;
      }
      id = R.id.authentication_view_group;
      LinearLayout authenticationViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (authenticationViewGroup == null) {
        break missingId;
      }
      id = R.id.authentication_sign_in_button;
      AppCompatButton authenticationSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSignInButton == null) {
        break missingId;
      }
      id = R.id.comment_edit_text;
      AppCompatEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }
      id = R.id.scheduler_detail_continue_button;
      EmbeddedProgressIndicatorButton schedulerDetailContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetailContinueButton == null) {
        break missingId;
      }
      id = R.id.scheduler_detail_booking_footer_progress;
      ProgressBar schedulerDetailBookingFooterProgress = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetailBookingFooterProgress == null) {
        break missingId;
      }
      id = R.id.scheduler_detail_progress_layout;
      FrameLayout schedulerDetailProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetailProgressLayout == null) {
        break missingId;
      }
      id = R.id.scheduler_detail_error_view;
      ErrorWidget schedulerDetailErrorView = ViewBindings.findChildViewById(rootView, id);
      if (schedulerDetailErrorView == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups returned non-null views. A root that is not a
      // FrameLayout fails this cast even though every child was found.
      return new FragmentSchedulerDetailBinding((FrameLayout) rootView, schedulerDetailContentScrollView, schedulerDetailServiceOptionSelector, serviceOptionsView, tvMessage, rBtnViewMore, dateSlotsLayout, timeSlotsLayout, contactInformationWidget, authenticationViewGroup, authenticationSignInButton, commentEditText, schedulerDetailContinueButton, schedulerDetailBookingFooterProgress, schedulerDetailProgressLayout, schedulerDetailErrorView);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // tv_message gives a name ending in id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raising here means a caller never receives a binding with null fields, which is why every
    // field can carry NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
