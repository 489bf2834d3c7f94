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

/**
 * View binding for a select-input question row; the constructor's parameter order differs from the
 * field order.
 */
public final class ItemQuestionSelectInputBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final View divider;
   public final ExpandableLayout expandableLayout;
   public final RecyclerView optionsList;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView titleText;
   public final AppCompatImageView iconImage;

   public ItemQuestionSelectInputBinding(View divider, AppCompatImageView iconImage, AppCompatTextView subtitleText, AppCompatTextView titleText, ConstraintLayout rootView, RecyclerView optionsList, ExpandableLayout expandableLayout) {
      this.rootView = rootView;
      this.divider = divider;
      this.expandableLayout = expandableLayout;
      this.optionsList = optionsList;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.iconImage = iconImage;
   }

   /**
    * Inflated with attachToRoot false, so the parent only supplies layout params and the caller
    * must add the view. Children are looked up in a fixed order, and the first missing one stops
    * the search.
    */
   public static ItemQuestionSelectInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      ItemQuestionSelectInputBinding binding = inflate(inflater, parent);
      if (attachToParent) {
         parent.addView(binding.getRoot());
      }
      return binding;
   }

   public static ItemQuestionSelectInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(2131558631, parent, false);
      // id of the child currently being looked up, reported if it is missing
      int missingId = 2131362713;
      View divider = ViewBindings.findChildViewById(view, 2131362713);
      if (divider != null) {
         missingId = 2131363939;
         ExpandableLayout expandableLayout = (ExpandableLayout)ViewBindings.findChildViewById(view, 2131363939);
         if (expandableLayout != null) {
            missingId = 2131363940;
            RecyclerView optionsList = (RecyclerView)ViewBindings.findChildViewById(view, 2131363940);
            if (optionsList != null) {
               missingId = 2131364009;
               AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131364009);
               if (subtitleText != null) {
                  missingId = 2131364011;
                  AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(view, 2131364011);
                  if (titleText != null) {
                     missingId = 2131364673;
                     AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(view, 2131364673);
                     if (iconImage != null) {
                        // The root cast assumes the layout's root is a ConstraintLayout; any other
                        // type throws ClassCastException.
                        return new ItemQuestionSelectInputBinding(divider, iconImage, subtitleText, titleText, (ConstraintLayout)view, optionsList, expandableLayout);
                     }
                  }
               }
            }
         }
      }

      // Only the first missing child is reported; children after it are never looked up.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
