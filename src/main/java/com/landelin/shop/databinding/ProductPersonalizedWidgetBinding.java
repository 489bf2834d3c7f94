/*
 * Holds typed references to the views of the product personalization layout, whose root is the
 * custom ProductPersonalizationWidget. The constructor stores every view and nested binding in a
 * final field, and getRoot returns the root. Five extra fields repeat label and input references
 * under a second name, so code using either name reaches the same view objects.
 */
package com.landelin.shop.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.landelin.shop.R;
import com.landelin.shop.databinding.PersonalizedCustomAttributeBinding;
import com.landelin.shop.databinding.PersonalizedInputViewBinding;
import com.landelin.shop.databinding.PersonalizedLineaidViewBinding;
import com.landelin.shop.databinding.PersonalizedTargetlineViewBinding;
import com.landelin.shop.pdp.widget.ProductPersonalizationWidget;

/**
 * Binding of res/layout/product_personalized_widget.xml, written the way the view binding generator writes it.
 */
public final class ProductPersonalizedWidgetBinding implements ViewBinding {
  /**
   * Root of the layout, typed as the custom widget class so getRoot can return it without a cast.
   */
  @NonNull
  private final ProductPersonalizationWidget rootView;

  /**
   * Nested binding for an included layout; the views inside that include are reached through its
   * own fields.
   */
  @NonNull
  public final PersonalizedCustomAttributeBinding personalizedCustomAttribute;

  @NonNull
  public final AppCompatImageView personalizedImage;

  /**
   * The three numbered containers and personalizedInputContainerNumber share
   * PersonalizedInputViewBinding, so each exposes the same set of child views.
   */
  @NonNull
  public final PersonalizedInputViewBinding personalizedInputContainer1;

  @NonNull
  public final PersonalizedInputViewBinding personalizedInputContainer2;

  @NonNull
  public final PersonalizedInputViewBinding personalizedInputContainer3;

  @NonNull
  public final PersonalizedInputViewBinding personalizedInputContainerNumber;

  /**
   * ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, not to a drawn view of its own.
   */
  @NonNull
  public final Group personalizedLabelGroup;

  @NonNull
  public final AppCompatTextView personalizedLabelOneText;

  @NonNull
  public final AppCompatTextView personalizedLabelThreeText;

  @NonNull
  public final AppCompatTextView personalizedLabelTwoText;

  @NonNull
  public final PersonalizedLineaidViewBinding personalizedStraightLine;

  @NonNull
  public final PersonalizedTargetlineViewBinding personalizedTargetLine;

  /** Same view as {@link #personalizedLabelOneText}, under the name other code of the app uses. */
  @NonNull
  public final AppCompatTextView firstPreviewText;

  /** Same view as {@link #personalizedLabelTwoText}, under the name other code of the app uses. */
  @NonNull
  public final AppCompatTextView secondPreviewText;

  /** Same view as {@link #personalizedLabelThreeText}, under the name other code of the app uses. */
  @NonNull
  public final AppCompatTextView thirdPreviewText;

  /** Same view as {@link #personalizedInputContainer1}, under the name other code of the app uses. */
  @NonNull
  public final PersonalizedInputViewBinding firstInputLayout;

  /** Same view as {@link #personalizedInputContainer2}, under the name other code of the app uses. */
  @NonNull
  public final PersonalizedInputViewBinding secondInputLayout;

  /**
   * Arguments are positional and several share a type, so swapping two
   * PersonalizedInputViewBinding or two AppCompatTextView arguments still compiles but binds the
   * wrong views; the label parameters run One, Three, Two.
   */
  public ProductPersonalizedWidgetBinding(@NonNull ProductPersonalizationWidget rootView, @NonNull PersonalizedCustomAttributeBinding personalizedCustomAttribute, @NonNull AppCompatImageView personalizedImage, @NonNull PersonalizedInputViewBinding personalizedInputContainer1, @NonNull PersonalizedInputViewBinding personalizedInputContainer2, @NonNull PersonalizedInputViewBinding personalizedInputContainer3, @NonNull PersonalizedInputViewBinding personalizedInputContainerNumber, @NonNull Group personalizedLabelGroup, @NonNull AppCompatTextView personalizedLabelOneText, @NonNull AppCompatTextView personalizedLabelThreeText, @NonNull AppCompatTextView personalizedLabelTwoText, @NonNull PersonalizedLineaidViewBinding personalizedStraightLine, @NonNull PersonalizedTargetlineViewBinding personalizedTargetLine) {
    this.rootView = rootView;
    this.personalizedCustomAttribute = personalizedCustomAttribute;
    this.personalizedImage = personalizedImage;
    this.personalizedInputContainer1 = personalizedInputContainer1;
    this.personalizedInputContainer2 = personalizedInputContainer2;
    this.personalizedInputContainer3 = personalizedInputContainer3;
    this.personalizedInputContainerNumber = personalizedInputContainerNumber;
    this.personalizedLabelGroup = personalizedLabelGroup;
    this.personalizedLabelOneText = personalizedLabelOneText;
    this.personalizedLabelThreeText = personalizedLabelThreeText;
    this.personalizedLabelTwoText = personalizedLabelTwoText;
    this.personalizedStraightLine = personalizedStraightLine;
    this.personalizedTargetLine = personalizedTargetLine;
    // The alias fields take the very same references as the label and input fields above, so text
    // set through firstPreviewText shows in personalizedLabelOneText; only the first two input
    // containers get an alias, and the third and number containers have none.
    this.firstPreviewText = personalizedLabelOneText;
    this.secondPreviewText = personalizedLabelTwoText;
    this.thirdPreviewText = personalizedLabelThreeText;
    this.firstInputLayout = personalizedInputContainer1;
    this.secondInputLayout = personalizedInputContainer2;
  }

  @Override
  @NonNull
  public ProductPersonalizationWidget getRoot() {
    return rootView;
  }

}
