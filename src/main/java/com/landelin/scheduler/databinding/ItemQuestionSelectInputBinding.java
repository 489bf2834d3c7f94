/*
 * Binds a question row made of a title, subtitle, icon, divider, and an ExpandableLayout holding
 * an options RecyclerView. The two-argument inflate creates the view unattached and looks up its
 * six children one after another. It returns a binding only if all six are found, and otherwise
 * throws naming the first missing id. The three-argument inflate wraps that overload and attaches
 * the root afterwards if asked.
 */
package com.landelin.scheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landelin.reusuableui.expandablelayout.ExpandableLayout;
import com.landelin.scheduler.R;

public final class ItemQuestionSelectInputBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final View divider;
   public final ExpandableLayout expandableLayout;
   public final RecyclerView optionsList;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView titleText;
   public final AppCompatImageView iconImage;

   /**
    * Parameter order differs from field order: divider, icon, subtitle, title, root, options list,
    * expandable layout. Callers must match this order, because several parameters share a type and
    * a mix-up would still compile.
    */
   public ItemQuestionSelectInputBinding(View divider, AppCompatImageView iconImage, AppCompatTextView subtitleText, AppCompatTextView titleText, ConstraintLayout rootView, RecyclerView optionsList, ExpandableLayout expandableLayout) {
      this.rootView = rootView;
      this.divider = divider;
      this.expandableLayout = expandableLayout;
      this.optionsList = optionsList;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.iconImage = iconImage;
   }

   public static ItemQuestionSelectInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The delegated overload never attaches, and attaching happens only after every lookup
      // succeeds. A missing child therefore throws before the parent is changed.
      ItemQuestionSelectInputBinding binding = inflate(inflater, parent);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null.
         parent.addView(binding.getRoot());
      }
      return binding;
   }

   public static ItemQuestionSelectInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.item_question_select_input, parent, false);
      // id of the child currently being looked up, reported if it is missing
      int missingId = R.id.question_select_divider;
      // Lookups are chained, and each success moves missingId on to the next id before that
      // lookup. For example, if the divider and expandable layout are found but the options list
      // is null, missingId is left at question_select_options_list and that id is reported.
      View divider = ViewBindings.findChildViewById(view, R.id.question_select_divider);
      if (divider != null) {
         missingId = R.id.question_select_expandable_layout;
         // Each cast assumes the layout declares that view type for the id. A different type
         // throws ClassCastException rather than the missing-view exception.
         ExpandableLayout expandableLayout = (ExpandableLayout)ViewBindings.findChildViewById(view, R.id.question_select_expandable_layout);
         if (expandableLayout != null) {
            missingId = R.id.question_select_options_list;
            RecyclerView optionsList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.question_select_options_list);
            if (optionsList != null) {
               missingId = R.id.question_select_subtitle_text;
               AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.question_select_subtitle_text);
               if (subtitleText != null) {
                  missingId = R.id.question_select_title_text;
                  AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.question_select_title_text);
                  if (titleText != null) {
                     missingId = R.id.question_select_icon_image;
                     AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.question_select_icon_image);
                     if (iconImage != null) {
                        // The root cast assumes the layout's top-level view is a ConstraintLayout.
                        return new ItemQuestionSelectInputBinding(divider, iconImage, subtitleText, titleText, (ConstraintLayout)view, optionsList, expandableLayout);
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. getResourceName turns the integer id into its
      // readable resource name for the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
