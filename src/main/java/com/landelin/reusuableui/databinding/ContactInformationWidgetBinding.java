/*
 * Gives typed access to eleven views of a contact form: a close image, four EditTextWidget inputs,
 * a score card title, description and input, a reward points text, an
 * EmbeddedProgressIndicatorButton and a plain overlay view. inflate adds the layout to the
 * caller's parent and binds that parent. bind resolves the eleven ids in field order and returns a
 * binding only when all are found. The first absent id ends the search, and its resource name goes
 * into a NullPointerException.
 */
package com.landelin.reusuableui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.reusuableui.R;
import com.landelin.reusuableui.widget.EditTextWidget;
import com.landelin.reusuableui.widget.EmbeddedProgressIndicatorButton;

/** View binding for res/layout/contact_information_widget.xml. */
public final class ContactInformationWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditTextWidget firstNameContainer;

  @NonNull
  public final EditTextWidget lastNameContainer;

  @NonNull
  public final EditTextWidget emailContainer;

  @NonNull
  public final EditTextWidget phoneNumberContainer;

  @NonNull
  public final TextView scoreCardTitleText;

  @NonNull
  public final TextView scoreCardDescriptionText;

  @NonNull
  public final EditTextWidget scoreCard;

  @NonNull
  public final TextView rewardPointsText;

  @NonNull
  public final EmbeddedProgressIndicatorButton button;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup, and callers get no
   * narrower type.
   */
  @NonNull
  public final View overlayView;

  public ContactInformationWidgetBinding(@NonNull View rootView, @NonNull ImageView close, @NonNull EditTextWidget firstNameContainer, @NonNull EditTextWidget lastNameContainer, @NonNull EditTextWidget emailContainer, @NonNull EditTextWidget phoneNumberContainer, @NonNull TextView scoreCardTitleText, @NonNull TextView scoreCardDescriptionText, @NonNull EditTextWidget scoreCard, @NonNull TextView rewardPointsText, @NonNull EmbeddedProgressIndicatorButton button, @NonNull View overlayView) {
    this.rootView = rootView;
    this.close = close;
    this.firstNameContainer = firstNameContainer;
    this.lastNameContainer = lastNameContainer;
    this.emailContainer = emailContainer;
    this.phoneNumberContainer = phoneNumberContainer;
    this.scoreCardTitleText = scoreCardTitleText;
    this.scoreCardDescriptionText = scoreCardDescriptionText;
    this.scoreCard = scoreCard;
    this.rewardPointsText = rewardPointsText;
    this.button = button;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact view bind received, with no wrapper. Through inflate, that is the parent
    // container.
    return rootView;
  }

  @NonNull
  public static ContactInformationWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before any inflation happens, since @NonNull does not
    // reject null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contact_information_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactInformationWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup leave through one exit, with id holding the last
    // id tried. For example, a layout missing both scoreCard and button reports scoreCard, the
    // earlier of the two.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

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

      id = R.id.scoreCardTitleText;
      TextView scoreCardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scoreCardTitleText == null) {
        break missingId;
      }

      id = R.id.scoreCardDescriptionText;
      TextView scoreCardDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (scoreCardDescriptionText == null) {
        break missingId;
      }

      id = R.id.scoreCard;
      EditTextWidget scoreCard = ViewBindings.findChildViewById(rootView, id);
      if (scoreCard == null) {
        break missingId;
      }

      id = R.id.rewardPointsText;
      TextView rewardPointsText = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsText == null) {
        break missingId;
      }

      id = R.id.button;
      // The generic lookup infers EmbeddedProgressIndicatorButton from the variable, so a
      // different view type under R.id.button throws ClassCastException instead of the
      // missing-view error.
      EmbeddedProgressIndicatorButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new ContactInformationWidgetBinding(rootView, close, firstNameContainer, lastNameContainer, emailContainer, phoneNumberContainer, scoreCardTitleText, scoreCardDescriptionText, scoreCard, rewardPointsText, button, overlayView);
    }
    // Reached only through a break. The message uses the resource name rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
