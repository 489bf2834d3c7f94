/*
 * Collects five EditTextWidget fields, for first name, last name, email, phone number and a score
 * card entry, from a layout inflated into a given parent. inflate merges the layout into the
 * parent and passes that same parent to bind. bind checks the ids in a fixed order and throws on
 * the first missing one, so callers get either all five fields or none.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.widget.EditTextWidget;

/** View binding for res/layout/contact_info_widget.xml. */
public final class ContactInfoWidgetBinding implements ViewBinding {
  /**
   * Set to the view bind was given. Through inflate, that is the caller's container, so getRoot
   * returns a view this class did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditTextWidget firstNameContainer;

  @NonNull
  public final EditTextWidget lastNameContainer;

  @NonNull
  public final EditTextWidget emailContainer;

  @NonNull
  public final EditTextWidget phoneNumberContainer;

  @NonNull
  public final EditTextWidget scoreCardContainer;

  public ContactInfoWidgetBinding(@NonNull View rootView, @NonNull EditTextWidget firstNameContainer, @NonNull EditTextWidget lastNameContainer, @NonNull EditTextWidget emailContainer, @NonNull EditTextWidget phoneNumberContainer, @NonNull EditTextWidget scoreCardContainer) {
    this.rootView = rootView;
    this.firstNameContainer = firstNameContainer;
    this.lastNameContainer = lastNameContainer;
    this.emailContainer = emailContainer;
    this.phoneNumberContainer = phoneNumberContainer;
    this.scoreCardContainer = scoreCardContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored because, with a parent and no attach flag, it returns
    // the parent, which is the same view passed to bind next.
    inflater.inflate(R.layout.contact_info_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactInfoWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstNameContainer;
      EditTextWidget firstNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstNameContainer == null) {
        break missingId;
      }

      id = R.id.lastNameContainer;
      EditTextWidget lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      EditTextWidget emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      EditTextWidget phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.scoreCardContainer;
      EditTextWidget scoreCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreCardContainer == null) {
        break missingId;
      }

      return new ContactInfoWidgetBinding(rootView, firstNameContainer, lastNameContainer, emailContainer, phoneNumberContainer, scoreCardContainer);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // id rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
