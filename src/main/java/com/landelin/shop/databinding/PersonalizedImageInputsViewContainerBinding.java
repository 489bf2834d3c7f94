/*
 * Holds typed, final references to the views the personalized image inputs layout needs: one
 * image, three preview text lines, a constraint Group, and nested bindings for the line aid, the
 * target line and four input containers. inflate turns the layout resource into a view tree and
 * passes its root to bind; bind can also be called on a tree inflated elsewhere. bind resolves
 * each id in a fixed order and hands the container views to their own bind methods. It throws on
 * the first id it cannot find, so a returned binding holds no null view.
 */
package com.landelin.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.landelin.shop.R;
import com.landelin.shop.databinding.PersonalizedInputViewBinding;
import com.landelin.shop.databinding.PersonalizedLineaidViewBinding;
import com.landelin.shop.databinding.PersonalizedTargetlineViewBinding;

/**
 * Binding of res/layout/personalized_image_inputs_view_container.xml, written the way the view binding generator writes it.
 */
public final class PersonalizedImageInputsViewContainerBinding implements ViewBinding {
  /**
   * The view given to bind, kept private and reached only through getRoot; bind casts it to
   * ConstraintLayout, so a layout with another root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView personalizedImage;

  @NonNull
  public final AppCompatTextView previewLineOne;

  @NonNull
  public final AppCompatTextView previewLineTwo;

  @NonNull
  public final AppCompatTextView previewLineThree;

  /**
   * Not a view but a second binding, created by PersonalizedLineaidViewBinding.bind on the child
   * whose id is personalizedLineAid; its label and layout are reached through it.
   */
  @NonNull
  public final PersonalizedLineaidViewBinding personalizedLineAid;

  @NonNull
  public final PersonalizedTargetlineViewBinding personalizedTargetLine;

  /**
   * A ConstraintLayout Group applies visibility to the views it references rather than containing
   * them.
   */
  @NonNull
  public final Group personalizedInputGroup;

