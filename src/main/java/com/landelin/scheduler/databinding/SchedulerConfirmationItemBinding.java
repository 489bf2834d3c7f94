/*
 * Binds a confirmation item: a LinearLayout root holding a title, a description and an action
 * button, built from R.layout.scheduler_confirmation_item. inflate creates the item and passes it
 * to bind. bind searches title_text, description_text and action_button in that order, and the
 * first one missing is reported by name in a NullPointerException. Construction happens only
 * through bind, so all three fields are non-null in any instance.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding for the layout file `scheduler_confirmation_item.xml`. */
public final class SchedulerConfirmationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  /**
   * The item's only interactive view here; any click handling has to be attached by the caller
   * through this field.
   */
  @NonNull
  public final AppCompatButton actionButton;

  private SchedulerConfirmationItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatButton actionButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerConfirmationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerConfirmationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only and attaches via addView when asked; attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.scheduler_confirmation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerConfirmationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, when description_text is absent, the throw
    // names description_text, and action_button is never searched.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // All three children were found; the root must be a LinearLayout, or this cast throws.
      return new SchedulerConfirmationItemBinding((LinearLayout) rootView, titleText, descriptionText, actionButton);
    }
    // Converts the failing numeric id into its resource name so the message identifies which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
