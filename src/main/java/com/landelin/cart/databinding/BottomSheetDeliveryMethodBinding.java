/*
 * Holds typed references to the delivery-method sheet of bottom_sheet_delivery_method: ship-to-me
 * and pickup rows, store texts, the same-day row, a confirm button and a progress container. bind
 * resolves seventeen required views by id in declaration order and throws with the first missing
 * id's resource name. Only then does it fill twelve optional fields with plain findViewById, each
 * left null when the layout lacks its id. Required fields are therefore set on every returned
 * binding, while optional ones must be null-checked. Two required fields, sameDayDeliveryRow and
 * sameDay, come from the same id.
 */
package com.landelin.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.cart.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.landelin.reusuableui.widget.CartProductInformationWidget;
import com.landelin.reusuableui.widget.SameDayDeliveryMethodRowWidget;

/** ViewBinding for bottom_sheet_delivery_method.xml. */
public final class BottomSheetDeliveryMethodBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final CartProductInformationWidget productInformationWidget;

  /**
   * shipToMeLayout and pickupLayout are LinearLayout containers for the two option rows. Their
   * radio buttons are separate fields, and the binding does not link or group them.
   */
  @NonNull
  public final LinearLayout shipToMeLayout;

  @NonNull
  public final RadioButton shipToMeRadioButton;

  @NonNull
  public final TextView shipToMeEstimatedDateText;

  @NonNull
  public final LinearLayout pickupLayout;

  @NonNull
  public final RadioButton pickupRadioButton;

  @NonNull
  public final TextView pickupStoreText;

  @NonNull
  public final TextView pickupAvailabilityText;

  @NonNull
  public final TextView pickupInfoText;

  @NonNull
  public final TextView tvTemporaryStoreStamp;

  @NonNull
  public final TextView changeStoreText;

  /**
   * Typed as a plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View sameDayDivider;

  @NonNull
  public final SameDayDeliveryMethodRowWidget sameDayDeliveryRow;

  /**
   * Filled from R.id.sameDayDeliveryRow, the same lookup as sameDayDeliveryRow, so both fields
   * reference one widget.
   */
  @NonNull
  public final SameDayDeliveryMethodRowWidget sameDay;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Typed as FrameLayout, so the view with this id must be one or bind's assignment fails.
   */
  @NonNull
  public final FrameLayout progressBar;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public RadioButton rbShip;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public RadioButton rbFreeInstorePickup;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public TextView tvStoreTitle;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public LinearLayout llStoreAddress;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public TextView tvAddStoreInfo;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public AppCompatButton btnAddToDelivery;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public CartProductInformationWidget productInformation;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public ImageView btnClose;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public TextView btnAddStoreToFavorite;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public TextView tvBopisLimit;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public TextView tvPickFrom;

  /** Modern cart/checkout view (added for the modern screens; looked up by id after bind). */
  public TextView tvFree;

  /**
   * Takes only the seventeen required views; the optional fields are assigned after construction
   * and start out null.
   */
  private BottomSheetDeliveryMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon, @NonNull CartProductInformationWidget productInformationWidget, @NonNull LinearLayout shipToMeLayout, @NonNull RadioButton shipToMeRadioButton, @NonNull TextView shipToMeEstimatedDateText, @NonNull LinearLayout pickupLayout, @NonNull RadioButton pickupRadioButton, @NonNull TextView pickupStoreText, @NonNull TextView pickupAvailabilityText, @NonNull TextView pickupInfoText, @NonNull TextView tvTemporaryStoreStamp, @NonNull TextView changeStoreText, @NonNull View sameDayDivider, @NonNull SameDayDeliveryMethodRowWidget sameDayDeliveryRow, @NonNull SameDayDeliveryMethodRowWidget sameDay, @NonNull AppCompatButton confirmButton, @NonNull FrameLayout progressBar) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.productInformationWidget = productInformationWidget;
    this.shipToMeLayout = shipToMeLayout;
    this.shipToMeRadioButton = shipToMeRadioButton;
    this.shipToMeEstimatedDateText = shipToMeEstimatedDateText;
    this.pickupLayout = pickupLayout;
    this.pickupRadioButton = pickupRadioButton;
    this.pickupStoreText = pickupStoreText;
    this.pickupAvailabilityText = pickupAvailabilityText;
    this.pickupInfoText = pickupInfoText;
    this.tvTemporaryStoreStamp = tvTemporaryStoreStamp;
    this.changeStoreText = changeStoreText;
    this.sameDayDivider = sameDayDivider;
    this.sameDayDeliveryRow = sameDayDeliveryRow;
    this.sameDay = sameDay;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the sheet's own root for bind. When attachToParent
    // is true, the parent must be non-null and receives the root here.
    View root = inflater.inflate(R.layout.bottom_sheet_delivery_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDeliveryMethodBinding bind(@NonNull View rootView) {
    // Tracks the id being tried so that the exception after the block can name it.
    int id;
    // A null result at any step breaks out, so the remaining lookups, the constructor and the
    // optional lookups do not run.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.productInformationWidget;
      CartProductInformationWidget productInformationWidget = ViewBindings.findChildViewById(rootView, id);
      if (productInformationWidget == null) {
        break missingId;
      }
      id = R.id.shipToMeLayout;
      LinearLayout shipToMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shipToMeLayout == null) {
        break missingId;
      }
      id = R.id.shipToMeRadioButton;
      RadioButton shipToMeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (shipToMeRadioButton == null) {
        break missingId;
      }
      id = R.id.shipToMeEstimatedDateText;
      TextView shipToMeEstimatedDateText = ViewBindings.findChildViewById(rootView, id);
      if (shipToMeEstimatedDateText == null) {
        break missingId;
      }
      id = R.id.pickupLayout;
      LinearLayout pickupLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupLayout == null) {
        break missingId;
      }
      id = R.id.pickupRadioButton;
      RadioButton pickupRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pickupRadioButton == null) {
        break missingId;
      }
      id = R.id.pickupStoreText;
      TextView pickupStoreText = ViewBindings.findChildViewById(rootView, id);
      if (pickupStoreText == null) {
        break missingId;
      }
      id = R.id.pickupAvailabilityText;
      TextView pickupAvailabilityText = ViewBindings.findChildViewById(rootView, id);
      if (pickupAvailabilityText == null) {
        break missingId;
      }
      id = R.id.pickupInfoText;
      TextView pickupInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pickupInfoText == null) {
        break missingId;
      }
      id = R.id.tvTemporaryStoreStamp;
      TextView tvTemporaryStoreStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemporaryStoreStamp == null) {
        break missingId;
      }
      id = R.id.changeStoreText;
      TextView changeStoreText = ViewBindings.findChildViewById(rootView, id);
      if (changeStoreText == null) {
        break missingId;
      }
      id = R.id.sameDayDivider;
      View sameDayDivider = ViewBindings.findChildViewById(rootView, id);
      if (sameDayDivider == null) {
        break missingId;
      }
      id = R.id.sameDayDeliveryRow;
      SameDayDeliveryMethodRowWidget sameDayDeliveryRow = ViewBindings.findChildViewById(rootView, id);
      if (sameDayDeliveryRow == null) {
        break missingId;
      }
      // Second lookup of the same id; it succeeds exactly when the previous one did.
      id = R.id.sameDayDeliveryRow;
      SameDayDeliveryMethodRowWidget sameDay = ViewBindings.findChildViewById(rootView, id);
      if (sameDay == null) {
        break missingId;
      }
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Last required lookup; everything after it in this block runs only when all required views
      // were found.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root view passed to bind is not a LinearLayout.
      BottomSheetDeliveryMethodBinding binding = new BottomSheetDeliveryMethodBinding((LinearLayout) rootView, closeIcon, productInformationWidget, shipToMeLayout, shipToMeRadioButton, shipToMeEstimatedDateText, pickupLayout, pickupRadioButton, pickupStoreText, pickupAvailabilityText, pickupInfoText, tvTemporaryStoreStamp, changeStoreText, sameDayDivider, sameDayDeliveryRow, sameDay, confirmButton, progressBar);
      // Optional views use the root's own findViewById, which returns null instead of breaking
      // out, so a layout without rbShip still binds with rbShip null. findViewById also checks the
      // root itself, while findChildViewById searches only its children.
      binding.rbShip = rootView.findViewById(R.id.rbShip);
      binding.rbFreeInstorePickup = rootView.findViewById(R.id.rbFreeInstorePickup);
      binding.tvStoreTitle = rootView.findViewById(R.id.tvStoreTitle);
      binding.llStoreAddress = rootView.findViewById(R.id.llStoreAddress);
      binding.tvAddStoreInfo = rootView.findViewById(R.id.tvAddStoreInfo);
      binding.btnAddToDelivery = rootView.findViewById(R.id.btnAddToDelivery);
      // Looked up by a different id than the required productInformationWidget, so the two fields
      // are independent.
      binding.productInformation = rootView.findViewById(R.id.productInformation);
      // Uses its own id, separate from closeIcon's.
      binding.btnClose = rootView.findViewById(R.id.btnClose);
      binding.btnAddStoreToFavorite = rootView.findViewById(R.id.btnAddStoreToFavorite);
      binding.tvBopisLimit = rootView.findViewById(R.id.tvBopisLimit);
      binding.tvPickFrom = rootView.findViewById(R.id.tvPickFrom);
      binding.tvFree = rootView.findViewById(R.id.tvFree);
      // Returned with any mix of null and non-null optional fields; only the required ones are
      // guaranteed.
      return binding;
    }
    // Reached only after a required lookup failed; optional fields never lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