  /**
   * The four input containers share one binding class; each is bound separately on its own
   * container view, so their inner views are distinct objects found under the same ids.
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
   * Stores the given views without checking them; only bind guarantees none is null, so code that
   * calls this constructor directly takes on that duty.
   */
  public PersonalizedImageInputsViewContainerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView personalizedImage, @NonNull AppCompatTextView previewLineOne, @NonNull AppCompatTextView previewLineTwo, @NonNull AppCompatTextView previewLineThree, @NonNull PersonalizedLineaidViewBinding personalizedLineAid, @NonNull PersonalizedTargetlineViewBinding personalizedTargetLine, @NonNull Group personalizedInputGroup, @NonNull PersonalizedInputViewBinding personalizedInputContainer1, @NonNull PersonalizedInputViewBinding personalizedInputContainer2, @NonNull PersonalizedInputViewBinding personalizedInputContainer3, @NonNull PersonalizedInputViewBinding personalizedInputContainerNumber) {
    this.rootView = rootView;
    this.personalizedImage = personalizedImage;
    this.previewLineOne = previewLineOne;
    this.previewLineTwo = previewLineTwo;
    this.previewLineThree = previewLineThree;
    this.personalizedLineAid = personalizedLineAid;
    this.personalizedTargetLine = personalizedTargetLine;
    this.personalizedInputGroup = personalizedInputGroup;
    this.personalizedInputContainer1 = personalizedInputContainer1;
    this.personalizedInputContainer2 = personalizedInputContainer2;
    this.personalizedInputContainer3 = personalizedInputContainer3;
    this.personalizedInputContainerNumber = personalizedInputContainerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the caller
   * adds the view somewhere.
   */
  @NonNull
  public static PersonalizedImageInputsViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedImageInputsViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the view will be attached, so the parent only
    // supplies LayoutParams. Passing true would make inflate return the parent, and bind would
    // then receive the parent instead of the inflated root.
    View root = inflater.inflate(R.layout.personalized_image_inputs_view_container, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, because the view
      // is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedImageInputsViewContainerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and leaves the labeled block with break on a miss; the
    // code after the block reports whichever id was set last, so id must be assigned before every
    // lookup.
    missingId: {
      id = R.id.personalizedImage;
      // findChildViewById returns null when no view carries the id; a view of another class fails
      // with ClassCastException at this assignment, before the null check runs.
      AppCompatImageView personalizedImage = ViewBindings.findChildViewById(rootView, id);
      if (personalizedImage == null) {
        break missingId;
      }

      id = R.id.previewLineOne;
      AppCompatTextView previewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (previewLineOne == null) {
        break missingId;
      }

      id = R.id.previewLineTwo;
      AppCompatTextView previewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (previewLineTwo == null) {
        break missingId;
      }

      id = R.id.previewLineThree;
      AppCompatTextView previewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (previewLineThree == null) {
        break missingId;
      }

      id = R.id.personalizedLineAid;
      View personalizedLineAidView = ViewBindings.findChildViewById(rootView, id);
      if (personalizedLineAidView == null) {
        break missingId;
      }
      // A missing view inside the line aid layout makes the nested bind throw its own exception,
      // naming that inner id instead of personalizedLineAid.
      PersonalizedLineaidViewBinding personalizedLineAid = PersonalizedLineaidViewBinding.bind(personalizedLineAidView);

      id = R.id.personalizedTargetLine;
      View personalizedTargetLineView = ViewBindings.findChildViewById(rootView, id);
      if (personalizedTargetLineView == null) {
        break missingId;
      }
      PersonalizedTargetlineViewBinding personalizedTargetLine = PersonalizedTargetlineViewBinding.bind(personalizedTargetLineView);

      id = R.id.personalizedInputGroup;
      Group personalizedInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (personalizedInputGroup == null) {
        break missingId;
      }

      id = R.id.personalizedInputContainer1;
      View personalizedInputContainer1View = ViewBindings.findChildViewById(rootView, id);
      if (personalizedInputContainer1View == null) {
        break missingId;
      }
      PersonalizedInputViewBinding personalizedInputContainer1 = PersonalizedInputViewBinding.bind(personalizedInputContainer1View);

      id = R.id.personalizedInputContainer2;
      View personalizedInputContainer2View = ViewBindings.findChildViewById(rootView, id);
      if (personalizedInputContainer2View == null) {
        break missingId;
      }
      PersonalizedInputViewBinding personalizedInputContainer2 = PersonalizedInputViewBinding.bind(personalizedInputContainer2View);

      id = R.id.personalizedInputContainer3;
      View personalizedInputContainer3View = ViewBindings.findChildViewById(rootView, id);
      if (personalizedInputContainer3View == null) {
        break missingId;
      }
      PersonalizedInputViewBinding personalizedInputContainer3 = PersonalizedInputViewBinding.bind(personalizedInputContainer3View);

      id = R.id.personalizedInputContainerNumber;
      View personalizedInputContainerNumberView = ViewBindings.findChildViewById(rootView, id);
      if (personalizedInputContainerNumberView == null) {
        break missingId;
      }
      PersonalizedInputViewBinding personalizedInputContainerNumber = PersonalizedInputViewBinding.bind(personalizedInputContainerNumberView);

      // The root is cast only after every lookup succeeded, so a wrong root type shows up only
      // when all child ids were found.
      return new PersonalizedImageInputsViewContainerBinding((ConstraintLayout) rootView, personalizedImage, previewLineOne, previewLineTwo, previewLineThree, personalizedLineAid, personalizedTargetLine, personalizedInputGroup, personalizedInputContainer1, personalizedInputContainer2, personalizedInputContainer3, personalizedInputContainerNumber);
    }
    // Example: if previewLineTwo is absent, id still holds R.id.previewLineTwo, getResourceName
    // yields a name of the form package:id/previewLineTwo, and the message appends that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
